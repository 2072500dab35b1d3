/*
 * Copies the verification code field's current text into the registration view model whenever the
 * field's text watcher reports a change.
 */
package com.peldator.binding;

class VerificationCodeChangedListener implements android.databinding.InverseBindingListener {
    final ActivityRegister2Binding binding;

    VerificationCodeChangedListener(ActivityRegister2Binding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // current text of etVerificationCode
        java.lang.String etVerificationCodeGetDataListenerValue = null;
        com.peldator.login.RegisterViewModel viewModel = binding.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        etVerificationCodeGetDataListenerValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.etVerificationCode);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The view model is read from the binding on each call, so a later setViewModel takes
        // effect at once; with none bound, the text is dropped.
        if (viewModelJavaLangObjectNull) {




            viewModel.setVerificationCode(etVerificationCodeGetDataListenerValue);
        }
    }
}
