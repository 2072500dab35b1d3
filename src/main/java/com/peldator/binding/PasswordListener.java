/*
 * Copies the password field's current text into the bound LoginViewModel each time its text
 * watcher reports a change.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;

class PasswordListener implements InverseBindingListener {
    final Login2Binding binding;

    PasswordListener(Login2Binding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of viewModel.password
        //         is viewModel.setPassword((java.lang.String) callbackArg_0)
        java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.passwordEdit);
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.peldator.login.LoginViewModel viewModel = binding.viewModel;



        // The view model is read at every change, so edits made while none is bound are dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.setPassword(((java.lang.String) (callbackArg_0)));
        }
    }
}
