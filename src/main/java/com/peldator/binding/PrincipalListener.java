/*
 * Writes the principal field's text into the dialog binding's view model on each user edit, as the
 * return half of the principal binding. The view model is fetched from the binding each time, and
 * an edit made while it is null is dropped.
 */
package com.peldator.binding;

class PrincipalListener implements android.databinding.InverseBindingListener {
        final DialogBalanceRechargeBinding binding;
        PrincipalListener(DialogBalanceRechargeBinding binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Inverse of viewModel.principal
            java.lang.String principal = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.principalEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.peldator.main.finance.p2p.balance.BalanceOperationViewModel viewModel = null;


            // Reading the binding's field now, rather than caching it, follows any later
            // setViewModel call.
            viewModel = binding.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPrincipal(principal);
            }
        }
    }
