package com.peldator.binding;

import android.databinding.n;

import com.peldator.main.finance.bank.BankFinanceViewModel;

/**
 * Copies autoRenewToggle's checked state into the binding's current vm via setBank_cycletype; with
 * no vm bound, the change is dropped.
 */
class BankCycleCheckListener implements n {
    final FragmentAddBankFinanceBinding binding;

    BankCycleCheckListener(FragmentAddBankFinanceBinding binding) {
        this.binding = binding;
    }

    @Override
    public void a() {
        boolean isChecked = this.binding.autoRenewToggle.isChecked();
        BankFinanceViewModel vm = this.binding.vm;
        if (vm != null) {
            vm.setBank_cycletype(isChecked);
        }
    }
}
