/*
 * Copies the fee edit field's current text back into the form view model through setFee whenever
 * the binding's text watcher on that field fires.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.FundRecordFormViewModel;

class FeeListener3 implements android.databinding.InverseBindingListener {
    final FundOperationBinding binding;
    FeeListener3(FundOperationBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
         // Inverse of: setText(feeEditText)
         java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.feeEditText);
         // viewModel
         FundRecordFormViewModel viewModel = binding.viewModel;
         // viewModel != null
         if ((viewModel) != (null)) {
             // With no view model bound, the typed text is simply dropped.
             viewModel.setFee(callbackArg0);
         }
    }
}
