/*
 * Copies nameView's text into the scheduled view model's fund name and code each time it changes.
 * The model is fetched from the binding at change time, so a model swapped in by setViewModel is
 * used at once.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.fastrecord.ScheduledFundViewModel;

class ScheduledNameListener implements android.databinding.InverseBindingListener {
        final AddFundScheduledBinding binding;
        ScheduledNameListener(AddFundScheduledBinding binding){
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Inverse of viewModel.fundNameAndCode
            android.widget.TextView callbackArg_0 = binding.nameView;
            // Inverse of TextViewBindingAdapter.getTextString(binding.nameView)
            java.lang.String viewModelFundNameAndCodeAndroidWidgetTextViewBindingAdaptersgetTextStringNameView = null;
            // binding.viewModel != null
            boolean bindingViewModelJavaLangObjectNull = false;
            // binding.viewModel
            ScheduledFundViewModel bindingViewModel = binding.viewModel;




            viewModelFundNameAndCodeAndroidWidgetTextViewBindingAdaptersgetTextStringNameView = android.databinding.adapters.TextViewBindingAdapter.getTextString(callbackArg_0);
            // binding.viewModel != null
            bindingViewModelJavaLangObjectNull = (bindingViewModel) != (null);
            // Without a bound view model, the text read above is dropped.
            if (bindingViewModelJavaLangObjectNull) {




                // The displayed string goes back unchanged as the name-and-code value.
                bindingViewModel.setFundNameAndCode(viewModelFundNameAndCodeAndroidWidgetTextViewBindingAdaptersgetTextStringNameView);
            }
        }
    }
