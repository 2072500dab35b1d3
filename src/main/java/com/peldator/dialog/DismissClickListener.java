package com.peldator.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final PaymentConfirmDialog dialog;

    DismissClickListener(PaymentConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Allowing state loss lets the close go ahead after the host has saved its state.
        dialog.dismissAllowingStateLoss();
    }
}
