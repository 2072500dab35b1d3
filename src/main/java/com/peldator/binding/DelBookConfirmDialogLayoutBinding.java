/*
 * Shows a delete-confirmation dialog whose title and message come from a view model, and sends
 * confirm and cancel taps back to it. Only setViewModel() and invalidateAll() set dirty bits.
 * executeBindings() re-reads the title and message only after one of them has run. The first pass,
 * started by invalidateAll() in the constructor, also attaches the two button listeners.
 */
package com.peldator.binding;

import android.view.View;

import com.peldator.R;

public class DelBookConfirmDialogLayoutBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleText;
    private final android.widget.TextView messageText;
    private final android.widget.TextView confirmButton;
    private final android.widget.TextView cancelButton;

    // variables
    private com.peldator.dialog.DeleteBookViewModel mViewModel;
    /**
     * 0x1 marks a new view model and 0x2 marks the first pass. The -1 start is overwritten by
     * invalidateAll() in the constructor.
     */
    private long dirtyFlags = -1L;

    // listeners
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback47;

    public DelBookConfirmDialogLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // With 0 observable slots nothing is registered, and onFieldChange() below reports no
        // change for any callback.
        super(bindingComponent, root, 0);
        // Five views are bound at indices 0 to 4. The root layout is bound only so its tag can be
        // cleared, and no value is ever written to it.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.messageText = (android.widget.TextView) bindings[2];
        this.messageText.setTag(null);
        this.confirmButton = (android.widget.TextView) bindings[3];
        this.confirmButton.setTag(null);
        this.cancelButton = (android.widget.TextView) bindings[4];
        this.cancelButton.setTag(null);
        // tag the root view
        setRootTag(root);
        // listeners
        this.mCallback46 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback47 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 alone is enough for the first pass, because mask 0x3 makes that pass read
                // the title and message too. A pending 0x1 is replaced here but still covered.
                dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 250 return false and change nothing.
        boolean variableSet = true;
        switch(variableId) {
            // 250 is the id of the viewModel variable
            case 250 :
                setViewModel((com.peldator.dialog.DeleteBookViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The view model is not observed here. Changes made inside it after this call reach the views
     * only through another setViewModel call or invalidateAll().
     */
    public void setViewModel(com.peldator.dialog.DeleteBookViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public com.peldator.dialog.DeleteBookViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no slot is registered and so no callback maps to a dirty bit or
        // starts a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing happen under one lock, so a setViewModel() call that races with
            // this pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldator.dialog.DeleteBookViewModel viewModel = mViewModel;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelTile = null;

        // The title and message are read together under the same mask. With no view model both
        // stay null and are written as null.
        if ((dirtyFlags & 0x3l) != 0) {

                if (viewModel != null) {
                    // read viewModel.getMessage()
                    viewModelContent = viewModel.getMessage();
                    // read viewModel.getTitle()
                    viewModelTile = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelContent);
        }
        // 0x2 is set by invalidateAll() for the first binding pass
        if ((dirtyFlags & 0x2l) != 0) {
            // Attached only on the first pass. The listeners read mViewModel when clicked, so they
            // keep working after setViewModel() replaces it.
            this.confirmButton.setOnClickListener(mCallback46);
            this.cancelButton.setOnClickListener(mCallback47);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // 1 is confirmButton and 2 is cancelButton, matching the listeners set in executeBindings(). Other
            // ids, or clicks while no view model is set, do nothing.
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    com.peldator.dialog.DeleteBookViewModel viewModel = mViewModel;



                    // A click before any view model is set, or after it has been set to null,
                    // calls nothing.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.confirmDelete();
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    com.peldator.dialog.DeleteBookViewModel viewModel = mViewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.cancel();
                    }
                    break;
                }
            }
    }

    public static DelBookConfirmDialogLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DelBookConfirmDialogLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the delete-dialog layout through DataBindingUtil and attaches to root only when
        // attachToRoot is true.
        return (DelBookConfirmDialogLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.del_book_confirm_dialog_layout, root, attachToRoot, bindingComponent);
    }
    public static DelBookConfirmDialogLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DelBookConfirmDialogLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the root through bind().
        return bind(inflater.inflate(R.layout.del_book_confirm_dialog_layout, null, false), bindingComponent);
    }
    public static DelBookConfirmDialogLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DelBookConfirmDialogLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Otherwise a RuntimeException reports the tag
        // actually found, which may be null.
        if (!"layout/del_book_confirm_dialog_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DelBookConfirmDialogLayoutBinding(bindingComponent, view);
    }
}
