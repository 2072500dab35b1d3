/*
 * Pushes the text of newBankName into the binding's vm through setBank_name each time the watcher
 * FragmentAddBankFinanceBinding installs on that view reports a change.
 */
package com.peldator.binding;

class BankNameListener2 implements android.databinding.InverseBindingListener {
    final com.peldator.binding.FragmentAddBankFinanceBinding binding;

    BankNameListener2(com.peldator.binding.FragmentAddBankFinanceBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of vm.bank_name
        java.lang.String textValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.newBankName);
        // Reads binding.vm at each change, so edits follow whichever vm setVm last stored.
        com.peldator.main.finance.bank.BankFinanceEditViewModel vm = binding.vm;
        // null vm can't set anything
        if (vm != null) {
            vm.setBank_name((textValue));
        }
    }
}
