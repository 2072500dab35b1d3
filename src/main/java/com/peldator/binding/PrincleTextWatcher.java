/*
 * Carries user edits in the principleEdit field of an ActivityModifyShorthandBinding back to its
 * ModifyFastRecordPage. onChange reads the field's current text and passes it to setPrincle, and
 * does nothing while the binding has no view model.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.fund.ModifyFastRecordPage;

class PrincleTextWatcher implements android.databinding.InverseBindingListener {
    final ActivityModifyShorthandBinding binding;

    PrincleTextWatcher(ActivityModifyShorthandBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String principleEditDbJarVersion = TextViewBindingAdapter.getTextString(binding.principleEdit);
        ModifyFastRecordPage viewModelDbJarVersion = binding.viewModel;
        if (viewModelDbJarVersion != null) {
            viewModelDbJarVersion.setPrincle(principleEditDbJarVersion);
        }
    }
}
