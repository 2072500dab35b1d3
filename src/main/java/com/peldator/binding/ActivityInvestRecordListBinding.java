/*
 * Ties the invest record layout to two view models. setViewModel and setButtomViewModel store a
 * model, set a dirty bit and request a rebind; executeBindings later hands each model to its
 * included layout's binding and flushes those child bindings. The constructor maps four view slots
 * and calls invalidateAll, so the first pass pushes both models. Shared state is the two model
 * fields plus mDirtyFlags, which is read and cleared under the object's lock.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.main.base.TitleBarViewModel;
import com.peldator.main.finance.p2p.TotalSummaryViewModel;

/**
 * Binds activity_invest_record_list: the title bar include takes viewModel, the bottom summary
 * include takes buttomViewModel, and recordList is found by id.
 */
public class ActivityInvestRecordListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root LinearLayout, 1 and 2 are the included title and
        // summary layouts, and 3 is the list found by its id.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"databinding_title_view", "finance_record_buttom_layout"},
            new int[] {1, 2},
            new int[] {R.layout.databinding_title_view, R.layout.finance_record_buttom_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.record_list, 3);
    }
    public final DatabindingTitleViewBinding titleBinding;
    public final FinanceRecordButtomLayoutBinding buttomBinding;
    public final ListView recordList;
    private final LinearLayout rootLayout;
    private TitleBarViewModel viewModel;
    private TotalSummaryViewModel buttomViewModel;
    /**
     * Dirty bits: 0x1 viewModel, 0x2 buttomViewModel, 0x4 full rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityInvestRecordListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBinding = (DatabindingTitleViewBinding) bindings[1];
        this.buttomBinding = (FinanceRecordButtomLayoutBinding) bindings[2];
        this.recordList = (ListView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x4 alone passes both masks, 0x5 and 0x6, in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so their views are recomputed on the next pass
        // even if the models did not change.
        titleBinding.invalidateAll();
        buttomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside an included layout also counts, so the screen reports pending until
        // every child has flushed.
        return titleBinding.hasPendingBindings() || buttomBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 250 and 26 are the ids that setViewModel and setButtomViewModel announce. An object
            // of the wrong type for either id throws ClassCastException, and any other id returns
            // false.
            case 250:
                setViewModel((TitleBarViewModel) variable);
                return true;
            case 26:
                setButtomViewModel((TotalSummaryViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(TitleBarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public void setButtomViewModel(TotalSummaryViewModel buttomViewModel) {
        this.buttomViewModel = buttomViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so only the setters and invalidateAll ever mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setButtomViewModel, the flags are 0x2. 0x2 & 0x5 is 0, so the title
        // is left alone; 0x2 & 0x6 is 2, so the summary receives buttomViewModel.
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.buttomBinding.setViewModel(buttomViewModel);
        }
        // Both children are flushed every time, so they rebind within this pass rather than
        // waiting for their own scheduled pass.
        titleBinding.executePendingBindings();
        buttomBinding.executePendingBindings();
    }

    public static ActivityInvestRecordListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_invest_record_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInvestRecordListBinding(bindingComponent, view);
    }
}
