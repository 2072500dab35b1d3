/*
 * Copies sharesEdit's text into the quick-record view model's shares on each change, using the
 * model the binding holds at that moment.
 */
package com.peldator.binding;

import com.peldator.main.finance.fund.fastrecord.FastRecordViewModel;

class ShorthandSharesListener implements android.databinding.InverseBindingListener {
        final AddFundShorthandBinding binding;
        ShorthandSharesListener(AddFundShorthandBinding binding){
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Inverse of viewModel.shares
            android.widget.EditText callbackArg_0 = binding.sharesEdit;
            // Inverse of TextViewBindingAdapter.getTextString(binding.sharesEdit)
            java.lang.String viewModelSharesAndroidWidgetTextViewBindingAdaptersgetTextStringSharesEdit = null;
            // binding.viewModel != null
            boolean bindingViewModelJavaLangObjectNull = false;
            // binding.viewModel
            FastRecordViewModel bindingViewModel = binding.viewModel;




            viewModelSharesAndroidWidgetTextViewBindingAdaptersgetTextStringSharesEdit = android.databinding.adapters.TextViewBindingAdapter.getTextString(callbackArg_0);
            // binding.viewModel != null
            bindingViewModelJavaLangObjectNull = (bindingViewModel) != (null);
            // Edits made with no model bound are read but not stored.
            if (bindingViewModelJavaLangObjectNull) {




                // The shares text goes over unparsed; no number check happens here.
                bindingViewModel.setShares(viewModelSharesAndroidWidgetTextViewBindingAdaptersgetTextStringSharesEdit);
            }
        }
    }
