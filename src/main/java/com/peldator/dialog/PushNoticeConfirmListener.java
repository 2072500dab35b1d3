package com.peldator.dialog;

import android.content.DialogInterface;

class PushNoticeConfirmListener implements DialogInterface.OnClickListener {

    final PushNoticeDialog dialog;

    PushNoticeConfirmListener(PushNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the DialogInterface passed in, not the field held here.
        dialog.dismiss();
    }
}
