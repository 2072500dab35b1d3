/*
 * Copies fundNameEdit's text into the quick-record view model's fund name and code on each change.
 * The model is looked up on the binding at change time, so it follows setViewModel.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.fastrecord.FastRecordViewModel;

class ShorthandFundNameListener implements android.databinding.InverseBindingListener {
        final AddFundShorthandBinding binding;
        ShorthandFundNameListener(AddFundShorthandBinding binding){
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Inverse of viewModel.fundNameAndCode
            android.widget.TextView callbackArg_0 = binding.fundNameEdit;
            // Inverse of TextViewBindingAdapter.getTextString(binding.fundNameEdit)
            java.lang.String viewModelFundNameAndCodeAndroidWidgetTextViewBindingAdaptersgetTextStringFundNameEdit = null;
            // binding.viewModel != null
            boolean bindingViewModelJavaLangObjectNull = false;
            // binding.viewModel
            FastRecordViewModel bindingViewModel = binding.viewModel;




            viewModelFundNameAndCodeAndroidWidgetTextViewBindingAdaptersgetTextStringFundNameEdit = android.databinding.adapters.TextViewBindingAdapter.getTextString(callbackArg_0);
            // binding.viewModel != null
            bindingViewModelJavaLangObjectNull = (bindingViewModel) != (null);
            // With no model bound, the text read above is dropped.
            if (bindingViewModelJavaLangObjectNull) {




                // The text is sent as shown, with no splitting into name and code here.
                bindingViewModel.setFundNameAndCode(viewModelFundNameAndCodeAndroidWidgetTextViewBindingAdaptersgetTextStringFundNameEdit);
            }
        }
    }
