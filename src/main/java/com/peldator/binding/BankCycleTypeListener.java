/*
 * Copies cycleTypeToggle's checked state into the current vm of the owning
 * FragmentAddBankFixedBinding through setBank_cycletype each time the toggle's inverse binding
 * fires; while vm is null the change is dropped.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;

import com.peldator.main.finance.bank.BankFixedViewModel;

class BankCycleTypeListener implements InverseBindingListener {
    final FragmentAddBankFixedBinding owner;

    BankCycleTypeListener(FragmentAddBankFixedBinding fragmentAddFundBinding) {
        this.owner = fragmentAddFundBinding;
    }

    @Override
    public void onChange() {
        boolean isBankCycleTypeTemp = this.owner.cycleTypeToggle.isChecked();
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setBank_cycletype(isBankCycleTypeTemp);
        }
    }
}
