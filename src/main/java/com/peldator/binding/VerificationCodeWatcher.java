/*
 * Carries verification code edits into the view model: installed on verificationCodeEdit during
 * the initial binding pass, it copies the field's text into setVerificationCode whenever that text
 * changes.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.peldator.login.ForgetPwdViewModel;

class VerificationCodeWatcher implements InverseBindingListener {
   final ForgetPwd2ActivityBinding binding;

   VerificationCodeWatcher(ForgetPwd2ActivityBinding binding) {
      this.binding = binding;
   }

   @Override
   public void onChange() {
      String verificationCodeEdittextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(this.binding.verificationCodeEdit);
      ForgetPwdViewModel viewModel = this.binding.viewModel;
      boolean viewModelNotNull = viewModel != null;
      // Changes that arrive before a model is set are ignored.
      if(viewModelNotNull) {
         viewModel.setVerificationCode(verificationCodeEdittextandroidTextAttrChanged);
      }

   }
}
