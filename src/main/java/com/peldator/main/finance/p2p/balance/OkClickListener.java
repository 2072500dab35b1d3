/*
 * Passes each click of the balance input dialog's OK button to BalanceViewModel.submitBalance for
 * validation and upload.
 */
package com.peldator.main.finance.p2p.balance;

import android.view.View;

class OkClickListener implements View.OnClickListener {

    final BalanceViewModel viewModel;

    OkClickListener(BalanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        viewModel.submitBalance();
    }
}
