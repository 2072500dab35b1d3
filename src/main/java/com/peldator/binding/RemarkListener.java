/*
 * Sends the remark field's current text to the dialog binding's view model after every edit,
 * closing the two-way remark binding. It looks up the view model on the binding at each change and
 * skips the update when none is set.
 */
package com.peldator.binding;

class RemarkListener implements android.databinding.InverseBindingListener {
        final DialogBalanceRechargeBinding binding;
        RemarkListener(DialogBalanceRechargeBinding binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Inverse of viewModel.remark
            java.lang.String remark = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.remarkEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.peldator.main.finance.p2p.balance.BalanceOperationViewModel viewModel = null;


            // Read at call time so that a view model replaced through setViewModel receives
            // subsequent edits.
            viewModel = binding.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setRemark(remark);
            }
        }
    }
