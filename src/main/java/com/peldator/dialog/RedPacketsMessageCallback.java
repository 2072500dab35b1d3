package com.peldator.dialog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.peldator.main.tools.RedEnvelopesActivity;

class RedPacketsMessageCallback implements Handler.Callback {

    final RedPacketsDialog dialog;

    RedPacketsMessageCallback(RedPacketsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Without a context it only closes; otherwise it opens the envelopes screen with the share
        // data, with no transition, and then closes.
        if (this.dialog.getContext() == null) {
            this.dialog.dismissAllowingStateLoss();
        } else {
            final Intent intent = new Intent(this.dialog.getContext(), RedEnvelopesActivity.class);
            intent.putExtra("data", this.dialog.shareData);
            this.dialog.getActivity().startActivity(intent);
            this.dialog.getActivity().overridePendingTransition(0, 0);
            this.dialog.dismissAllowingStateLoss();
        }
      // Returning false lets the Handler's own handleMessage run as well.
      return false;
    }
}
