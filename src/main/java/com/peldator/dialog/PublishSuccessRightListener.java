package com.peldator.dialog;

import android.view.View;

class PublishSuccessRightListener implements View.OnClickListener {

    final PublishPostSuccessDialog dialog;

    PublishSuccessRightListener(PublishPostSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener gets the published article before dismissal; with no listener the dialog
        // just closes.
        if (this.dialog.listener != null) {
            this.dialog.listener.onClickRight(this.dialog.article);
        }

        this.dialog.dismissAllowingStateLoss();
    }
}
