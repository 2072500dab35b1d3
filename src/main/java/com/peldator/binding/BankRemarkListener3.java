package com.peldator.binding;

import android.databinding.a.ar;
import android.databinding.n;

import com.peldator.main.finance.bank.BankFixedViewModel;

/**
 * Reads remarkInput through ar.a and passes the String to setBank_remark on the current vm; the
 * edit is dropped while vm is null.
 */
class BankRemarkListener3 implements n {
    final FragmentAddBankFixedBinding owner;

    BankRemarkListener3(FragmentAddBankFixedBinding fragmentAddFundBinding) {
        this.owner = fragmentAddFundBinding;
    }

    @Override
    public void a() {
        String bankRemarkTemp = ar.a(this.owner.remarkInput);
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setBank_remark(bankRemarkTemp);
        }
    }
}
