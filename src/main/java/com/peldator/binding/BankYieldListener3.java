package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;

import com.peldator.main.finance.bank.BankFixedViewModel;

/**
 * Reads yieldInput through getTextString and passes the String to setBank_yeild on the current vm; dropped
 * while vm is null.
 */
class BankYieldListener3 implements InverseBindingListener {
    final FragmentAddBankFixedBinding owner;

    BankYieldListener3(FragmentAddBankFixedBinding fragmentAddFundBinding) {
        owner = fragmentAddFundBinding;
    }

    @Override
    public void onChange() {
        String bankYieldTemp = TextViewBindingAdapter.getTextString(this.owner.yieldInput);
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setBank_yeild(bankYieldTemp);
        }
    }
}
