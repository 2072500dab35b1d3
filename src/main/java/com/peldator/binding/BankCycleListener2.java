package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;

import com.peldator.main.finance.bank.BankFixedViewModel;

/**
 * Reads cycleInput through getTextString and passes the String to setBank_cycle on the current vm; dropped
 * while vm is null.
 */
class BankCycleListener2 implements InverseBindingListener {
    final FragmentAddBankFixedBinding owner;

    BankCycleListener2(FragmentAddBankFixedBinding fragmentAddFundBinding) {
        this.owner = fragmentAddFundBinding;
    }

    @Override
    public void onChange() {
        String bankCycleTemp = TextViewBindingAdapter.getTextString(this.owner.cycleInput);
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setBank_cycle(bankCycleTemp);
        }
    }
}
