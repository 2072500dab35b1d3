/*
 * Connects the password-reset layout to a ForgetPwdViewModel in both directions. Model property
 * changes reported through onFieldChange set one dirty bit per field. executeBindings then copies
 * the phone number, verification code and password from the model into their edit fields, reading
 * only the fields whose bits are set. In the other direction, the three watcher objects are
 * attached on the initial pass and push edited text back into the model through its setters.
 * Clicks on the back icon, the get-code text and the submit button go through
 * _internalCallbackOnClick to exit, sendVerificationCode and resetPassword.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.login.ForgetPwdViewModel;
import com.peldator.views.ClearEditText;
import com.peldator.views.IconFontView;

public class ForgetPwd2ActivityBinding extends ViewDataBinding implements OnClickListener.Listener {

   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Holds the slot for tipText, which is found by id at slot 7 and is not otherwise bound.
    */
   private static final SparseIntArray sViewsWithIds;
   public final EditText verificationCodeEdit;
   public final IconFontView backIcon;
   public final TextView getCodeText;
   private final LinearLayout rootLayout;
   private final Button submitButton;
   public final ClearEditText passwordEdit;
   public final TextView tipText;
   public final ClearEditText phoneEdit;
   private final View.OnClickListener submitClickListener;
   private final View.OnClickListener getCodeClickListener;
   private final View.OnClickListener backClickListener;
   /**
    * Package-private so the watcher classes can read the current model when text changes.
    */
   ForgetPwdViewModel viewModel;
   private InverseBindingListener verificationCodeWatcher;
   private InverseBindingListener passwordWatcher;
   private InverseBindingListener phoneNumberWatcher;
   // Bit 0: view model, bit 1: phone number, bit 2: verification code, bit 3: password, bit 4: initial binding.
   private long mDirtyFlags;

   public ForgetPwd2ActivityBinding(DataBindingComponent bindingComponent, View root) {
      // One observable slot, the view model registered by setViewModel.
      super(bindingComponent, root, 1);
      // The watchers must exist before the first binding pass, which installs them on the edit
      // fields.
      this.verificationCodeWatcher = new VerificationCodeWatcher(this);
      this.passwordWatcher = new PasswordWatcher(this);
      this.phoneNumberWatcher = new PhoneNumberWatcher(this);
      // Dirty from the start; invalidateAll then narrows it to the initial-bind bit.
      this.mDirtyFlags = -1L;
      // Eight views: slots 0 to 6 come from layout tags and slot 7 from sViewsWithIds, so tipText
      // is the only view whose tag is not cleared below.
      Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
      this.verificationCodeEdit = (EditText)bindings[3];
      this.verificationCodeEdit.setTag(null);
      this.backIcon = (IconFontView)bindings[1];
      this.backIcon.setTag(null);
      this.getCodeText = (TextView)bindings[4];
      this.getCodeText.setTag(null);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.submitButton = (Button)bindings[6];
      this.submitButton.setTag(null);
      this.passwordEdit = (ClearEditText)bindings[5];
      this.passwordEdit.setTag(null);
      this.tipText = (TextView)bindings[7];
      this.phoneEdit = (ClearEditText)bindings[2];
      this.phoneEdit.setTag(null);
      this.setRootTag(root);
      // The ids given here select the branch in _internalCallbackOnClick: 1 is back, 2 is get code
      // and 3 is submit.
      this.submitClickListener = new OnClickListener(this, 3);
      this.getCodeClickListener = new OnClickListener(this, 2);
      this.backClickListener = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 16 alone passes every mask in executeBindings, so the first pass fills all three
         // fields and attaches the watchers and listeners.
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
          boolean pending;
          if(this.mDirtyFlags != 0L){
              pending = true;
          }else {
              pending = false;
          }
         return pending;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      switch(variableId) {
         // Only variable id 250 is accepted; any other id returns false and changes nothing.
         case 250:
            this.setViewModel((ForgetPwdViewModel)variable);
            break;
         default:
            variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(ForgetPwdViewModel viewModel) {
      // Replaces the observed model in slot 0 so later property changes of the new model reach
      // onFieldChange.
      this.updateRegistration(0, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(250);
      super.requestRebind();
   }

   public ForgetPwdViewModel getViewModel() {
      return this.viewModel;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean handled;
      switch(localFieldId) {
         case 0:
            handled = this.onChangeViewModel((ForgetPwdViewModel)object, fieldId);
            break;
         default:
            handled = false;
      }

      return handled;
   }

   private boolean onChangeViewModel(ForgetPwdViewModel viewModel, int fieldId) {
      boolean handled;
      switch(fieldId) {
         // Field 0 means every property changed, so the whole model is marked dirty.
         case 0:
            synchronized(this) {
               this.mDirtyFlags |= 1L;
            }

            handled = true;
            break;
         // Each remaining field maps to one bit: 146 to the password bit 8, 150 to the phone bit 2
         // and 248 to the verification code bit 4.
         case 146:
            synchronized(this) {
               this.mDirtyFlags |= 8L;
            }

            handled = true;
            break;
         case 150:
            synchronized(this) {
               this.mDirtyFlags |= 2L;
            }

            handled = true;
            break;
         case 248:
            synchronized(this) {
               this.mDirtyFlags |= 4L;
            }

            handled = true;
            break;
         default:
            handled = false;
      }

      return handled;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Taking and clearing the bits under the lock leaves any change made during the pass for
         // the next pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ForgetPwdViewModel viewModel = this.viewModel;
      String viewModelVerificationCode = null;
      String viewModelPassword = null;
      String viewModelPhoneNu = null;
      // Each mask is the field's own bit plus model bit 1 and initial bit 16, giving 19 for phone,
      // 21 for code and 25 for password. For example, a change to field 146 sets flags to 8; only
      // 8 & 25 is nonzero, so only the password is read and written.
      if((dirtyFlags & 31L) != 0L) {
         // With no model, the value stays null and the field is set to null.
         if((dirtyFlags & 21L) != 0L && viewModel != null) {
            viewModelVerificationCode = viewModel.getVerificationCode();
         }

         if((dirtyFlags & 25L) != 0L && viewModel != null) {
            viewModelPassword = viewModel.getPassword();
         }

         if((dirtyFlags & 19L) != 0L && viewModel != null) {
            viewModelPhoneNu = viewModel.getPhoneNu();
         }
      }

      if((dirtyFlags & 21L) != 0L) {
         // TextViewBindingAdapter.setText skips text that already matches the field, so a value
         // the watcher just pushed into the model does not rewrite the field.
         TextViewBindingAdapter.setText(this.verificationCodeEdit, viewModelVerificationCode);
      }

      if((dirtyFlags & 16L) != 0L) {
         // Installs the inverse listener as the only text-change callback; the watcher then copies
         // each edit into the model.
         TextViewBindingAdapter.setTextWatcher(this.verificationCodeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.verificationCodeWatcher);
         this.backIcon.setOnClickListener(this.backClickListener);
         this.getCodeText.setOnClickListener(this.getCodeClickListener);
         this.submitButton.setOnClickListener(this.submitClickListener);
         TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.passwordWatcher);
         TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.phoneNumberWatcher);
      }

      if((dirtyFlags & 25L) != 0L) {
         TextViewBindingAdapter.setText(this.passwordEdit, viewModelPassword);
      }

      if((dirtyFlags & 19L) != 0L) {
         TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneNu);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int id, View event) {
      switch(id) {
         // Back calls exit; a click with no model set is ignored, as in the other branches.
         case 1: {
            ForgetPwdViewModel viewModel = this.viewModel;
            if(viewModel != null) {
               viewModel.exit();
            }
            break;
         }
         // The get-code text asks the model to send a verification code.
         case 2: {
            ForgetPwdViewModel viewModel1 = this.viewModel;
            if(viewModel1 != null) {
               viewModel1.sendVerificationCode();
            }
            break;
         }
         // The submit button asks the model to reset the password.
         case 3: {
            ForgetPwdViewModel viewModel3 = this.viewModel;
            if(viewModel3 != null) {
               viewModel3.resetPassword();
            }
            break;
         }
         default:
            break;
      }

   }

   public static ForgetPwd2ActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ForgetPwd2ActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
       // Lets DataBindingUtil inflate into the parent and return the binding for this layout.
       return (ForgetPwd2ActivityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_forget_pwd2, root, attachToRoot, bindingComponent);
   }

   public static ForgetPwd2ActivityBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ForgetPwd2ActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
       // Inflates without a parent, then validates and binds the root.
       return bind(inflater.inflate(R.layout.activity_forget_pwd2, null, false), bindingComponent);
   }

   public static ForgetPwd2ActivityBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   public static ForgetPwd2ActivityBinding bind(View view, DataBindingComponent bindingComponent) {
      // Only a root tagged for this layout is accepted; otherwise a RuntimeException reports the
      // tag it found, including null.
      if(!"layout/activity_forget_pwd2_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new ForgetPwd2ActivityBinding(bindingComponent, view);
      }
   }

   static {
      (sViewsWithIds = new SparseIntArray()).put(R.id.not_receive_code, 7);
   }
}
