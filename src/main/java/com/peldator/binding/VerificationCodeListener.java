/*
 * When the watcher attached by ActivityPhoneBinding reports an edit to the verification code
 * field, this passes the field's text to the binding's current view model through
 * setVerificationCode.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.my.PhoneBindViewModel;

class VerificationCodeListener implements InverseBindingListener {
    final ActivityPhoneBinding binding;

    VerificationCodeListener(final ActivityPhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Copies the edited text back into the view model.
        final String setterValue = TextViewBindingAdapter.getTextString(binding.verificationCodeEdit);
        final PhoneBindViewModel ViewModel = this.binding.viewModel;
        // The model is read at change time; if it is null, the edit is dropped.
        final boolean ViewModelSetVerificationCodeSetterValue = (ViewModel) != (null);
        if (ViewModelSetVerificationCodeSetterValue) {
            ViewModel.setVerificationCode(setterValue);
        }
    }
}
