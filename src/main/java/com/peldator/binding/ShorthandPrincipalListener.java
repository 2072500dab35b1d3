package com.peldator.binding;

import com.peldator.main.finance.fund.fastrecord.FastRecordViewModel;

/**
 * Writes principalInput's text back through setPrincle on every text change. The view model is read at
 * change time, and edits made while none is bound are dropped.
 */
class ShorthandPrincipalListener implements android.databinding.InverseBindingListener {
        final AddFundShorthandBinding binding;
        ShorthandPrincipalListener(AddFundShorthandBinding binding){
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Inverse of viewModel.principle
            android.widget.EditText callbackArg_0 = binding.principalInput;
            // Inverse of TextViewBindingAdapter.getTextString(binding.principalInput)
            java.lang.String viewModelPrincipleAndroidWidgetTextViewBindingAdaptersgetTextStringNameEdit = null;
            // binding.viewModel != null
            boolean bindingViewModelJavaLangObjectNull = false;
            // binding.viewModel
            FastRecordViewModel bindingViewModel = binding.viewModel;




            viewModelPrincipleAndroidWidgetTextViewBindingAdaptersgetTextStringNameEdit = android.databinding.adapters.TextViewBindingAdapter.getTextString(callbackArg_0);
            // binding.viewModel != null
            bindingViewModelJavaLangObjectNull = (bindingViewModel) != (null);
            if (bindingViewModelJavaLangObjectNull) {




                bindingViewModel.setPrincle(viewModelPrincipleAndroidWidgetTextViewBindingAdaptersgetTextStringNameEdit);
            }
        }
    }
