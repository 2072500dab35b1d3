/*
 * Pushes the text of the binding's profitCycle field into its vm through setBank_cycle whenever
 * the watcher that FragmentAddBankFinanceBinding installs on that field reports a change.
 */
package com.peldator.binding;

class BankCycleListener implements android.databinding.InverseBindingListener {
    final com.peldator.binding.FragmentAddBankFinanceBinding binding;

    BankCycleListener(com.peldator.binding.FragmentAddBankFinanceBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of vm.bank_cycle
        java.lang.String textValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.profitCycle);
        // The vm is read at each change, so after setVm replaces it the next edit goes to the new
        // model.
        com.peldator.main.finance.bank.BankFinanceEditViewModel vm = binding.vm;
        // null vm can't set anything
        if (vm != null) {
            vm.setBank_cycle((textValue));
        }
    }
}
