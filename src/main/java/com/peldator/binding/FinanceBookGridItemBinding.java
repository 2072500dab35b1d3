/*
 * Binds a BookViewModel to a grid cell: the label gets the name, the image gets an icon resource
 * through BookTypeItem.setSrcRes(), and the icon view is shown only when the model is editable and
 * opens the edit page when tapped. A model swap or a change with id 60 sets dirty bits;
 * executeBindings() takes and clears them, rereads what they require and writes the views. The tap
 * reaches _internalCallbackOnClick() through a numbered OnClickListener and is passed on only when
 * a model is set.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

import com.peldator.main.finance.book.BookTypeItem;
import com.peldator.main.finance.book.BookViewModel;

/**
 * Dirty bits: 0x1 new model or id 0, 0x2 id 60, 0x4 full rebind.
 */
public class FinanceBookGridItemBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sBindingIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The only view exposed as a public field; the others are reached only through this binding's
     * own methods.
     */
    public final android.widget.ImageView image;
    private final android.widget.LinearLayout container;
    private final com.peldator.views.IconFontView icon;
    private final android.widget.TextView label;
    /**
     * Numbered 1, but _internalCallbackOnClick() does not look at the number, since this is the
     * only listener.
     */
    private final android.view.View.OnClickListener onClickIcon;
    private BookViewModel vm;
    private long mDirtyFlags = -1;

    public FinanceBookGridItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Maps four tagged views: container at index 0, image 1, icon 2, label 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sBindingIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (com.peldator.views.IconFontView) bindings[2];
        this.icon.setTag(null);
        this.label = (android.widget.TextView) bindings[3];
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickIcon = new OnClickListener(this, 1);
        // Schedules the first pass with only 0x4 set.
        invalidateAll();
    }

    /**
     * Leaves only 0x4, which every mask in executeBindings() includes, so the next update attaches the listener
     * and sets all values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 252 is accepted; any other id returns false, and a value of another
        // type fails at the cast.
        boolean variableSet = true;
        switch(variableId) {
            case 252 :
                setVm((BookViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setVm(BookViewModel vm) {
        // Moves the field-0 observation to the new model, so the old one stops triggering
        // onFieldChange().
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized(this) {
            // 0x1 is in every mask except the listener's 0x4, so name, icon resource and editable
            // are reread; the listener stays, since it reads this.vm at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }
    public BookViewModel getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVmChanged((BookViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 60 sets 0x2, which only mask 0x7 contains, so such a change reruns isEditable() and
     * updates just the icon's visibility; name and image need 0x1 or 0x4. Unknown ids return
     * false.
     */
    private boolean onVmChanged(BookViewModel vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 60: {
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
        // Copying and clearing the flags under the lock keeps changes that arrive during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmEditable = false;
        java.lang.String vmName = null;
        int vmIconRes = 0;
        com.peldator.main.finance.book.BookViewModel vm = this.vm;

        if ((dirtyFlags & 0x7L) != 0) {


                // Name and icon resource are read together and only for a new model or a full
                // rebind, never for id 60 alone.
                if ((dirtyFlags & 0x5L) != 0 && vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                    // read vm.iconRes
                    vmIconRes = vm.getIconRes();
                }
                // isEditable() is read whenever the outer block runs, because each of the three
                // bits can change the icon's visibility.
                if (vm != null) {
                    // read vm.editable
                    vmEditable = vm.isEditable();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmEditable) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

        }
        // Only the full rebind from invalidateAll() attaches the click listener; model swaps leave
        // it in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.icon.setOnClickListener(onClickIcon);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model editable stays false and the icon is GONE, so it cannot be tapped.
            this.icon.setVisibility(vmEditable ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model vmIconRes is 0 and vmName null, and both go to the views
            // unchanged.
            BookTypeItem.setSrcRes(this.image, vmIconRes);
            TextViewBindingAdapter.setText(this.label, vmName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int mSourceId, android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.peldator.main.finance.book.BookViewModel vm = this.vm;


        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        // A tap while no model is set does nothing.
        if (vmJavaLangObjectNull) {



            vm.openEditPage();
        }
    }
    public static FinanceBookGridItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates finance_book_grid_item through DataBindingUtil with parent and attachToRoot passed
     * unchanged.
     */
    public static FinanceBookGridItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FinanceBookGridItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.peldator.R.layout.finance_book_grid_item, root, attachToRoot, bindingComponent);
    }
    public static FinanceBookGridItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind() and its tag check.
     */
    public static FinanceBookGridItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.peldator.R.layout.finance_book_grid_item, null, false), bindingComponent);
    }
    public static FinanceBookGridItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FinanceBookGridItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, including a null tag, throws
        // RuntimeException naming the tag before a binding is created.
        if (!"layout/finance_book_grid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FinanceBookGridItemBinding(bindingComponent, view);
    }
}
