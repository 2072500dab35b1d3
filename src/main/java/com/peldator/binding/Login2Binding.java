/*
 * Binds a login screen to a LoginViewModel. The user name, phone and password text are bound
 * two-way, while the logo, the password-visibility icon and the login button's state are bound
 * one-way. Property changes and setViewModel only mark bits in mDirtyFlags, and executeBindings
 * reads those bits, recomputes the affected values and writes only those views. Text edits flow
 * back through the three InverseBindingListener fields, each of which pushes its field's text into
 * the view model. The eight click stubs all land in _internalCallbackOnClick, which calls a
 * view-model method chosen by source id.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.login.LoginViewModel;
import com.peldator.util.StringUtil;
import com.peldator.views.ClearEditText;
import com.peldator.views.IconFontView;
import com.peldator.views.SimpleImageView;

/**
 * Implements the callback Listener so that each click stub reports back here with its own source
 * id.
 */
public class Login2Binding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Package-private so that the three text listeners can read the current view model whenever
     * text changes.
     */
    LoginViewModel viewModel;
    /**
     * Each listener holds this binding. All three are attached as text watchers on the first full
     * rebind.
     */
    private InverseBindingListener passwordListener = new PasswordListener(this);
    private InverseBindingListener phoneListener = new PhoneListener(this);
    private InverseBindingListener userNameListener = new UserNameListener(this);
    /**
     * 0x1 means the view model was replaced, 0x2 icon url, 0x4 user name, 0x8 phone, 0x10 password
     * visibility, 0x20 password, and 0x40 a full rebind. executeBindings adds 0x1000 in its local
     * copy when the phone is not empty. The field starts at -1 until invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout qqLayout;
    public final SimpleImageView logoImage;
    public final TextView sendCodeText;
    /**
     * Holds the view with id login_password_layout (slot 14). It is found by id and carries no
     * binding tag.
     */
    public final LinearLayout unusedLayout;
    public final EditText passwordEdit;
    public final ClearEditText phoneEdit;
    public final LinearLayout usernameLayout;
    private final RelativeLayout buttonLayout;
    private final IconFontView backIcon;
    private final TextView forgetPasswordText;
    private final IconFontView passwordVisibilityIcon;
    private final TextView registerText;
    public final LinearLayout separationLine;
    public final TextView userNameText;
    public final LinearLayout wechatLayout;
    public final LinearLayout weiboLayout;
    private final View.OnClickListener onClickListener8;
    private final View.OnClickListener onClickListener7;
    private final View.OnClickListener onClickListener3;
    private final View.OnClickListener onClickListener4;
    private final View.OnClickListener onClickListener5;
    private final View.OnClickListener onClickListener6;
    private final View.OnClickListener onClickListener2;
    private final View.OnClickListener onClickListener1;

    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Three views with no expressions are captured by id into slots 13 to 15, out of 16 slots
        // in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_username_layout, 13);
        sViewsWithIds.put(R.id.login_password_layout, 14);
        sViewsWithIds.put(R.id.separation_line, 15);
    }


    public Login2Binding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observable slot, used for the view model.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.qqLayout = (LinearLayout) bindings[12];
        this.qqLayout.setTag(null);
        this.logoImage = (SimpleImageView) bindings[3];
        this.logoImage.setTag(null);
        this.sendCodeText = (TextView) bindings[8];
        this.sendCodeText.setTag(null);
        this.unusedLayout = (LinearLayout) bindings[14];
        this.passwordEdit = (EditText) bindings[6];
        this.passwordEdit.setTag(null);
        this.phoneEdit = (ClearEditText) bindings[5];
        this.phoneEdit.setTag(null);
        this.usernameLayout = (LinearLayout) bindings[13];
        this.buttonLayout = (RelativeLayout) bindings[0];
        this.buttonLayout.setTag(null);
        this.backIcon = (IconFontView) bindings[1];
        this.backIcon.setTag(null);
        this.forgetPasswordText = (TextView) bindings[2];
        this.forgetPasswordText.setTag(null);
        this.passwordVisibilityIcon = (IconFontView) bindings[7];
        this.passwordVisibilityIcon.setTag(null);
        this.registerText = (TextView) bindings[9];
        this.registerText.setTag(null);
        this.separationLine = (LinearLayout) bindings[15];
        this.userNameText = (TextView) bindings[4];
        this.userNameText.setTag(null);
        this.wechatLayout = (LinearLayout) bindings[11];
        this.wechatLayout.setTag(null);
        this.weiboLayout = (LinearLayout) bindings[10];
        this.weiboLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.onClickListener7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.onClickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.onClickListener4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.onClickListener5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.onClickListener6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.onClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.onClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is in every mask tested in executeBindings, so this bit alone refreshes
                // every view and attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                // Variable id 250 selects the view model. Any other id returns false.
                case 250: {
                    setViewModel((LoginViewModel) variable);
                    break;
                }
                default: {
                    variableSet = false;
                    break;
                }
            }
        return variableSet;
    }

    public void setViewModel(LoginViewModel viewModel) {
        // Moves observation slot 0 to the new model so that its property changes reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is part of every view-model mask, so a new model refreshes every view it drives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public LoginViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel viewModel, int fieldId) {
        // fieldId 0 means the whole object changed and is treated like a replacement. Each other
        // known id sets a single bit, and unknown ids return false with no rebind.
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 103 : {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 146 : {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 150 : {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 205 : {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 244 : {
                synchronized (this) {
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
            // The bits are copied and cleared under the lock, so a change during this pass
            // triggers a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        String viewModelUserName = null;
        String viewModelIconUrl = null;
        String viewModelPwd = null;
        boolean passwordHidden;
        boolean viewModelIsShowPwd;
        String eyeIconText;
        boolean phoneNotEmpty;
        String viewModelPhoneNu;

        // 0x7f covers the six view-model bits plus 0x40. When none is set, every derived local
        // stays null or false.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    viewModelIsShowPwd = viewModel.isShowPwd();
                } else {
                    viewModelIsShowPwd = false;
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModelIsShowPwd) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // A visible password gets the open-eye icon text and a hidden one the closed-eye
                // text. passwordHidden is the inverse flag passed to setPassword, and a null model
                // counts as hidden.
                if (viewModelIsShowPwd) {
                    eyeIconText = getRoot().getResources().getString(R.string.icon_open_eye);
                } else {
                    eyeIconText = getRoot().getResources().getString(R.string.icon_close_eye);
                }
                passwordHidden = !viewModelIsShowPwd;
            } else {
                eyeIconText = null;
                viewModelIsShowPwd = false;
                passwordHidden = false;
            }
            // Each getter runs only when its own property bit, 0x1 or 0x40 is set. Otherwise the
            // local stays null and the matching view is not written below.
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                viewModelUserName = viewModel.getUserName();
            }
            if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
                viewModelIconUrl = viewModel.getIconUrl();
            }
            if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                viewModelPwd = viewModel.getPassword();
            }
            // 0x69 also includes the password bit 0x20, because the login button depends on both
            // the phone and the password.
            if ((dirtyFlags & 0x69L) != 0) {
                if (viewModel != null) {
                    viewModelPhoneNu = viewModel.getPhoneNu();
                } else {
                    viewModelPhoneNu = null;
                }
                // Emptiness is decided by StringUtil.isEmpty2. A null model gives a null phone.
                phoneNotEmpty = !StringUtil.isEmpty2(viewModelPhoneNu);
                if ((dirtyFlags & 0x69L) != 0) {
                    if (phoneNotEmpty) {
                            // 0x1000 marks a non-empty phone, and the next block tests it before
                            // reading the password.
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x800L;
                    }
                }
            } else {
                phoneNotEmpty = false;
                viewModelPhoneNu = null;
            }
        } else {
            viewModelIsShowPwd = false;
            eyeIconText = null;
            phoneNotEmpty = false;
            viewModelPwd = null;
            viewModelUserName = null;
            viewModelIconUrl = null;
            passwordHidden = false;
            viewModelPhoneNu = null;
        }
        boolean loginEnabled;
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                // The password is read again because the earlier read only happens under 0x61. A
                // phone-only change (0x8) would otherwise leave viewModelPwd null.
                viewModelPwd = viewModel.getPassword();
            }
            loginEnabled = !StringUtil.isEmpty2(viewModelPwd);
        } else {
            loginEnabled = false;
        }
        Drawable loginBackground;
        int loginTextColor;
        if ((dirtyFlags & 0x69L) != 0) {
            // login is enabled only when both phone number and password are filled in
            if (!phoneNotEmpty) {
                loginEnabled = false;
            }
            // Example: with phone "12345" and password "", 0x1000 is set but loginEnabled is
            // false. The button then gets blue_login_textcolor, the non-clickable background, and
            // clicking disabled.
            if (loginEnabled) {
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
            } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
            }
            loginTextColor = loginEnabled ? getColorFromResource(getRoot(), R.color.white)
                    : getColorFromResource(getRoot(), R.color.blue_login_textcolor);
            loginBackground = loginEnabled ? getDrawableFromResource(getRoot(), R.drawable.login_button_blue_selector) : getDrawableFromResource(getRoot(), R.drawable.login_button_no_clickable_bg);
        } else {
            loginTextColor = 0;
            loginEnabled = false;
            loginBackground = null;
        }
        // Attached only on a full rebind. The click and text listeners read the view model when
        // they fire, so a new model does not require reattaching them.
        if ((dirtyFlags & 0x40L) != 0) {
                this.qqLayout.setOnClickListener(onClickListener8);
                TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordListener);
                TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneListener);
                this.backIcon.setOnClickListener(onClickListener1);
                this.forgetPasswordText.setOnClickListener(onClickListener2);
                this.passwordVisibilityIcon.setOnClickListener(onClickListener3);
                this.registerText.setOnClickListener(onClickListener5);
                TextViewBindingAdapter.setTextWatcher(this.userNameText, null, null, null, userNameListener);
                this.wechatLayout.setOnClickListener(onClickListener7);
                this.weiboLayout.setOnClickListener(onClickListener6);
        }
        if ((dirtyFlags & 0x43L) != 0) {
                // Static adapter on LoginViewModel. It runs when the icon url changes, when the
                // model is replaced, or on a full rebind.
                LoginViewModel.bindIconUrl(this.logoImage, viewModelIconUrl);
        }
        if ((dirtyFlags & 0x69L) != 0) {
                ViewBindingAdapter.setBackground(this.sendCodeText, loginBackground);
                this.sendCodeText.setTextColor(loginTextColor);
                // The listener is always set, but clickable follows loginEnabled, so login is
                // reached only when both fields are filled.
                ViewBindingAdapter.setOnClick(this.sendCodeText, onClickListener4, loginEnabled);
        }
        if ((dirtyFlags & 0x51L) != 0) {
                // The view-model adapter and setPassword both receive the visibility state, and
                // the eye icon's text is updated alongside them.
                LoginViewModel.bindShowPassword(this.passwordEdit, viewModelIsShowPwd);
                TextViewBindingAdapter.setPassword(this.passwordEdit, passwordHidden);
                TextViewBindingAdapter.setText(this.passwordVisibilityIcon, eyeIconText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                TextViewBindingAdapter.setText(this.passwordEdit, viewModelPwd);
        }
        // Uses 0x49 instead of 0x69, so the phone text is not rewritten when only the password
        // changed.
        if ((dirtyFlags & 0x49L) != 0) {
                TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneNu);
        }
        if ((dirtyFlags & 0x45L) != 0) {
                TextViewBindingAdapter.setText(this.userNameText, viewModelUserName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.peldator.login.LoginViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids map as follows: 1 back icon, 2 forgot-password text, 3 eye icon, 4 login
        // button, 5 register text, and 6 to 8 the three social-login rows, each calling its own
        // login method. Clicks made while no view model is bound are dropped.
        switch(sourceId) {
            case 7: {
                // viewModel.loginWechat()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loginWechat();
                }
                break;
            }
            case 8: {
                // viewModel.loginQQ()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loginQQ();
                }
                break;
            }
            case 3: {
                // viewModel.togglePwdVisibility()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePwdVisibility();
                }
                break;
            }
            case 4: {
                // viewModel.login()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.login();
                }
                break;
            }
            case 5: {
                // viewModel.toRegister()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toRegister();
                }
                break;
            }
            case 6: {
                // viewModel.loginWeibo()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loginWeibo();
                }
                break;
            }
            case 2: {
                // viewModel.forgetPassword()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.forgetPassword();
                }
                break;
            }
            case 1: {
                // viewModel.onBackClick()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClick();
                }
                break;
            }
        }
        return;
    }
    public static Login2Binding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Login2Binding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The overloads that take a parent go through DataBindingUtil. The ones without a parent
        // inflate a detached view and then bind it.
        return (Login2Binding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login2, viewGroup, attachToRoot, bindingComponent);
    }
    public static Login2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Login2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login2, null, false), bindingComponent);
    }
    public static Login2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static Login2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_login2 is accepted. Any other view throws.
        if (!"layout/activity_login2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Login2Binding(bindingComponent, view);
    }
}
