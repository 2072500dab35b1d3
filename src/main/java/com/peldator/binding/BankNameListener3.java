package com.peldator.binding;

import android.databinding.a.ar;
import android.databinding.n;

import com.peldator.main.finance.bank.BankFixedViewModel;

/**
 * Reads nameView through ar.a and passes the String to setBank_name on the current vm; dropped
 * while vm is null.
 */
class BankNameListener3 implements n {
    final FragmentAddBankFixedBinding owner;

    BankNameListener3(FragmentAddBankFixedBinding fragmentAddFundBinding) {
        owner = fragmentAddFundBinding;
    }

    @Override
    public void a() {
        String bankNameTemp = ar.a(this.owner.nameView);
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setBank_name(bankNameTemp);
        }
    }
}
