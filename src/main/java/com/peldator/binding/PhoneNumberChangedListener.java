/*
 * Copies the phone number field's current text into the registration view model each time the
 * field's text watcher reports an edit.
 */
package com.peldator.binding;

class PhoneNumberChangedListener implements android.databinding.InverseBindingListener {
    final ActivityRegister2Binding binding;

    PhoneNumberChangedListener(ActivityRegister2Binding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // current text of etPhoneNumber
        java.lang.String etPhoneNumberGetDataListenerValue = null;
        com.peldator.login.RegisterViewModel viewModel = binding.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        etPhoneNumberGetDataListenerValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.etPhoneNumber);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Nothing is written while the binding has no view model; otherwise the text goes to
        // setPhoneNu.
        if (viewModelJavaLangObjectNull) {




            viewModel.setPhoneNu(etPhoneNumberGetDataListenerValue);
        }
    }
}
