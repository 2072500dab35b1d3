/*
 * Copies the principle field's text into FundPurchaseViewModel through setPrincle each time the
 * watcher that FragmentAddFundPurchaseBinding attaches reports a change.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.fund.fastrecord.FundPurchaseViewModel;

class PrincipleListener implements android.databinding.InverseBindingListener{
    final FragmentAddFundPurchaseBinding binding;
    PrincipleListener(FragmentAddFundPurchaseBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.principle);
        FundPurchaseViewModel viewModel = binding.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model the edit stays only in the view; setting a model later overwrites it with
        // that model's getPrincipal() value.
        if (viewModelJavaLangObjectNull) {



            viewModel.setPrincle(text);
        }
    }
}
