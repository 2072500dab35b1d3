package com.peldator.dialog;

import android.view.View;

/**
 * Click handler that asks the payment dialog to submit the payment.
 */
class ConfirmClickListener implements View.OnClickListener {

    final PaymentConfirmDialog dialog;

    ConfirmClickListener(PaymentConfirmDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submitPayment();
    }
}
