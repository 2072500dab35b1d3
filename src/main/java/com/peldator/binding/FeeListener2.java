/*
 * Copies the fee input's current text into the bound FundPurchaseViewModel each time the watcher
 * that FragmentAddFundPurchaseBinding attaches reports a change.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.fund.fastrecord.FundPurchaseViewModel;

class FeeListener2 implements android.databinding.InverseBindingListener{
    final FragmentAddFundPurchaseBinding binding;
    FeeListener2(FragmentAddFundPurchaseBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.feeInput);
        FundPurchaseViewModel viewModel = binding.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model bound the edit is dropped; setting a model later overwrites the field with
        // that model's getFee() value.
        if (viewModelJavaLangObjectNull) {



            viewModel.setFee(text);
        }
    }
}
