/*
 * Pushes the text of newPrincipal into the binding's vm through setBank_principal each time the
 * watcher FragmentAddBankFinanceBinding installs on that field reports a change.
 */
package com.peldator.binding;

class BankPrincipalListener implements android.databinding.InverseBindingListener {
    final com.peldator.binding.FragmentAddBankFinanceBinding binding;

    BankPrincipalListener(com.peldator.binding.FragmentAddBankFinanceBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of vm.bank_principal
        java.lang.String textValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.newPrincipal);
        com.peldator.main.finance.bank.BankFinanceEditViewModel vm = binding.vm;
        // null vm can't set anything
        if (vm != null) {
            // Passes the raw text through unchanged; any parsing of the amount is left to the vm
            // setter.
            vm.setBank_principal((textValue));
        }
    }
}
