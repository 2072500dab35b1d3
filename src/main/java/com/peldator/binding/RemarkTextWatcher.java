/*
 * Carries user edits in the remarkEdit field of an ActivityModifyShorthandBinding back to its
 * ModifyFastRecordPage. onChange reads the field's current text and passes it to setRemark, and
 * does nothing while no view model is set.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.fund.ModifyFastRecordPage;

class RemarkTextWatcher implements android.databinding.InverseBindingListener {
    final ActivityModifyShorthandBinding binding;

    RemarkTextWatcher(ActivityModifyShorthandBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String remarkEditDbJarVersion = TextViewBindingAdapter.getTextString(binding.remarkEdit);
        ModifyFastRecordPage viewModelDbJarVersion = binding.viewModel;
        if (viewModelDbJarVersion != null) {
            viewModelDbJarVersion.setRemark(remarkEditDbJarVersion);
        }
    }
}
