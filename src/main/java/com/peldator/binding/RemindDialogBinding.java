/*
 * Binds a dialog layout of icon, title, content and two button texts to a RemindDialogViewModel.
 * Each text view shows a string from the view model and is set gone when StringUtil.isEmpty2
 * reports that string empty; iconView and cancelText also take their text colors from it.
 * confirmText shows getLeftBtn() and cancelText shows getRightBtn(), and clicks on them go through
 * callbacks 1 and 2 to confirm() and cancel(). Setting the view model or a property notification
 * ORs bits into mDirtyFlags and queues a rebind, which executeBindings consumes under the lock.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.dialog.RemindDialogViewModel;
import com.peldator.views.IconFontView;

/**
 * Both click callbacks route into _internalCallbackOnClick, which picks the view-model method by
 * the callback's id.
 */
public class RemindDialogBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final IconFontView iconView;
    private final TextView contentText;
    private final TextView titleText;
    private final TextView confirmText;
    private final TextView cancelText;
    // variables
    private RemindDialogViewModel viewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    /* dirty flags
        0x1: viewModel
        0x2: viewModel leftText
        0x4: listeners and initial binding
    */
    private long mDirtyFlags = -1L;

    /**
     * Six tagged views are mapped in tag order: root, icon, content, title, confirm and cancel.
     */
    public RemindDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (IconFontView) bindings[1];
        this.iconView.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.confirmText = (TextView) bindings[4];
        this.confirmText.setTag(null);
        this.cancelText = (TextView) bindings[5];
        this.cancelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Queues the first pass, which wires both click listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 alone is enough, because it lies in masks 0x5 and 0x7 as well as the
                // listener mask.
                mDirtyFlags = 0x4L;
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
                // Variable id 250 is the only one this layout accepts; any other id returns false.
                case 250 :
                    setViewModel((RemindDialogViewModel) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(RemindDialogViewModel viewModel) {
        // Registers the view model in observed slot 0, replacing any earlier one, so its
        // notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is in masks 0x5 and 0x7, so a new view model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public RemindDialogViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RemindDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RemindDialogViewModel viewModel, int fieldId) {
        // Only ids 0 and 110 are handled. A change to title, content, icon or colors shows only
        // after a new view model or a notification with id 0; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 110: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Takes and clears the pending bits in one locked step, so a change made during
            // binding is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RemindDialogViewModel viewModel = this.viewModel;
        // When the view model is null, these defaults are what the views receive: colors 0 and
        // null strings.
        int titleVisibility = 0;
        int iconVisibility = 0;
        int viewModelRightColor = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelIcon = null;
        int viewModelIconColor = 0;
        java.lang.String viewModelRightText = null;
        int confirmVisibility;
        java.lang.String viewModelLeftText;
        int contentVisibility;
        int cancelVisibility;

        // 0x7 covers all three bits; with none set, no view is touched.
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 is 0x4 | 0x1, so these six values are reread only on the initial pass or for a
            // new view model.
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    viewModelRightColor = viewModel.getRightColor();
                    viewModelTitle = viewModel.getTitle();
                    viewModelContent = viewModel.getContent();
                    viewModelIcon = viewModel.getIcon();
                    viewModelIconColor = viewModel.getIconColor();
                    viewModelRightText = viewModel.getRightBtn();
                }
                // Each emptiness test decides only its own view's visibility. For example, an
                // empty title with non-empty content hides titleText and leaves contentText shown.
                boolean titleEmpty = com.peldator.util.StringUtil.isEmpty2(viewModelTitle);
                boolean contentEmpty = com.peldator.util.StringUtil.isEmpty2(viewModelContent);
                boolean iconEmpty = com.peldator.util.StringUtil.isEmpty2(viewModelIcon);
                boolean cancelEmpty = com.peldator.util.StringUtil.isEmpty2(viewModelRightText);
                if((dirtyFlags & 0x5L) != 0) {
                    if(titleEmpty) {dirtyFlags |= 0x10L;}
                    else {dirtyFlags |= 0x8L;}
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(contentEmpty) {dirtyFlags |= 0x400L;}
                    else {dirtyFlags |= 0x200L;}
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(iconEmpty) {dirtyFlags |= 0x40L;}
                    else {dirtyFlags |= 0x20L;}
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(cancelEmpty) {dirtyFlags |= 0x100L;}
                    else {dirtyFlags |= 0x80L;}
                }
                    // empty values hide their views
                    titleVisibility = titleEmpty ? 8 : 0;
                    iconVisibility = iconEmpty ? 8 : 0;
                    contentVisibility = contentEmpty ? 8 : 0;
                    cancelVisibility = cancelEmpty ? 8 : 0;
            } else {
                viewModelContent = null;
                titleVisibility = 0;
                viewModelIconColor = 0;
                iconVisibility = 0;
                viewModelRightColor = 0;
                viewModelIcon = null;
                viewModelRightText = null;
                viewModelTitle = null;
                contentVisibility = 0;
                cancelVisibility = 0;
            }
            // The left text is read on every pass with any bit set, including a leftText change
            // (0x2) on its own.
            if (viewModel != null) {
                // read viewModel.leftText
                viewModelLeftText = viewModel.getLeftBtn();
            } else {
                viewModelLeftText = null;
            }
            boolean confirmEmpty = com.peldator.util.StringUtil.isEmpty2(viewModelLeftText);
            if((dirtyFlags & 0x7L) != 0) {
                if(confirmEmpty) {dirtyFlags |= 0x1000L;}
                else {dirtyFlags |= 0x800L;}
            }
            // For example, field id 110 sets only 0x2. Since 0x2 & 0x5 is 0, the block above is
            // skipped, but 0x2 & 0x7 is nonzero, so confirmText alone is reread and shown or
            // hidden.
            confirmVisibility = confirmEmpty ? 8 : 0;
        } else {
            cancelVisibility = 0;
            viewModelRightColor = 0;
            viewModelContent = null;
            contentVisibility = 0;
            viewModelLeftText = null;
            viewModelTitle = null;
            viewModelIcon = null;
            viewModelIconColor = 0;
            confirmVisibility = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The icon's color, visibility and glyph text all come from the same 0x5 read.
            this.iconView.setTextColor(viewModelIconColor);
            this.iconView.setVisibility(iconVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.iconView, viewModelIcon);
            this.contentText.setVisibility(contentVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelContent);
            this.titleText.setVisibility(titleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            // cancelText takes its color from getRightColor(); confirmText gets text and
            // visibility but no color from the view model.
            this.cancelText.setTextColor(viewModelRightColor);
            this.cancelText.setVisibility(cancelVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, viewModelRightText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.confirmText.setVisibility(confirmVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, viewModelLeftText);
        }
        // Listeners are attached only on passes that carry 0x4, that is, from invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmText.setOnClickListener(mCallback1);
            this.cancelText.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Id 1 comes from confirmText and id 2 from cancelText, as wired in executeBindings.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                RemindDialogViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                // The view model is copied to a local so that the null check and the call use the
                // same object; a click with no view model does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.confirm();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RemindDialogViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                // Same local copy and null check as case 1, here leading to cancel().
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.cancel();
                }
                break;
            }
        }
    }

    /**
     * These overloads use the process-wide default DataBindingComponent.
     */
    public static RemindDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RemindDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (RemindDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.remind_dialog_layout, root, attachToRoot, bindingComponent);
    }
    public static RemindDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RemindDialogBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag and constructs the binding through bind.
        return bind(inflater.inflate(R.layout.remind_dialog_layout, null, false), bindingComponent);
    }
    public static RemindDialogBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RemindDialogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker string fails with RuntimeException before
        // the constructor casts its six tagged views.
        if (!"layout/remind_dialog_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RemindDialogBinding(bindingComponent, view);
    }
}
