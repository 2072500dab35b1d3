/*
 * Pushes the text of the binding's bankNameText into the bound BankInvestEditViewModel through
 * setBankName whenever a change is reported.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.bank.BankInvestEditViewModel;

class BankNameListener implements InverseBindingListener {
    final AddBankCurrentBinding binding;

    BankNameListener(AddBankCurrentBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean z;
        String bankName = TextViewBindingAdapter.getTextString(this.binding.bankNameText);
        BankInvestEditViewModel vm = this.binding.viewModel;
        if (vm != null) {
            z = true;
        } else {
            z = false;
        }
        // The model is read per call; if none is bound, the name is dropped.
        if (z) {
            vm.setBankName(bankName);
        }
    }
}
