package com.peldator.dialog;

import android.view.View;

class UpdateDismissListener implements View.OnClickListener {

    final UpdateDialog dialog;

    UpdateDismissListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Declining closes the prompt and starts no download.
        this.dialog.dismissAllowingStateLoss();
    }
}
