/*
 * Binds the phone-binding screen to a PhoneBindViewModel in both directions. setViewModel
 * registers the model so its property changes reach onChangeViewModel, which sets one bit of
 * mDirtyFlags per changed field and asks for a rebind. executeBindings takes and clears those bits
 * under the object's lock, re-reads only the getters whose bits are set, and pushes their text
 * into the views and the included title binding. On a full pass it also attaches text watchers,
 * which hand user edits to the four listener classes that call the model's setters. Clicks are
 * routed by source id to sendVerificationCode or bindPhone.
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
import com.peldator.main.my.PhoneBindViewModel;
import com.peldator.views.ClearEditText;

/**
 * Implements OnClickListener.Listener so each click listener built with a source id calls back
 * into _internalCallbackOnClick.
 */
public class ActivityPhoneBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots: the root at slot 0 includes databinding_title_view, and its binding
        // lands in slot 6.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] { "databinding_title_view" },
                new int[] { 6 },
                new int[] { R.layout.databinding_title_view });
        // No views are bound by id alone, so every slot comes from a bound view or the include.
        sViewsWithIds = null;
    }

    /**
     * Child binding for the included title view; it gets the same view model and is flushed at the
     * end of each executeBindings.
     */
    private final DatabindingTitleViewBinding titleViewBinding;
    private final LinearLayout rootLayout;
    private final Button actionButton;
    /**
     * These fields are package-visible so the inverse listener classes can read the current text
     * of their views.
     */
    final ClearEditText phoneNumberEdit;
    final EditText verificationCodeEdit;
    final TextView verificationTimeText;
    final ClearEditText passwordEdit;

    /**
     * The inverse listeners and the click callback read this when they fire, so replacing it
     * redirects them without new listeners; it may be null.
     */
    PhoneBindViewModel viewModel;

    public ActivityPhoneBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) fills with the view
        // model.
        super(bindingComponent, root, 1);
        // Slots 0 to 5 hold the root and the five bound views; slot 6 holds the included title
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.titleViewBinding = (DatabindingTitleViewBinding) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneNumberEdit = (ClearEditText) bindings[1];
        this.phoneNumberEdit.setTag(null);
        this.verificationCodeEdit = (EditText) bindings[2];
        this.verificationCodeEdit.setTag(null);
        this.verificationTimeText = (TextView) bindings[3];
        this.verificationTimeText.setTag(null);
        this.passwordEdit = (ClearEditText) bindings[4];
        this.passwordEdit.setTag(null);
        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Source id 1 sends the verification code and source id 2 binds the phone, as selected in
        // _internalCallbackOnClick.
        this.verificationTimeClickListener = new OnClickListener(this, 1);
        this.actionClickListener = new OnClickListener(this, 2);
        // This runs last because it uses titleViewBinding and schedules a pass that reads every
        // view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is the full-rebind bit: every mask in executeBindings includes it, and only
            // this bit attaches the watchers and click listeners.
            mDirtyFlags = 32L;
        }
        this.titleViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding keeps its own flags, so it is asked separately once this binding's
        // bits are all clear.
        if (this.titleViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            // Only variable id 250 is accepted; any other id returns false, and a value of another
            // type fails at the cast with ClassCastException.
            case 250:
                setViewModel((PhoneBindViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(final PhoneBindViewModel ViewModel) {
        // Registers the model as local field 0 so its property changes arrive in onFieldChange
        // with that id.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is part of every field mask, so a new model re-reads every getter and re-sets
            // the title binding.
            mDirtyFlags |= 1L;
        }
        // Observers of this binding are told under the same id 250 that setVariable accepts.
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public PhoneBindViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object FieldDependency, final int fieldId) {
        switch (localFieldId) {
            // Only local field 0, the view model, is registered, so any other id marks nothing.
            case 0:
                return onChangeViewModel((PhoneBindViewModel) FieldDependency, fieldId);
        }
        return false;
    }

    // Maps a changed view model property to the dirty flag of the views showing it.
    private boolean onChangeViewModel(final PhoneBindViewModel ViewModel, final int fieldId) {
        // Bits by fieldId: 0 sets bit 1, the same as a new model, so every getter is re-read; 151
        // sets 2 (phone number, mask 35), 248 sets 4 (verification code, mask 37), 249 sets 8
        // (verification time, mask 41) and 146 sets 16 (password, mask 49); an unknown fieldId
        // returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            case 146:
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            case 151:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            case 248:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            case 249:
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and clearing happen in one locked step, so a change that arrives during this
            // pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String verificationCode;
        final String verificationTime;
        final String phoneNumber;
        final String password;
        // The model is read once so every getter in this pass uses the same instance.
        final PhoneBindViewModel ViewModel = this.viewModel;

        // 63 covers all six bits. Example: only fieldId 248 fired, so dirtyFlags is 4; 4 & 37 is 4
        // and the verification code is read, while 4 & 35, 4 & 41 and 4 & 49 are 0, so the other
        // values stay null and their setText calls below are skipped by the same masks.
        if ((dirtyFlags & 63) != 0) {


            if (((dirtyFlags & 37) != 0)) {

                // A null model gives null text for each dirty view.
                if (ViewModel != null) {
                    verificationCode = ViewModel.getVerificationCode();
                } else {
                    verificationCode = null;
                }
            } else {
                verificationCode = null;
            }
            if (((dirtyFlags & 41) != 0)) {

                if (ViewModel != null) {
                    verificationTime = ViewModel.getVerificationTime();
                } else {
                    verificationTime = null;
                }
            } else {
                verificationTime = null;
            }
            if (((dirtyFlags & 35) != 0)) {

                if (ViewModel != null) {
                    phoneNumber = ViewModel.getPhoneNumber();
                } else {
                    phoneNumber = null;
                }
            } else {
                phoneNumber = null;
            }
            if (((dirtyFlags & 49) != 0)) {

                if (ViewModel != null) {
                    password = ViewModel.getPassword();
                } else {
                    password = null;
                }
            } else {
                password = null;
            }
        } else {
            verificationCode = null;
            verificationTime = null;
            phoneNumber = null;
            password = null;
        }

        // Mask 33 is bits 1 and 32: the title binding needs only the model reference, not its
        // field changes.
        if ((dirtyFlags & 33) != 0) {
            this.titleViewBinding.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 35) != 0) {

            TextViewBindingAdapter.setText(this.phoneNumberEdit, phoneNumber);
        }
        // Each watcher calls one of the inverse listeners, which writes the view's text back to
        // the model.
        if ((dirtyFlags & 32) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.phoneNumberEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneNumberListener);
            TextViewBindingAdapter.setTextWatcher(this.verificationCodeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verificationCodeListener);
            this.verificationTimeText.setOnClickListener(this.verificationTimeClickListener);
            // The verification time view gets both the click listener and a text watcher, so its
            // shown text is written back as well.
            TextViewBindingAdapter.setTextWatcher(this.verificationTimeText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verificationTimeListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
        if ((dirtyFlags & 37) != 0) {

            TextViewBindingAdapter.setText(this.verificationCodeEdit, verificationCode);
        }
        if ((dirtyFlags & 41) != 0) {

            TextViewBindingAdapter.setText(this.verificationTimeText, verificationTime);
        }
        if ((dirtyFlags & 49) != 0) {

            TextViewBindingAdapter.setText(this.passwordEdit, password);
        }
        // Flushes the title binding now so it shows the model handed to it above in the same pass.
        titleViewBinding.executePendingBindings();
    }

    private final View.OnClickListener verificationTimeClickListener;
    private final View.OnClickListener actionClickListener;
    private InverseBindingListener phoneNumberListener = new PhoneNumberListener(this);
    private InverseBindingListener verificationCodeListener = new VerificationCodeListener(this);
    private InverseBindingListener verificationTimeListener = new VerificationTimeListener(this);
    /**
     * PasswordListener2 is the inverse listener for the password field.
     */
    private InverseBindingListener passwordListener = new PasswordListener2(this);
    /**
     * All bits are set until the constructor's invalidateAll replaces them with bit 32.
     */
    private long mDirtyFlags = -1L;

    /**
     * The model is read when the click happens; if it is null, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        boolean ViewModelBindPhoneJavaLangObjectNull = false;
        boolean ViewModelSendVerificationCodeJavaLangObjectNull = false;
        switch (sourceId) {
            case 1: {
                PhoneBindViewModel ViewModel = this.viewModel;


                ViewModelSendVerificationCodeJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelSendVerificationCodeJavaLangObjectNull) {


                    ViewModel.sendVerificationCode();
                }
                break;
            }
            case 2: {
                PhoneBindViewModel ViewModel = this.viewModel;


                ViewModelBindPhoneJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelBindPhoneJavaLangObjectNull) {


                    ViewModel.bindPhone();
                }
                break;
            }
        }
    }
    /**
     * The attaching variant goes through DataBindingUtil with the default component.
     */
    public static ActivityPhoneBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhoneBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ActivityPhoneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_phone_binding, root, attachToRoot, bindingComponent);
    }
    public static ActivityPhoneBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhoneBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the new root through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_phone_binding, null, false), bindingComponent);
    }
    public static ActivityPhoneBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhoneBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted, so a view from any other layout throws
        // instead of being bound.
        if (!"layout/activity_phone_binding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhoneBinding(bindingComponent, view);
    }
}
