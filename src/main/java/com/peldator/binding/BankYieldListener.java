/*
 * Pushes the text in the binding's yieldEdit into the bound BankInvestEditViewModel through
 * setBank_yeild whenever a change is reported.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.bank.BankInvestEditViewModel;

class BankYieldListener implements InverseBindingListener {
    final AddBankCurrentBinding binding;

    BankYieldListener(AddBankCurrentBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean z;
        String yield = TextViewBindingAdapter.getTextString(this.binding.yieldEdit);
        BankInvestEditViewModel vm = this.binding.viewModel;
        if (vm != null) {
            z = true;
        } else {
            z = false;
        }
        // The model is read per call; if none is bound, the yield text is dropped.
        if (z) {
            vm.setBank_yeild(yield);
        }
    }
}
