/*
 * Copies the text of the password field in an ActivityRegister2Binding into that binding's
 * RegisterViewModel each time the inverse binding fires. When no model is set, the typed text is
 * dropped.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.login.RegisterViewModel;

class LoginPasswordListener implements android.databinding.InverseBindingListener {
    /**
     * The form is read afresh on every change, so a model set later on it receives later edits.
     */
    final ActivityRegister2Binding loginForm;

    LoginPasswordListener(ActivityRegister2Binding loginForm) {
        this.loginForm = loginForm;
    }

    @Override
    public void onChange() {
        String inverseLoginEtPasswordandroidTextAttrChanged = TextViewBindingAdapter.getTextString(this.loginForm.etPassword);
        RegisterViewModel registerViewModel = this.loginForm.viewModel;

        if (registerViewModel != null) {
            registerViewModel.setPassword(inverseLoginEtPasswordandroidTextAttrChanged);
        }
    }

}
