/*
 * Holds the binding rather than a model, so each change reaches whichever
 * BalanceOperationViewModel is bound at that moment, reading toggleButton directly instead of a
 * stored value.
 */
package com.peldator.binding;

/**
 * Two way half for the fee unit toggle: copies its checked state (checked is a percentage, unchecked
 * a sum in yuan) into viewModel.percent. With no view model bound, the change is dropped.
 */
class PercentListener implements android.databinding.InverseBindingListener {
    final DialogBalanceRechargeBinding binding;

    PercentListener(DialogBalanceRechargeBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        com.peldator.main.finance.p2p.balance.BalanceOperationViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            viewModel.setPercent(binding.toggleButton.isChecked());
        }
    }
}
