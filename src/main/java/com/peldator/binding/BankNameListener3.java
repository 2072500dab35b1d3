package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;

import com.peldator.main.finance.bank.BankFixedViewModel;

/**
 * Reads nameView through getTextString and passes the String to setBank_name on the current vm; dropped
 * while vm is null.
 */
class BankNameListener3 implements InverseBindingListener {
    final FragmentAddBankFixedBinding owner;

    BankNameListener3(FragmentAddBankFixedBinding fragmentAddFundBinding) {
        owner = fragmentAddFundBinding;
    }

    @Override
    public void onChange() {
        String bankNameTemp = TextViewBindingAdapter.getTextString(this.owner.nameView);
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setBank_name(bankNameTemp);
        }
    }
}
