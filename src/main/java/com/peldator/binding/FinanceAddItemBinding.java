/*
 * Binds a FinanceAddViewModel to a row made of an IconFontView and a TextView: the icon view gets
 * the model's icon text and colour, the text view its name. Property changes come in through
 * onFieldChange() as dirty bits, and executeBindings() takes and clears those bits under the lock,
 * calls only the getters they require and writes only the matching views. setViewModel() swaps the
 * observed model and requests a rebind, while invalidateAll() makes the next pass write every
 * value.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.peldator.dialog.FinanceAddViewModel;

/**
 * Dirty bits: 0x1 new view model or property id 0, 0x2 id 98, 0x4 id 99, 0x8 id 116, 0x10 full
 * rebind.
 */
public class FinanceAddItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sBindingIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout root;
    private final com.peldator.views.IconFontView icon;
    private final android.widget.TextView text;
    private FinanceAddViewModel viewModel;
    /**
     * All bits set until the constructor's invalidateAll() narrows it to 0x10.
     */
    private long mDirtyFlags = -1;

    public FinanceAddItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Maps three tagged views: index 0 the row root, 1 the icon, 2 the text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sBindingIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (com.peldator.views.IconFontView) bindings[1];
        this.icon.setTag(null);
        this.text = (android.widget.TextView) bindings[2];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Leaves only 0x10, which every mask in executeBindings() contains, so the next update sets all three
     * values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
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
        // Only variable id 250 is accepted; any other id returns false, and a value of another
        // type fails at the cast.
        boolean variableSet = true;
        switch(variableId) {
            case 250 :
                setViewModel((FinanceAddViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FinanceAddViewModel viewModel) {
        // Moves the field-0 observation to the new view model so the old one no longer triggers
        // onFieldChange().
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is in every mask of executeBindings(), so name, icon and icon colour are all
            // reread from the new view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public FinanceAddViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((FinanceAddViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 98 sets 0x2, which only masks 0x1f and 0x13 contain, so it reruns getIcon() and resets
     * just the icon text; ids 99 and 116 do the same for the colour (0x15) and the name (0x19).
     * Unknown ids return false and set nothing.
     */
    private boolean onViewModelChanged(FinanceAddViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 98: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 99: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 116: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps a change that arrives during this
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIconColor = 0;
        java.lang.String viewModelIcon = null;
        java.lang.String viewModelName = null;
        com.peldator.dialog.FinanceAddViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


                // Each getter runs only when its own bit, 0x1 or 0x10 is set, and never on a null
                // view model; with null the defaults null and 0 are written, giving empty texts
                // and colour value 0.
                if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                }
                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.iconColor
                    viewModelIconColor = viewModel.getIconColor();
                }
        }
        // Without the bit the view is left alone, since writing the null default would clear a
        // value that did not change.
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.icon, viewModelIcon);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.icon.setTextColor(viewModelIconColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.text, viewModelName);
        }
    }
    public static FinanceAddItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates finance_add_item through DataBindingUtil with parent and attachToRoot passed
     * unchanged.
     */
    public static FinanceAddItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FinanceAddItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.peldator.R.layout.finance_add_item, root, attachToRoot, bindingComponent);
    }
    public static FinanceAddItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind() and its tag check.
     */
    public static FinanceAddItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.peldator.R.layout.finance_add_item, null, false), bindingComponent);
    }
    public static FinanceAddItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FinanceAddItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, including a null tag, throws
        // RuntimeException naming the tag before a binding is created.
        if (!"layout/finance_add_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FinanceAddItemBinding(bindingComponent, view);
    }
}
