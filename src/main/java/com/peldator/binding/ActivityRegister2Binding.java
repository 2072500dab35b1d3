/*
 * Binds a registration screen's layout to a RegisterViewModel. The phone number, verification code
 * and password fields are bound both ways, and four views route clicks to view model actions.
 * Property changes, setViewModel and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and writes only the views whose bits
 * are set. Text typed into the edit fields flows back through inverse listeners that read
 * binding.viewModel and call its setters, while click callbacks carry numeric ids that
 * _internalCallbackOnClick maps to actions.
 */
package com.peldator.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.login.RegisterViewModel;
import com.peldator.views.ClearEditText;

public class ActivityRegister2Binding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four views are found by resource id into slots 8 to 11 of the mapped array; the
        // constructor leaves their tags alone, and executeBindings gives them no data or
        // listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.set_user_name, 8);
        sViewsWithIds.put(R.id.tv_register, 9);
        sViewsWithIds.put(R.id.register_textview, 10);
        sViewsWithIds.put(R.id.checkbox, 11);
    }
    // views
    public final CheckBox cbAgreement;
    private final com.peldator.views.IconFontView ivClearIcon;
    private final TextView tvLoginLink;
    public final android.widget.LinearLayout layoutRoot;
    final ClearEditText etPhoneNumber;
    private final TextView tvSubmit;
    final ClearEditText etPassword;
    final EditText etVerificationCode;
    public final TextView tvRegisterTitle;
    public final ClearEditText etSetUserName;
    public final TextView tvSendCode;
    public final TextView tvRegisterText;
    // variables
    RegisterViewModel viewModel;
    // listeners
    private android.databinding.InverseBindingListener phoneNumberListener = new PhoneNumberChangedListener(this);
    /**
     * The three inverse listeners are attached to the phone number, verification code and password
     * fields in executeBindings; the phone and code listeners copy the field text into the view
     * model on every change.
     */
    private android.databinding.InverseBindingListener verificationCodeListener = new VerificationCodeChangedListener(this);
    private android.databinding.InverseBindingListener passwordListener = new LoginPasswordListener(this);
    // callbacks
    private final android.view.View.OnClickListener clickSendCode;
    private final android.view.View.OnClickListener clickRegister;
    private final android.view.View.OnClickListener clickClear;
    private final android.view.View.OnClickListener clickLogin;
    // dirty flag
    private long mDirtyFlags = -1;

    public ActivityRegister2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 1 reserves one observable slot; slot 0 holds the view model, registered in
        // setViewModel and reported back through onFieldChange.
        super(bindingComponent, root, 1);
        // Collects the layout's views into a 12-slot array; each fixed index used below must stay
        // in step with the layout, or a cast fails or picks the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cbAgreement = (CheckBox) bindings[11];
        this.ivClearIcon = (com.peldator.views.IconFontView) bindings[1];
        this.ivClearIcon.setTag(null);
        this.tvLoginLink = (TextView) bindings[2];
        this.tvLoginLink.setTag(null);
        this.etPhoneNumber = (com.peldator.views.ClearEditText) bindings[3];
        this.etPhoneNumber.setTag(null);
        this.etVerificationCode = (EditText) bindings[4];
        this.etVerificationCode.setTag(null);
        this.etPassword = (com.peldator.views.ClearEditText) bindings[6];
        this.etPassword.setTag(null);
        this.tvSubmit = (TextView) bindings[7];
        this.tvSubmit.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvRegisterTitle = (TextView) bindings[10];
        this.etSetUserName = (com.peldator.views.ClearEditText) bindings[8];
        this.tvSendCode = (TextView) bindings[5];
        this.tvSendCode.setTag(null);
        this.tvRegisterText = (TextView) bindings[9];
        setRootTag(root);
        // listeners
        clickSendCode = new android.databinding.generated.callback.OnClickListener(this, 3);
        clickRegister = new android.databinding.generated.callback.OnClickListener(this, 4);
        clickClear = new android.databinding.generated.callback.OnClickListener(this, 1);
        clickLogin = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Must run after every field is assigned, because bit 0x10 makes the first executeBindings
        // attach all watchers and click listeners and read every view model property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 view model replaced or changed as a whole, 0x2 phoneNo, 0x4
                // verificationCode, 0x8 password, 0x10 full refresh. Setting only 0x10 still
                // refreshes every field because each read and write mask in executeBindings
                // includes it.
                mDirtyFlags = 0x10L;
        }
        // Schedules a pass rather than running executeBindings now, so several flag changes before
        // the next pass merge into one update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 250 is accepted, the same id setViewModel announces through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        switch (variableId) {
            case 250 :
                setViewModel((com.peldator.login.RegisterViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(RegisterViewModel viewModel) {
            // Subscribes to the new object's property changes in slot 0 so they arrive at
            // onFieldChange; with null, the text fields are set to null text at the next pass.
            updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is part of all three read masks, so a new view model refreshes phone number,
            // code and password together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public RegisterViewModel getViewModel() {
        return viewModel;
    }
    public static ActivityRegister2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegister2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRegister2Binding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_register2, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegister2Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegister2Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_register2, null, false), bindingComponent);
    }
    public static ActivityRegister2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegister2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_register2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegister2Binding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; events from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.peldator.login.RegisterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RegisterViewModel viewModel, int fieldId) {
        // Field id 0 reports a change of the whole object and maps to 0x1, while each named field
        // maps to one bit; for example, a password change (146) sets only 0x8. Returning true asks
        // for a rebind, and unknown field ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // viewModel.password
            case 146: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // viewModel.phoneNo
            case 150: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // viewModel.verificationCode
            case 248: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being written sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVerificationCode = null;
        java.lang.String viewModelPassword = null;
        com.peldator.login.RegisterViewModel viewModel = this.viewModel;
        java.lang.String viewModelPhoneNo = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Each property's mask is its own bit plus 0x1 and 0x10. With dirty 0x8, 0x8 & 0x19 is
            // non-zero, so the password is read; 0x8 & 0x15 and 0x8 & 0x13 are zero, so the other
            // two fields are left alone.
            if (((dirtyFlags & 0x15L) != 0)) {

                    // With no view model the strings stay null, and the matching fields get null
                    // text below.
                    if (viewModel != null) {
                        // read viewModel.verificationCode
                        viewModelVerificationCode = viewModel.getVerificationCode();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.phoneNo
                        viewModelPhoneNo = viewModel.getPhoneNo();
                    }
            }
        }
        // Only the full-refresh bit wires listeners, so they are attached once; they look up the
        // view model at event time, so a later setViewModel needs no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivClearIcon.setOnClickListener(clickClear);
            this.tvLoginLink.setOnClickListener(clickLogin);
            // A text watcher with an inverse listener makes every edit of the field call that
            // listener's onChange, which writes the new text back into the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNumber, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verificationCodeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
            this.tvSubmit.setOnClickListener(clickRegister);
            this.tvSendCode.setOnClickListener(clickSendCode);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The view model's value flows back into the field; TextViewBindingAdapter.setText
            // leaves a field alone when its text already matches, which keeps the two-way loop
            // from rewriting what the user is typing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNumber, viewModelPhoneNo);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etVerificationCode, viewModelVerificationCode);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPassword);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current view model and skips the action when it is null, so taps
        // before setViewModel do nothing.
        switch(sourceId) {
            case 3: {
                com.peldator.login.RegisterViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendVerificationCode();
                }
                break;
            } case 1: {
                com.peldator.login.RegisterViewModel viewModel1 = this.viewModel;
                boolean viewModelJavaLangObjectNull1 = false;

                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.close();
                }
                break;
            } case 2: {
                com.peldator.login.RegisterViewModel viewModel2 = this.viewModel;
                boolean viewModelJavaLangObjectNull2 = false;

                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel2.cancel();
                }
                break;
            } case 4: {
                com.peldator.login.RegisterViewModel viewModel3 = this.viewModel;
                boolean viewModelJavaLangObjectNull3 = false;

                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel3.register();
                }
                break;
            }
        }
    }
}
