package com.peldator.binding;

import android.databinding.a.ar;
import android.databinding.n;

import com.peldator.main.finance.bank.BankFixedViewModel;

/**
 * Reads yieldInput through ar.a and passes the String to setBank_yeild on the current vm; dropped
 * while vm is null.
 */
class BankYieldListener3 implements n {
    final FragmentAddBankFixedBinding owner;

    BankYieldListener3(FragmentAddBankFixedBinding fragmentAddFundBinding) {
        owner = fragmentAddFundBinding;
    }

    @Override
    public void a() {
        String bankYieldTemp = ar.a(this.owner.yieldInput);
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setBank_yeild(bankYieldTemp);
        }
    }
}
