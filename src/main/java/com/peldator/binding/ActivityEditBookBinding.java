/*
 * Binds the activity_edit_book layout to an AccountBookEditViewModel. The view model's bookName is
 * shown in bookNameInput and written back from it, and the delete and save views call
 * showAccountBookDialog and save. The same view model is handed to an included title-bar binding.
 * Changes mark bits in dirtyFlags, and executeBindings applies them and then runs the included
 * binding's pending work in the same pass. invalidateAll and hasPendingBindings also reach the
 * included binding, so it is redrawn and checked together with this one.
 */
package com.peldator.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.book.AccountBookEditViewModel;
import com.peldator.views.ClearEditText;
import com.peldator.widget.AutofitTextView;

public class ActivityEditBookBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * This describes the one included layout: databinding_title_view sits inside the root view
     * (slot 0), and its binding is placed in slot 4 of the view array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"databinding_title_view"}, new int[]{4}, new int[]{R.layout.databinding_title_view});
        sViewsWithIds = new SparseIntArray();
        // These views are referenced only by id, at slots 5 and 6, with nothing bound to them.
        sViewsWithIds.put(R.id.new_product_info, 5);
        sViewsWithIds.put(R.id.book_bg_data_gridview, 6);
    }

/**
 * This is package-private so EditBookNameCallback can read the current view model. It is null
 * until setVm is called.
 */
AccountBookEditViewModel vm;
    private android.databinding.InverseBindingListener nameCallback = new EditBookNameCallback(this);
    /**
     * The bits are 0x1 for the view model replaced or all properties changed, 0x2 for bookName and
     * 0x4 for a full invalidate. The value starts with every bit set until the constructor narrows
     * it to 0x4.
     */
    private long dirtyFlags = -1L;
    public final GridView bookGridView;
    /**
     * This is the included title bar's own binding. It keeps its own dirty state, which this class
     * invalidates, checks and executes.
     */
    private final DatabindingTitleViewBinding titleBinding;
    private final LinearLayout rootLayout;
    private final AutofitTextView deleteButton;
    private final TextView saveButton;
    public final LinearLayout newProductInfo;
    public final ClearEditText bookNameInput;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener showDialogClickListener;

    public ActivityEditBookBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        // The 7 slots are the root, bookNameInput, the delete and save views, the included binding
        // and the two id-only views.
        Object[] os = mapBindings(bindingComponent, view, 7, includes, sViewsWithIds);
        bookGridView = (GridView) os[6];
        titleBinding = (DatabindingTitleViewBinding) os[4];
        rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);
        deleteButton = (AutofitTextView) os[2];
        deleteButton.setTag(null);
        saveButton = (TextView) os[3];
        saveButton.setTag(null);
        newProductInfo = (LinearLayout) os[5];
        bookNameInput = (ClearEditText) os[1];
        bookNameInput.setTag(null);
        setRootTag(view);
        // Callback id 1 is set on deleteButton and calls showAccountBookDialog. Id 2 is set on
        // saveButton and calls save.
        saveClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        showDialogClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This runs after every final field is set, so the first pass sees all views and
        // listeners.
        invalidateAll();
    }

    /**
     * This sets only the full-invalidate bit, which every mask here includes, and also invalidates
     * the included title binding so both are fully redrawn.
     */
    @Override

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * The binding is pending if it has dirty bits of its own or if the included title binding
     * does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 252, vm, is accepted. Other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 252: // vm
                setVm((AccountBookEditViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }


    /**
     * This subscribes to the new view model in local field slot 0, marks bit 0x1, announces
     * property 252 and schedules a rebind.
     */
    public void setVm(AccountBookEditViewModel vm) {
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    /**
     * This returns the object last passed to setVm, which may be null.
     */
    public AccountBookEditViewModel getViewModel() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AccountBookEditViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 25 (bookName) sets bit 0x2, and id 0 (all properties) sets 0x1. Any other id
     * returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(AccountBookEditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: { // all properties
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 25: { // bookName
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * For example, a bookName change in the model sets 0x2, which matches mask 0x7 but not 0x5 or
     * 0x4. bookNameInput's text is rewritten, while the title binding keeps its view model and no
     * listeners are reattached.
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means bits set during the pass wait for the next
        // one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String vmBookName = null;
        com.peldator.main.finance.book.AccountBookEditViewModel vm = this.vm;

        // With no vm bound, vmBookName stays null and the input is given null text.
        if ((dirtyFlags & 0x7) != 0) {


            if ((dirtyFlags & 0x7) != 0) {

                if (vm != null) {
                    // read vm.bookName
                    vmBookName = vm.getBookName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5) != 0) {

            // The title binding depends only on which view model is bound, so it is updated when
            // vm is replaced or on a full invalidate, not on bookName changes.
            this.titleBinding.setViewModel(vm);
        }
        if ((dirtyFlags & 0x4) != 0) {

            // These listeners never change, so they are attached only on the full-invalidate pass.
            this.deleteButton.setOnClickListener(this.showDialogClickListener);
            this.saveButton.setOnClickListener(this.saveClickListener);
            // Only the inverse listener is supplied, so each edit of bookNameInput calls
            // EditBookNameCallback.onChange, which writes the text back to vm.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bookNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nameCallback);
        }
        if ((dirtyFlags & 0x7) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bookNameInput, vmBookName);
        }
        // This runs unconditionally, so the included binding's pending changes are applied in the
        // same pass as this layout's.
        this.titleBinding.executePendingBindings();
    }

    /**
     * This receives clicks from the two listeners built in the constructor, keyed by callback id.
     * vm is read at click time, so clicks before setVm do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        switch (i) {
            case 1: {
                final com.peldator.main.finance.book.AccountBookEditViewModel viewModel = this.vm;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.showAccountBookDialog();
                }
                break;
            }
            case 2: {
                final com.peldator.main.finance.book.AccountBookEditViewModel viewModel = this.vm;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.save();
                }
                break;
            }
        }
    }

    public static ActivityEditBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityEditBookBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_edit_book, root, attachToRoot, bindingComponent);
    }

    public static ActivityEditBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflates without a parent and then binds, so the tag check in bind applies.
     */
    public static ActivityEditBookBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_edit_book, null, false), bindingComponent);
    }

    public static ActivityEditBookBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditBookBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // This rejects a root view not inflated from activity_edit_book, whose tree would not
        // match the slots and casts in the constructor.
        if (!"layout/activity_edit_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditBookBinding(bindingComponent, view);
    }
}
