package com.peldator.binding;

import android.databinding.a.ar;

import com.peldator.main.finance.fund.fastrecord.FundPurchaseViewModel;

/**
 * Pushes the value read from principle into the view model via setPrincle. The value is dropped
 * while no view model is bound.
 */
class PrincipleListener implements android.databinding.n{
    final FragmentAddFundPurchaseBinding binding;
    PrincipleListener(FragmentAddFundPurchaseBinding binding) {
        this.binding = binding;
    }

    @Override
    public void a() {
        String text = ar.a(binding.principle);
        FundPurchaseViewModel viewModel = binding.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.setPrincle(text);
        }
    }
}
