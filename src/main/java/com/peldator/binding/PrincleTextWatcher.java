package com.peldator.binding;

import android.databinding.a.ar;

import com.peldator.main.finance.fund.ModifyFastRecordPage;

/**
 * Copies principleEdit's current text into the view model via setPrincle. Does nothing while the
 * binding has no view model.
 */
class PrincleTextWatcher implements android.databinding.n {
    final ActivityModifyShorthandBinding binding;

    PrincleTextWatcher(ActivityModifyShorthandBinding binding) {
        this.binding = binding;
    }

    @Override
    public void a() {
        String principleEditDbJarVersion = ar.a(binding.principleEdit);
        ModifyFastRecordPage viewModelDbJarVersion = binding.viewModel;
        if (viewModelDbJarVersion != null) {
            viewModelDbJarVersion.setPrincle(principleEditDbJarVersion);
        }
    }
}
