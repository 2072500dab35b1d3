/*
 * Carries phone number edits into the view model: the initial binding pass installs it on
 * phoneEdit, and each text change copies the field's text into setPhoneNu.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.login.ForgetPwdViewModel;

class PhoneNumberWatcher implements InverseBindingListener {
   final ForgetPwd2ActivityBinding binding;

   PhoneNumberWatcher(ForgetPwd2ActivityBinding binding) {
      this.binding = binding;
   }

   @Override
   public void onChange() {
      String phoneEdittextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(this.binding.phoneEdit);
      ForgetPwdViewModel viewModel = this.binding.viewModel;
      boolean viewModelNotNull = viewModel != null;
      // Without a model set, the edit is not stored anywhere.
      if(viewModelNotNull) {
         viewModel.setPhoneNu(phoneEdittextandroidTextAttrChanged);
      }

   }
}
