/*
 * Pushes the principal field's text from FragmentBaobaoRecordBinding back into its BaoBaoViewModel
 * whenever the binding's text watcher reports an edit. onChange reads principalEdit as a string
 * and passes it to setBaobao_principal, skipping the write when the binding has no view model.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.baobao.BaoBaoViewModel;

/**
 * 本金的EditText
 */
class PrincipalChangeListener implements InverseBindingListener {
    final FragmentBaobaoRecordBinding binding;

    PrincipalChangeListener(FragmentBaobaoRecordBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of viewModel.baobaoPrincipal
        //         is viewModel.setBaobao_principal((String) callbackArg)
        String viewModelBaobaoPrincipal = TextViewBindingAdapter
                .getTextString(binding.principalEdit);
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaoBaoViewModel viewModel = binding.viewModel;

        viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {

            viewModel.setBaobao_principal(viewModelBaobaoPrincipal);
        }

    }
}
