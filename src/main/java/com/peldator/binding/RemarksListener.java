/*
 * Copies remarksInput's text into FundPurchaseViewModel through setRemarks each time the watcher
 * that FragmentAddFundPurchaseBinding attaches reports a change.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.fund.fastrecord.FundPurchaseViewModel;

class RemarksListener implements android.databinding.InverseBindingListener{
    final FragmentAddFundPurchaseBinding binding;
    RemarksListener(FragmentAddFundPurchaseBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.remarksInput);
        FundPurchaseViewModel viewModel = binding.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model the edit stays only in the view; setting a model later overwrites it with
        // that model's getRemarks() value.
        if (viewModelJavaLangObjectNull) {



            viewModel.setRemarks(text);
        }
    }
}
