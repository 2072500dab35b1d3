/*
 * Copies the phone field's current text into the bound LoginViewModel each time its text watcher
 * reports a change.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;

class PhoneListener implements InverseBindingListener {
    final Login2Binding binding;

    PhoneListener(Login2Binding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of viewModel.phoneNu
        //         is viewModel.setPhoneNu((java.lang.String) callbackArg_0)
        java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.phoneEdit);
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.peldator.login.LoginViewModel viewModel = binding.viewModel;



        // The view model is looked up on every change, so edits made while none is bound are
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.setPhoneNu(((java.lang.String) (callbackArg_0)));
        }
    }
}
