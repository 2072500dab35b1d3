package com.peldator.binding;

import android.databinding.a.ar;

import com.peldator.main.finance.fund.ModifyFastRecordPage;

/**
 * Copies remarkEdit's current text into the view model via setRemark. Does nothing while the
 * binding has no view model.
 */
class RemarkTextWatcher implements android.databinding.n {
    final ActivityModifyShorthandBinding binding;

    RemarkTextWatcher(ActivityModifyShorthandBinding binding) {
        this.binding = binding;
    }

    @Override
    public void a() {
        String remarkEditDbJarVersion = ar.a(binding.remarkEdit);
        ModifyFastRecordPage viewModelDbJarVersion = binding.viewModel;
        if (viewModelDbJarVersion != null) {
            viewModelDbJarVersion.setRemark(remarkEditDbJarVersion);
        }
    }
}
