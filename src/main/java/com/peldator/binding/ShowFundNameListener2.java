/*
 * Writes the fund name view's current text back into the form view model through setShowFundName
 * whenever the binding's text watcher on that view fires.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.FundRecordFormViewModel;

class ShowFundNameListener2 implements android.databinding.InverseBindingListener {
    final FundOperationBinding binding;
    ShowFundNameListener2(FundOperationBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
         // Inverse of: setText(showFundNameText)
         java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.showFundNameText);
         // viewModel
         FundRecordFormViewModel viewModel = binding.viewModel;
         // viewModel != null
         if ((viewModel) != (null)) {
             // A missing view model makes the change a no-op.
             viewModel.setShowFundName(callbackArg0);
         }
    }
}
