/*
 * When the watcher on the verification time view reports a change, this passes that view's text to
 * the binding's current view model through setVerificationTime, so text set on the view also
 * reaches the model.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.main.my.PhoneBindViewModel;

class VerificationTimeListener implements InverseBindingListener {
    final ActivityPhoneBinding binding;

    VerificationTimeListener(final ActivityPhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Copies the shown text back into the view model.
        final String setterValue = TextViewBindingAdapter.getTextString(binding.verificationTimeText);
        final PhoneBindViewModel ViewModel = this.binding.viewModel;
        // The model is read at change time; if it is null, the change is dropped.
        final boolean ViewModelSetVerificationTimeSetterValue = (ViewModel) != (null);
        if (ViewModelSetVerificationTimeSetterValue) {
            ViewModel.setVerificationTime(setterValue);
        }
    }
}
