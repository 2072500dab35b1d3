/*
 * Carries user edits in the profitWorthEdit field of an ActivityModifyShorthandBinding back to its
 * ModifyFastRecordPage. onChange reads the field's current text and passes it to setProfitWorth,
 * and does nothing while the binding has no view model.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.fund.ModifyFastRecordPage;

class ProfitWorthTextWatcher implements android.databinding.InverseBindingListener {
    final ActivityModifyShorthandBinding binding;

    ProfitWorthTextWatcher(ActivityModifyShorthandBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String profitWorthEditDbJarVersion = TextViewBindingAdapter.getTextString(binding.profitWorthEdit);
        ModifyFastRecordPage viewModelDbJarVersion = binding.viewModel;
        if (viewModelDbJarVersion != null) {
            viewModelDbJarVersion.setProfitWorth(profitWorthEditDbJarVersion);
        }
    }
}
