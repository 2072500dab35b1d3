/*
 * Click listener that opens a new PaymentConfirmDialog over the stage info activity by adding it
 * in a fragment transaction.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import com.peldator.dialog.PaymentConfirmDialog;

/**
 * FinanceStageInfoActivity 回款确认按钮监听
 */
class PaymentConfirmClickListener implements View.OnClickListener {

    final FinanceStageInfoActivity activity;

    PaymentConfirmClickListener(FinanceStageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PaymentConfirmDialog dialog = new PaymentConfirmDialog();
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where a plain commit would throw.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "PaymentConfirmDialog").commitAllowingStateLoss();
    }
}
