/*
 * Pushes the principal edit field's current text into the form view model through setPrincle each
 * time the binding's text watcher fires, completing the two-way binding set up in
 * FundOperationBinding.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.FundRecordFormViewModel;

class PrincipalListener2 implements android.databinding.InverseBindingListener {
    final FundOperationBinding binding;
    PrincipalListener2(FundOperationBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
         // Inverse of: setText(principalEditText)
         java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.principalEditText);
         // viewModel
         FundRecordFormViewModel viewModel = binding.viewModel;
         // viewModel != null
         if ((viewModel) != (null)) {
             // Skipped when no view model is bound.
             viewModel.setPrincle(callbackArg0);
         }
    }
}
