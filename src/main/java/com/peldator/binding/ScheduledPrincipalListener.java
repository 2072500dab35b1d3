/*
 * Copies principalEdit's text into the scheduled view model through setPrincle on each change,
 * using whatever model the binding holds at that moment, so it follows setViewModel.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.fastrecord.ScheduledFundViewModel;

class ScheduledPrincipalListener implements android.databinding.InverseBindingListener {
        final AddFundScheduledBinding binding;
        ScheduledPrincipalListener(AddFundScheduledBinding binding){
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Inverse of viewModel.principle
            android.widget.EditText callbackArg_0 = binding.principalEdit;
            // Inverse of TextViewBindingAdapter.getTextString(binding.principalEdit)
            java.lang.String viewModelPrincipleAndroidWidgetTextViewBindingAdaptersgetTextStringPrincipalEdit = null;
            // binding.viewModel != null
            boolean bindingViewModelJavaLangObjectNull = false;
            // binding.viewModel
            ScheduledFundViewModel bindingViewModel = binding.viewModel;




            viewModelPrincipleAndroidWidgetTextViewBindingAdaptersgetTextStringPrincipalEdit = android.databinding.adapters.TextViewBindingAdapter.getTextString(callbackArg_0);
            // binding.viewModel != null
            bindingViewModelJavaLangObjectNull = (bindingViewModel) != (null);
            // Edits made while no model is bound are read but not stored.
            if (bindingViewModelJavaLangObjectNull) {




                // No parsing or trimming happens here; the text goes over as it is.
                bindingViewModel.setPrincle(viewModelPrincipleAndroidWidgetTextViewBindingAdaptersgetTextStringPrincipalEdit);
            }
        }
    }
