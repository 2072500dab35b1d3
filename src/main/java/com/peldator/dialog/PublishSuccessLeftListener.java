package com.peldator.dialog;

import android.view.View;

class PublishSuccessLeftListener implements View.OnClickListener {

    final PublishPostSuccessDialog dialog;

    PublishSuccessLeftListener(PublishPostSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener gets the published article before dismissal; with no listener the dialog
        // just closes.
        if (this.dialog.listener != null) {
            this.dialog.listener.onClickLeft(this.dialog.article);
        }

        this.dialog.dismissAllowingStateLoss();
    }
}
