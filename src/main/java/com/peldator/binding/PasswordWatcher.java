/*
 * Carries password edits into the view model: the initial binding pass installs it on
 * passwordEdit, and each change copies the field's current text into setPassword.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.login.ForgetPwdViewModel;

class PasswordWatcher implements InverseBindingListener {
   final ForgetPwd2ActivityBinding binding;

   PasswordWatcher(ForgetPwd2ActivityBinding binding) {
      this.binding = binding;
   }

   @Override
   public void onChange() {
      String passwordEdittextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(this.binding.passwordEdit);
      ForgetPwdViewModel viewModel = this.binding.viewModel;
      boolean viewModelNotNull = viewModel != null;
      // Edits made while no model is set are dropped.
      if(viewModelNotNull) {
         viewModel.setPassword(passwordEdittextandroidTextAttrChanged);
      }

   }
}
