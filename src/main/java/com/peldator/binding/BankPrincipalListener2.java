package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;

import com.peldator.main.finance.bank.BankFixedViewModel;

/**
 * Reads principalInput through getTextString and passes the String to setBank_principal on the current vm;
 * dropped while vm is null.
 */
class BankPrincipalListener2 implements InverseBindingListener {
    final FragmentAddBankFixedBinding owner;

    BankPrincipalListener2(FragmentAddBankFixedBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String bankPrincipalTemp = TextViewBindingAdapter.getTextString(this.owner.principalInput);
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setBank_principal(bankPrincipalTemp);
        }
    }
}
