/*
 * Binds the add-book screen layout to a BookNavigator. The constructor pulls the root, an icon and
 * a list out of the inflated view. The single click callback on the icon calls close on whatever
 * navigator is set when the click happens. The static inflate and bind helpers build instances,
 * setVm stores the navigator and requests a rebind, and executeBindings only wires the icon
 * listener.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.main.finance.book.BookNavigator;
import com.peldator.views.IconFontView;

public class AddBookBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Callback with id 1 that routes icon clicks to _internalCallbackOnClick; it is created once
     * in the constructor and attached by executeBindings.
     */
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 means the navigator was replaced and bit 2 means everything must be rebound; every
     * read and write happens under synchronized(this).
     */
    private long mDirtyFlags;
    public final ListView addBookList;
    private final LinearLayout root;
    private final IconFontView addIcon;
    private BookNavigator vm;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 2 of the bindings array is the list, found by its view id rather than by a binding
        // tag.
        sViewsWithIds.put(R.id.add_book_list, 2);
    }

    public AddBookBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Replaced by 2 when invalidateAll runs at the end of this constructor.
        mDirtyFlags = -1;
        // Three slots: 0 is the root layout, 1 the icon and 2 the list.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.addBookList = ((ListView) bindings[2]);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.addIcon = ((IconFontView) bindings[1]);
        this.addIcon.setTag(null);
        setRootTag(root);
        // The id 1 passed here comes back as _internalCallbackId on each click.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has taken and cleared the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 252:
                setVm((BookNavigator) variable);
                break;
            default:
                // Any id other than 252 is rejected without touching the navigator.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * No observer is registered on the navigator, so only a new setVm call marks this binding
     * dirty; changes inside the navigator never do.
     */
    public void setVm(BookNavigator vm) {
        this.vm = vm;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    public BookNavigator getVm() {
        return this.vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a setVm call that races with this
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BookNavigator vm = this.vm;
        // Bit 2 is only set by invalidateAll, so the listener is attached once
        if ((2 & dirtyFlags) != 0) {
            this.addIcon.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackId, View view) {
        // Reads the field at click time, so a navigator set after the listener was attached is
        // still used; with no navigator set the click is ignored.
        BookNavigator vm = this.vm;
        if (vm != null) {
            vm.close();
        }
    }

    public static AddBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AddBookBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_book, root, attachToRoot, bindingComponent);
    }

    public static AddBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AddBookBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_add_book, null, false), bindingComponent);
    }

    public static AddBookBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddBookBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; a view that lacks it, or carries another layout's
        // tag, throws.
        if ("layout/activity_add_book_0".equals(view.getTag())) {
            return new AddBookBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
