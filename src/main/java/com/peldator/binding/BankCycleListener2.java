package com.peldator.binding;

import android.databinding.a.ar;
import android.databinding.n;

import com.peldator.main.finance.bank.BankFixedViewModel;

/**
 * Reads cycleInput through ar.a and passes the String to setBank_cycle on the current vm; dropped
 * while vm is null.
 */
class BankCycleListener2 implements n {
    final FragmentAddBankFixedBinding owner;

    BankCycleListener2(FragmentAddBankFixedBinding fragmentAddFundBinding) {
        this.owner = fragmentAddFundBinding;
    }

    @Override
    public void a() {
        String bankCycleTemp = ar.a(this.owner.cycleInput);
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setBank_cycle(bankCycleTemp);
        }
    }
}
