package com.peldator.binding;

/**
 * Copies projectNameInput's text into the vm each time its installed watcher reports a change.
 * Without a vm, the typed text stays only in the view.
 */
class BankProjectNameListener implements android.databinding.InverseBindingListener {
    final com.peldator.binding.FragmentAddBankFinanceBinding binding;

    BankProjectNameListener(com.peldator.binding.FragmentAddBankFinanceBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of vm.bank_projectName
        java.lang.String textValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.projectNameInput);
        com.peldator.main.finance.bank.BankFinanceEditViewModel vm = binding.vm;
        // null vm can't set anything
        if (vm != null) {
            vm.setBank_projectName((textValue));
        }
    }
}
