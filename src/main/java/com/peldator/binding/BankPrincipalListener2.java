package com.peldator.binding;

import android.databinding.a.ar;
import android.databinding.n;

import com.peldator.main.finance.bank.BankFixedViewModel;

/**
 * Reads principalInput through ar.a and passes the String to setBank_principal on the current vm;
 * dropped while vm is null.
 */
class BankPrincipalListener2 implements n {
    final FragmentAddBankFixedBinding owner;

    BankPrincipalListener2(FragmentAddBankFixedBinding owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        String bankPrincipalTemp = ar.a(this.owner.principalInput);
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setBank_principal(bankPrincipalTemp);
        }
    }
}
