/*
 * Binds one list row to a BookTypeItem, copying the item's icon, title and content into an image
 * and two text views. The static inflate and bind helpers build the binding from the layout's root
 * view. setVm, or setVariable with the id it accepts, stores the item and marks it dirty, and
 * executeBindings later pushes the values. The item is not observed, since no observed fields are
 * declared and onFieldChange always returns false. Edits made inside an item therefore reach the
 * views only when setVm is called again.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.book.BookTypeItem;

public class AddBookItemBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final ImageView iconImage;
    private final TextView nameText;
    private final TextView descriptionText;
    /**
     * Bit 0x1 marks a new item from setVm and bit 0x2 a full refresh from invalidateAll. The
     * starting value of -1 sets every bit until the constructor's invalidateAll overwrites it.
     */
    private long dirtyFlags = -1;
    private BookTypeItem viewModel;

    public AddBookItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a four-slot array from the layout's tagged views: slot 0 is the row itself, and
        // slots 1 to 3 are the icon and the two texts. Each view's tag is cleared once it is
        // stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is absorbed into the full refresh.
            // executeBindings treats both bits the same way.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 252:
                setVm((BookTypeItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Announces the change under the same id that setVariable matches, then asks for a rebind so
     * the new item reaches the views on the next pass.
     */
    public void setVm(BookTypeItem Vm) {
        this.viewModel = Vm;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    public BookTypeItem getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setVm arriving during this pass then
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIcon = 0;
        String viewModelContent = null;
        String viewModelTitle = null;
        BookTypeItem ViewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // With no item, the icon stays 0 and both texts stay null. Those defaults are still
            // written below, which blanks a reused row rather than leaving old content.
            if (ViewModel != null) {
                // read ViewModel.icon
                viewModelIcon = ViewModel.getIcon();
                // read ViewModel.content
                viewModelContent = ViewModel.getContent();
                // read ViewModel.title
                viewModelTitle = ViewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Mask 0x3 matches both a new item and a full refresh. All three views are always
            // rewritten together.
            BookTypeItem.setSrcRes(this.iconImage, viewModelIcon);
            TextViewBindingAdapter.setText(this.nameText, viewModelTitle);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelContent);
        }
    }

    public static AddBookItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddBookItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AddBookItemBinding) DataBindingUtil.inflate(inflater, R.layout.add_book_item, root, attachToRoot, bindingComponent);
    }

    public static AddBookItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then runs the tag check in bind. The returned root is not
     * attached anywhere.
     */
    public static AddBookItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.add_book_item, null, false), bindingComponent);
    }

    public static AddBookItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view whose root tag is not this layout's marker string. A view from another
     * layout throws here instead of being cast into the wrong fields.
     */
    public static AddBookItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/add_book_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddBookItemBinding(bindingComponent, view);
    }
}
