/*
 * Copies remarkEdit's text into the scheduled view model's remark on every change. It reads the
 * model from the binding at that moment, so it follows setViewModel.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.fastrecord.ScheduledFundViewModel;

class ScheduledRemarkListener implements android.databinding.InverseBindingListener {
        final AddFundScheduledBinding binding;
        ScheduledRemarkListener(AddFundScheduledBinding binding){
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Inverse of viewModel.remark
            android.widget.EditText callbackArg_0 = binding.remarkEdit;
            // Inverse of TextViewBindingAdapter.getTextString(binding.remarkEdit)
            java.lang.String viewModelRemarkAndroidWidgetTextViewBindingAdaptersgetTextStringRemarkEdit = null;
            // binding.viewModel != null
            boolean bindingViewModelJavaLangObjectNull = false;
            // binding.viewModel
            ScheduledFundViewModel bindingViewModel = binding.viewModel;




            viewModelRemarkAndroidWidgetTextViewBindingAdaptersgetTextStringRemarkEdit = android.databinding.adapters.TextViewBindingAdapter.getTextString(callbackArg_0);
            // binding.viewModel != null
            bindingViewModelJavaLangObjectNull = (bindingViewModel) != (null);
            // With no bound model, the text is read but dropped.
            if (bindingViewModelJavaLangObjectNull) {




                // The remark text is passed over as it is, with nothing trimmed or checked here.
                bindingViewModel.setRemark(viewModelRemarkAndroidWidgetTextViewBindingAdaptersgetTextStringRemarkEdit);
            }
        }
    }
