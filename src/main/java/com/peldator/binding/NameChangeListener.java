/*
 * Pushes the text of FragmentBaobaoRecordBinding's nameText back into its BaoBaoViewModel, through
 * the text watcher the binding attaches on its full pass. onChange reads the current text as a
 * string and hands it to setBaobao_name. When no view model is set, the change is dropped.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.baobao.BaoBaoViewModel;

class NameChangeListener implements InverseBindingListener {
    final FragmentBaobaoRecordBinding binding;

    NameChangeListener(FragmentBaobaoRecordBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of viewModel.baobaoName
        //         is viewModel.setBaobao_name((String) callbackArg)
        String viewModelBaobaoName = TextViewBindingAdapter.getTextString(binding.nameText);
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaoBaoViewModel viewModel = binding.viewModel;

        viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {

            viewModel.setBaobao_name(viewModelBaobaoName);
        }

    }
}
