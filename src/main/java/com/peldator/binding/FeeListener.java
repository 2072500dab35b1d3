/*
 * Copies the fee field's text into the dialog binding's view model whenever the user edits it,
 * which completes the two-way fee binding. It reads the view model from the binding on every
 * change and does nothing while it is null.
 */
package com.peldator.binding;

class FeeListener implements android.databinding.InverseBindingListener {
        final DialogBalanceRechargeBinding binding;
        FeeListener(DialogBalanceRechargeBinding binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Inverse of viewModel.fee
            java.lang.String fee = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.feeEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.peldator.main.finance.p2p.balance.BalanceOperationViewModel viewModel = null;


            // Fetched on each change rather than stored, so edits go to whichever view model is
            // set at that moment.
            viewModel = binding.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setFee(fee);
            }
        }
    }
