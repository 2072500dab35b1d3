/*
 * Pushes the text in the binding's balanceEdit into the bound BankInvestEditViewModel through
 * setBalance, each time its watcher reports a change.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.bank.BankInvestEditViewModel;

class BankBalanceListener implements InverseBindingListener {
    final AddBankCurrentBinding binding;

    BankBalanceListener(AddBankCurrentBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean z;
        String balance = TextViewBindingAdapter.getTextString(this.binding.balanceEdit);
        BankInvestEditViewModel vm = this.binding.viewModel;
        if (vm != null) {
            z = true;
        } else {
            z = false;
        }
        // With no model bound, the typed balance is not stored anywhere.
        if (z) {
            vm.setBalance(balance);
        }
    }
}
