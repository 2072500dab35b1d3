package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.peldator.R;
import com.peldator.views.IconFontView;

/**
 * Binding for the add finance dialog. It has no variables and only exposes the close button and
 * grid view.
 */
public class DialogFinanceAddBinding extends android.databinding.am {
    
    private static final android.databinding.am.b_2 sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 holds the layout root, hence 3 slots in
     * the constructor.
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

    public DialogFinanceAddBinding(android.databinding.j bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Only the root has its tag cleared; the id-mapped views keep theirs.
        this.closeButton = (IconFontView) bindings[1];
        this.financeGridView = (GridView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        f();
    }
    
    @Override
    public void f() {
        synchronized(this) {
                // 0x1 is the only flag, and e() reads nothing from it.
                dirtyFlags = 0x1L;
        }
        j();
    }

    @Override
    public boolean g() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable) {
        // No variables, so every id returns false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void e() {
        // Clears the pending flag. With no bound expressions, nothing else runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static DialogFinanceAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.k.a());
    }
    public static DialogFinanceAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.j bindingComponent) {
        return (DialogFinanceAddBinding)android.databinding.k.a(inflater, R.layout.dialog_finance_add, root, attachToRoot, bindingComponent);
    }
    public static DialogFinanceAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.k.a());
    }
    public static DialogFinanceAddBinding inflate(LayoutInflater inflater, android.databinding.j bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_finance_add, null, false), bindingComponent);
    }
    public static DialogFinanceAddBinding bind(View view) {
        return bind(view, android.databinding.k.a());
    }
    public static DialogFinanceAddBinding bind(View view, android.databinding.j bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, including an untagged view.
        if (!"layout/dialog_finance_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFinanceAddBinding(bindingComponent, view);
    }
}
