/*
 * Carries user edits in the sharesEdit field of an ActivityModifyShorthandBinding back to its
 * ModifyFastRecordPage. onChange reads the field's current text and passes it to setShares, and
 * does nothing while no view model is set.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.fund.ModifyFastRecordPage;

class SharesTextWatcher implements android.databinding.InverseBindingListener {
    final ActivityModifyShorthandBinding binding;

    SharesTextWatcher(ActivityModifyShorthandBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String sharesEditDbJarVersion = TextViewBindingAdapter.getTextString(binding.sharesEdit);
        ModifyFastRecordPage viewModelDbJarVersion = binding.viewModel;
        if (viewModelDbJarVersion != null) {
            viewModelDbJarVersion.setShares(sharesEditDbJarVersion);
        }
    }
}
