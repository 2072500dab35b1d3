/*
 * Binds one book row to an OtherBookItemViewModel, showing its icon font text and book name and
 * forwarding row clicks to the view model's onClick. setViewModle, or a property change on the
 * observed view model, sets bits in mDirtyFlags and requests a rebind. executeBindings reads and
 * clears them and sets only the text views whose masks match. The static inflate and bind methods
 * check the layout tag before constructing.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.book.OtherBookItemViewModel;
import com.peldator.views.IconFontView;

public class OtherBookItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The single listener, with source id 1, is attached to the root.
     */
    private final View.OnClickListener mListener1;
    // Bit 0: view model, bits 1-2: its observed fields, bit 3: rebind everything
    private long mDirtyFlags;
    private final IconFontView iconView;
    private com.peldator.main.finance.book.OtherBookItemViewModel mViewModel;
    private final LinearLayout mRoot;
    private final TextView titleText;

    /**
     * Registers the view model as observed field 0, sets bit 0 so both texts refresh, and
     * schedules a rebind. The variable id 251 is the one setVariable routes here.
     */
    public void setViewModle(com.peldator.main.finance.book.OtherBookItemViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
        return;
    }

    public com.peldator.main.finance.book.OtherBookItemViewModel getViewModle() {
        return this.mViewModel;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone forces a full rebind, since masks 15, 13, 11 and 8 all contain it, and
            // only this bit reattaches the click listener.
            this.mDirtyFlags = 0x8;
        }
        requestRebind();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0x0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch (variableId) {
            default: {
                handled = false;
                break;
            }
            case 251: {
                setViewModle((com.peldator.main.finance.book.OtherBookItemViewModel) variable);
                break;
            }
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                changed = onChangeViewModel((com.peldator.main.finance.book.OtherBookItemViewModel) object, fieldId);
                break;
            }
        }
        return changed;
    }

    /**
     * Property 25 sets bit 2, which only the title (mask 13) reads, and property 100 sets bit 1,
     * which only the icon (mask 11) reads. Id 0 marks the whole view model, and other ids return
     * false with no bit set.
     */
    private boolean onChangeViewModel(com.peldator.main.finance.book.OtherBookItemViewModel object, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            default: {
                changed = false;
                break;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1;
                }
                break;
            }
            case 25: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4;
                }
                break;
            }
            case 100: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2;
                }
                break;
            }
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        String bookName = null;
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes arriving during binding
        // start another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.peldator.main.finance.book.OtherBookItemViewModel viewModel = this.mViewModel;
        String iconFont = null;
        // For example, a change of property 100 sets 0x2: 2 & 11 is nonzero, so the icon text is
        // read and set again, while 2 & 13 is zero, so the title is left as it is. With no view
        // model, both texts are set to null.
        if ((dirtyFlags & 15) != 0) {
            if (((dirtyFlags & 13) != 0) && (viewModel != null)) {
                bookName = viewModel.getBookName();
            }
            if (((dirtyFlags & 11) != 0) && (viewModel != null)) {
                iconFont = viewModel.getIconFont();
            }
        }
        // The listener never changes, so it is attached only on a full rebind, which the
        // constructor triggers.
        if ((dirtyFlags & 8) != 0) {
            this.mRoot.setOnClickListener(this.mListener1);
        }
        if ((dirtyFlags & 11) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.iconView, iconFont);
        }
        if ((dirtyFlags & 13) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookName);
        }
        return;
    }

    public OtherBookItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The -1 is replaced by invalidateAll at the end of the constructor, leaving only bit 3
        // set for the first pass.
        this.mDirtyFlags = -1;
        // mapBindings returns the three tagged views by index, and each plain tag is cleared after
        // lookup.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iconView = ((IconFontView) bindings[1]);
        this.iconView.setTag(null);
        this.mRoot = ((LinearLayout) bindings[0]);
        this.mRoot.setTag(null);
        this.titleText = ((TextView) bindings[2]);
        this.titleText.setTag(null);
        setRootTag(root);
        this.mListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
        return;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // There is only one listener, so sourceId is not checked. A click with no view model does
        // nothing.
        OtherBookItemViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
        return;
    }

    public static OtherBookItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (OtherBookItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.other_book_item, root, attachToRoot, bindingComponent);
    }

    public static OtherBookItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return OtherBookItemBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OtherBookItemBinding inflate(LayoutInflater inflater) {
        return OtherBookItemBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and goes through bind, so the layout tag is checked.
     */
    public static OtherBookItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return OtherBookItemBinding.bind(inflater.inflate(R.layout.other_book_item, null, false), bindingComponent);
    }

    public static OtherBookItemBinding bind(View root) {
        return OtherBookItemBinding.bind(root, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OtherBookItemBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including an untagged one, throws a RuntimeException.
        if ("layout/other_book_item_0".equals(root.getTag())) {
        }
        else {
            throw new RuntimeException("view tag isn\'t correct on view:" + root.getTag());
        }

        return new OtherBookItemBinding(bindingComponent, root);
    }
}
