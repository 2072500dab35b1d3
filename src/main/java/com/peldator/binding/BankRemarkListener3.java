package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;

import com.peldator.main.finance.bank.BankFixedViewModel;

/**
 * Reads remarkInput through getTextString and passes the String to setBank_remark on the current vm; the
 * edit is dropped while vm is null.
 */
class BankRemarkListener3 implements InverseBindingListener {
    final FragmentAddBankFixedBinding owner;

    BankRemarkListener3(FragmentAddBankFixedBinding fragmentAddFundBinding) {
        this.owner = fragmentAddFundBinding;
    }

    @Override
    public void onChange() {
        String bankRemarkTemp = TextViewBindingAdapter.getTextString(this.owner.remarkInput);
        BankFixedViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setBank_remark(bankRemarkTemp);
        }
    }
}
