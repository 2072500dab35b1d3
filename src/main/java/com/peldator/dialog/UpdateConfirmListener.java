package com.peldator.dialog;

import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {

    final UpdateDialog dialog;

    UpdateConfirmListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
          // The download is started before the dialog closes.
          this.dialog.downloadApk();
          this.dialog.dismissAllowingStateLoss();
    }
}
