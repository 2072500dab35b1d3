/*
 * Pushes the text of newRemark into the binding's vm through setBank_remark each time the watcher
 * FragmentAddBankFinanceBinding installs on that field reports a change.
 */
package com.peldator.binding;

class BankRemarkListener2 implements android.databinding.InverseBindingListener {
    final com.peldator.binding.FragmentAddBankFinanceBinding binding;

    BankRemarkListener2(com.peldator.binding.FragmentAddBankFinanceBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of vm.bank_remark
        java.lang.String textValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.newRemark);
        // Reads binding.vm at each change, so edits follow whichever vm setVm last stored.
        com.peldator.main.finance.bank.BankFinanceEditViewModel vm = binding.vm;
        // null vm can't set anything
        if (vm != null) {
            vm.setBank_remark((textValue));
        }
    }
}
