/*
 * Binds the warn_remind_dialog_layout to a WarnRemindViewModel. The view model's content fills
 * messageView, its hideIcon flag shows or hides iconView, and a click on actionView calls confirm.
 * setViewModel and property changes set dirtyFlags bits, and executeBindings takes and clears them
 * under the lock and updates only the views whose mask matches.
 */
package com.peldator.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.dialog.WarnRemindViewModel;
import com.peldator.views.IconFontView;

public class WarnRemindDialogBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {
    /**
     * There are no included layouts and no id-only views; every view in the array is bound.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private WarnRemindViewModel viewModel;
    /**
     * The bits are 0x1 for the view model replaced or all properties changed, 0x2 for hideIcon,
     * 0x4 for content and 0x8 for a full invalidate. The value starts with every bit set until the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final IconFontView iconView;
    private final TextView messageView;
    private final TextView actionView;
    private final View.OnClickListener actionClickListener;

    public WarnRemindDialogBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // One observable is tracked, in local field slot 0, and the array has 4 slots, one per
        // bound view.
        super(bindingComponent, view, 1); Object[] os = mapBindings(bindingComponent, view, 4, includes, sViewsWithIds);
        rootLayout = (LinearLayout) os[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        rootLayout.setTag(null);
        iconView = (IconFontView) os[1];
        iconView.setTag(null);
        messageView = (TextView) os[2];
        messageView.setTag(null);
        actionView = (TextView) os[3];
        actionView.setTag(null);
        setRootTag(view);
        // Only one click listener is created, with callback id 1, for actionView. invalidateAll
        // runs after it is assigned, so the first pass can attach it.
        actionClickListener = new android.databinding.generated.callback.OnClickListener(this, 1); invalidateAll();
    }
    /**
     * Setting 0x8 alone is enough, because every mask in executeBindings includes it.
     */
    @Override

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Only variable id 250, the view model, is accepted. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) { 
            case 250 : // viewModel
                setViewModel((WarnRemindViewModel) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }


    /**
     * This subscribes to the new view model in slot 0, stores it, marks 0x1, announces property
     * 250 and schedules a rebind. With null, the next pass reads hideIcon as false, so iconView is
     * VISIBLE, and sets null text.
     */
    public void setViewModel(WarnRemindViewModel cViewModel) {
        updateRegistration(0, cViewModel);
        this.viewModel = cViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public WarnRemindViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) { 
            case 0 :
                return onChangeViewModel((WarnRemindViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 36 (content) sets 0x4, 95 (hideIcon) sets 0x2 and 0 sets 0x1. Any other id returns
     * false and nothing is redrawn.
     */
    private boolean onChangeViewModel(WarnRemindViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: { // all properties
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
            }
            case 36: { // content
                synchronized(this) {
                        dirtyFlags |= 0x4;
                }
                return true;
            }
            case 95: { // hideIcon
                synchronized(this) {
                        dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * For example, a hideIcon change sets 0x2, which matches mask 0xb (0x8|0x2|0x1) but not 0xd or
     * 0x8, so only iconView's visibility is rewritten.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so bits set during the pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelHideIcon = false;
        int viewModelHideIconRootLayoutAndroidViewVisibleGoneViewGONEViewVISIBLE = 0;
        java.lang.String viewModelContent = null;
        com.peldator.dialog.WarnRemindViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xf) != 0) {


            // Mask 0xd covers content changes plus the view model replaced and full-invalidate
            // bits.
            if ((dirtyFlags & 0xd) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
            }
            // Mask 0xb covers hideIcon plus the two whole-model bits. iconView is GONE when
            // hideIcon is true and VISIBLE otherwise.
            if ((dirtyFlags & 0xb) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hideIcon
                        viewModelHideIcon = viewModel.isHideIcon();
                    }
                if((dirtyFlags & 0xb) != 0) {
                    if(viewModelHideIcon) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.hideIcon ? View.GONE : View.VISIBLE
                    viewModelHideIconRootLayoutAndroidViewVisibleGoneViewGONEViewVISIBLE = ((viewModelHideIcon) ? (View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xb) != 0) {

            this.iconView.setVisibility(viewModelHideIconRootLayoutAndroidViewVisibleGoneViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xd) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, viewModelContent);
        }
        if ((dirtyFlags & 0x8) != 0) {

            // The listener never changes, so it is attached only on the full-invalidate pass.
            this.actionView.setOnClickListener(this.actionClickListener);
        }
    }
    /**
     * This does not look at the callback id; actionView's listener is the only one created. The
     * view model is read at click time, so with none bound the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        final com.peldator.dialog.WarnRemindViewModel viewModel = this.viewModel;
        final boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) { 
                viewModel.confirm();
        }
    }
    public static WarnRemindDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
    public static WarnRemindDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (WarnRemindDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.warn_remind_dialog_layout, root, attachToRoot, bindingComponent);
	}

    public static WarnRemindDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WarnRemindDialogBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // This inflates without a parent and then binds, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.warn_remind_dialog_layout, null, false), bindingComponent);
    }
    public static WarnRemindDialogBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WarnRemindDialogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // This rejects a root view not inflated from warn_remind_dialog_layout, whose tree would
        // not match the slots and casts in the constructor.
        if (!"layout/warn_remind_dialog_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WarnRemindDialogBinding(bindingComponent, view);
    }
}
