/*
 * Writes the remark field of FragmentBaobaoRecordBinding back to its BaoBaoViewModel each time the
 * text watcher attached on the full pass fires. onChange reads remarkEdit as a string and passes
 * it to setBaobao_remark. With no view model set, the edit is not stored anywhere.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.finance.baobao.BaoBaoViewModel;

/**
 * 备注的EditText
 */
class RemarkChangeListener implements InverseBindingListener {
    final FragmentBaobaoRecordBinding binding;

    RemarkChangeListener(FragmentBaobaoRecordBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of viewModel.baobaoRemark
        //         is viewModel.setBaobao_remark((String) callbackArg)
        String viewModelBaobaoRemark = TextViewBindingAdapter.getTextString(binding.remarkEdit);
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaoBaoViewModel viewModel = binding.viewModel;

        viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {

            viewModel.setBaobao_remark(viewModelBaobaoRemark);
        }

    }
}
