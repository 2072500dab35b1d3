/*
 * When a text watcher attached by ActivityPhoneBinding reports an edit to the password field, this
 * passes the field's text to the binding's current view model through setPassword.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.my.PhoneBindViewModel;

class PasswordListener2 implements InverseBindingListener {
    final ActivityPhoneBinding binding;

    PasswordListener2(final ActivityPhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Copies the edited text back into the view model.
        final String setterValue = TextViewBindingAdapter.getTextString(binding.passwordEdit);
        final PhoneBindViewModel ViewModel = this.binding.viewModel;
        // The model is read at change time; if none is set, the edit stays only in the view.
        final boolean ViewModelSetPasswordSetterValue = (ViewModel) != (null);
        if (ViewModelSetPasswordSetterValue) {
            ViewModel.setPassword(setterValue);
        }
    }
}
