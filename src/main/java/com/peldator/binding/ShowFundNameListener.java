/*
 * Copies the fundName view's text into FundPurchaseViewModel through setShowFundName whenever its
 * watcher, attached by FragmentAddFundPurchaseBinding, fires.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.fund.fastrecord.FundPurchaseViewModel;

class ShowFundNameListener implements android.databinding.InverseBindingListener{
    final FragmentAddFundPurchaseBinding binding;
    ShowFundNameListener(FragmentAddFundPurchaseBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.fundName);
        FundPurchaseViewModel viewModel = binding.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // fundName is also written by executeBindings, so a text change driven by the model comes
        // back here and is set on the model again.
        if (viewModelJavaLangObjectNull) {



            viewModel.setShowFundName(text);
        }
    }
}
