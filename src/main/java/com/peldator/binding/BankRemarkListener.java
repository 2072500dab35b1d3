/*
 * Pushes the text in the binding's remarkEdit into the bound BankInvestEditViewModel through
 * setBankRemark whenever a change is reported.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.bank.BankInvestEditViewModel;

class BankRemarkListener implements InverseBindingListener {
    final AddBankCurrentBinding binding;

    BankRemarkListener(AddBankCurrentBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean z;
        String remark = TextViewBindingAdapter.getTextString(this.binding.remarkEdit);
        BankInvestEditViewModel vm = this.binding.viewModel;
        if (vm != null) {
            z = true;
        } else {
            z = false;
        }
        // The model is read per call; if none is bound, the remark is dropped.
        if (z) {
            vm.setBankRemark(remark);
        }
    }
}
