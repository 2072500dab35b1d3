package com.peldator.dialog;

import android.content.DialogInterface;

class PushNoticeCloseListener implements DialogInterface.OnClickListener {

    final PushNoticeDialog dialog;

    PushNoticeCloseListener(PushNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Like confirm, this only closes; the button index is ignored.
        dialog.dismiss();
    }
}
