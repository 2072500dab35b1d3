package com.peldator.binding;

import android.databinding.InverseBindingListener;

import com.peldator.main.finance.bank.BankFinanceEditViewModel;

/**
 * Copies toggleButton's checked state into the binding's current vm via setBank_cycletype; with
 * no vm bound, the change is dropped.
 */
class BankCycleCheckListener implements InverseBindingListener {
    final FragmentAddBankFinanceBinding binding;

    BankCycleCheckListener(FragmentAddBankFinanceBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean isChecked = this.binding.toggleButton.isChecked();
        BankFinanceEditViewModel vm = this.binding.vm;
        if (vm != null) {
            vm.setBank_cycletype(isChecked);
        }
    }
}
