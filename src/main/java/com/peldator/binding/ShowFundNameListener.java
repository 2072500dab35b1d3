package com.peldator.binding;

import android.databinding.a.ar;

import com.peldator.main.finance.fund.fastrecord.FundPurchaseViewModel;

/**
 * Pushes the value read from fundName into the view model via setShowFundName. The value is
 * dropped while no view model is bound.
 */
class ShowFundNameListener implements android.databinding.n{
    final FragmentAddFundPurchaseBinding binding;
    ShowFundNameListener(FragmentAddFundPurchaseBinding binding) {
        this.binding = binding;
    }

    @Override
    public void a() {
        String text = ar.a(binding.fundName);
        FundPurchaseViewModel viewModel = binding.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.setShowFundName(text);
        }
    }
}
