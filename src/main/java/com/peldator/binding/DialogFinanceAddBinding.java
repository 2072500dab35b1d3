/*
 * Holds typed references to the close button and grid view of a dialog layout that has no bound
 * variables. The constructor maps three views, the root plus two found by id, and calls
 * invalidateAll. Since nothing is observed or bound, executeBindings only clears the pending flag,
 * and setVariable and onFieldChange report every id as unhandled. The static inflate and bind
 * methods create instances, and bind checks the root's tag first.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.peldator.R;
import com.peldator.views.IconFontView;

public class DialogFinanceAddBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two view ids to slots 1 and 2 of the mapBindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialog_close_btn, 1);
        sViewsWithIds.put(R.id.finance_gridview, 2);
    }
    public final IconFontView closeButton;
    public final GridView financeGridView;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public DialogFinanceAddBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes 0 because this layout reserves no observed-field slots.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.closeButton = (IconFontView) bindings[1];
        this.financeGridView = (GridView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared here; the two id-mapped views are left as they are.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and executeBindings() reads nothing from it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true only from invalidateAll until the next executeBindings clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected with false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the pass's only effect; no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static DialogFinanceAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFinanceAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogFinanceAddBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_finance_add, root, attachToRoot, bindingComponent);
    }
    public static DialogFinanceAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFinanceAddBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_finance_add, null, false), bindingComponent);
    }
    public static DialogFinanceAddBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFinanceAddBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag differs from this layout's root tag, including a null tag.
        if (!"layout/dialog_finance_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFinanceAddBinding(bindingComponent, view);
    }
}
