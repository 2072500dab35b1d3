package com.peldator.dialog;

import android.view.View;

class PopAdClickListener implements View.OnClickListener {

    final PopAdWindowDialog dialog;

    PopAdClickListener(PopAdWindowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The ad click is handled before the dialog is dismissed.
        this.dialog.onAdClick();
        this.dialog.dismiss();
    }
}
