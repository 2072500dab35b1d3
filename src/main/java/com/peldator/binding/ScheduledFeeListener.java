/*
 * Copies feeEdit's text into the scheduled view model's fee on each text change. The model is
 * looked up on the binding at change time, so it follows setViewModel.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.fastrecord.ScheduledFundViewModel;

class ScheduledFeeListener implements android.databinding.InverseBindingListener {
        final AddFundScheduledBinding binding;
        ScheduledFeeListener(AddFundScheduledBinding binding){
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Inverse of viewModel.fee
            android.widget.EditText callbackArg_0 = binding.feeEdit;
            // Inverse of TextViewBindingAdapter.getTextString(binding.feeEdit)
            java.lang.String viewModelFeeAndroidWidgetTextViewBindingAdaptersgetTextStringFeeEdit = null;
            // binding.viewModel != null
            boolean bindingViewModelJavaLangObjectNull = false;
            // binding.viewModel
            ScheduledFundViewModel bindingViewModel = binding.viewModel;




            viewModelFeeAndroidWidgetTextViewBindingAdaptersgetTextStringFeeEdit = android.databinding.adapters.TextViewBindingAdapter.getTextString(callbackArg_0);
            // binding.viewModel != null
            bindingViewModelJavaLangObjectNull = (bindingViewModel) != (null);
            // The text is read either way but is stored only when a view model is bound; an edit
            // made without one is not kept.
            if (bindingViewModelJavaLangObjectNull) {




                // The setter gets the text as the view holds it, with no parsing here.
                bindingViewModel.setFee(viewModelFeeAndroidWidgetTextViewBindingAdaptersgetTextStringFeeEdit);
            }
        }
    }
