/*
 * Copies recycleCheck's checked state into the current vm of the owning
 * FragmentAddBankFixedBinding through setRecycleable each time the check box's inverse binding
 * fires; with no vm bound the change is lost.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;

import com.peldator.main.finance.bank.BankFixedViewModel;

class BankRecycleableListener implements InverseBindingListener {
    final FragmentAddBankFixedBinding owner;

    BankRecycleableListener(FragmentAddBankFixedBinding fragmentAddFundBinding) {
        this.owner = fragmentAddFundBinding;
    }

    @Override
    public void onChange() {
        boolean isRecycleable = this.owner.recycleCheck.isChecked();
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setRecycleable(isRecycleable);
        }
    }
}
