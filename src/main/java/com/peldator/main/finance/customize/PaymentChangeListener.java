/*
 * Copies the repayment name picked in RepayWayDialog into the editor's observable payment
 * property, which buildRecord later converts to a mode.
 */
package com.peldator.main.finance.customize;

import com.peldator.views.RepayWayDialog;

class PaymentChangeListener implements RepayWayDialog.RepayWayChangeListener {
    final CustomAssetEditor editor;

    PaymentChangeListener(CustomAssetEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onRepayChange(String repayWay) {
        editor.setPayment(repayWay);
    }
}
