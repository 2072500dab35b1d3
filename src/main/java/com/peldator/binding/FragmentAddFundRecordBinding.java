/*
 * Keeps a FundTabViewModel's selected button id and the tab RadioGroup in step. Setting or
 * changing the model ORs a dirty bit, and executeBindings then checks the matching radio button.
 * The first pass after invalidateAll also hooks FundRecordSelectBtnListener onto the group, which
 * writes the user's picks back through setSelectBtnId. Every access to mDirtyFlags after
 * construction holds the binding's lock.
 */
package com.peldator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.peldator.R;
import com.peldator.main.finance.fund.fastrecord.FundTabViewModel;

/**
 * Binds a FundTabViewModel to the tab RadioGroup. Dirty bits: 0x1 view model replaced or field 0,
 * 0x2 field 185, 0x4 set only by invalidateAll().
 */
public class FragmentAddFundRecordBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Views listed here are looked up by id and fill indices 2 to 5 of the mapped array; the
     * container and the group at 0 and 1 come from binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fund_tab_add_purchase, 2);
        sViewsWithIds.put(R.id.fund_tab_scheduled, 3);
        sViewsWithIds.put(R.id.fund_tab_shorthand, 4);
        sViewsWithIds.put(R.id.fund_add_viewpager, 5);
    }

    public final com.peldator.views.NoScrollViewPager fundAddViewpager;
    public final android.widget.RadioButton addPurchaseTab;
    public final android.widget.RadioButton scheduledTab;
    public final android.widget.RadioButton shorthandTab;
    private final android.widget.LinearLayout tabContainer;
    /**
     * Package-private so FundRecordSelectBtnListener can read the checked id.
     */
    final android.widget.RadioGroup fundTabGroup;

    /**
     * Read by FundRecordSelectBtnListener on each selection change; while it is null those changes
     * are dropped.
     */
    FundTabViewModel viewModel;
    private android.databinding.InverseBindingListener tabCheckListener;
    /**
     * Starts with every bit set; invalidateAll() in the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;


    public FragmentAddFundRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.tabCheckListener = new FundRecordSelectBtnListener(this);
            final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fundAddViewpager = (com.peldator.views.NoScrollViewPager) bindings[5];
        this.addPurchaseTab = (android.widget.RadioButton) bindings[2];
        this.scheduledTab = (android.widget.RadioButton) bindings[3];
        this.shorthandTab = (android.widget.RadioButton) bindings[4];
        this.tabContainer = (android.widget.LinearLayout) bindings[0];
        this.tabContainer.setTag(null);
        this.fundTabGroup = (android.widget.RadioGroup) bindings[1];
        this.fundTabGroup.setTag(null);
        setRootTag(root);

        // Schedules the first pass, which both checks the model's button and attaches the
        // listener.
        invalidateAll();
    }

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
        // 250 is the only accepted variable id; others return false. A non-FundTabViewModel passed
        // with 250 throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
        
            case 250 : {
                setViewModel((FundTabViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    /**
     * 0x1 re-applies the checked id. A null model makes executeBindings() pass 0 to the group.
     */
    public void setViewModel(FundTabViewModel viewModel) {
        // Moves the slot 0 observer to the new model; a null model only unregisters the old one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public FundTabViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; a true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return updateViewModelField((FundTabViewModel) object, fieldId);
        }
        return false;
    }
    private boolean updateViewModelField(FundTabViewModel object, int fieldId) {
        // Field 0, the whole-object notification, sets 0x1 and field 185 sets 0x2; both fall in
        // 0x7 and re-read getSelectBtnId. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 185) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a change during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSelectBtnId = 0;
        FundTabViewModel viewModel = this.viewModel;

        // 0x7 is 0x1, 0x2 and 0x4, so any stored bit re-reads and re-applies the id.
        if (((dirtyFlags & 0x7) != 0)) {


                if (((dirtyFlags & 0x7) != 0)) {

                        if (viewModel != null) {
                            viewModelSelectBtnId = viewModel.getSelectBtnId();
                        }
                }
        }// batch finished
        if (((dirtyFlags & 0x7) != 0)) {

            // setCheckedButton checks only when the id differs from the group's current one, so
            // the listener echoing the user's pick back through the model does not check the
            // button again.
            android.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.fundTabGroup, viewModelSelectBtnId);
        }
        // 0x4 comes only from invalidateAll(), so the listener is attached on that pass only.
        if (((dirtyFlags & 0x4) != 0)) {

            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.fundTabGroup, (RadioGroup.OnCheckedChangeListener) null, tabCheckListener);
        }
    }
    public static FragmentAddFundRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddFundRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAddFundRecordBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_add_fund_record, root, attachToRoot, bindingComponent);
    }
    public static FragmentAddFundRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent, then binds through bind.
     */
    public static FragmentAddFundRecordBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_add_fund_record, null, false), bindingComponent);
    }
    public static FragmentAddFundRecordBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException when the root's tag is not this layout's marker, before any view is
     * cast.
     */
    public static FragmentAddFundRecordBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_add_fund_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddFundRecordBinding(bindingComponent, view);
    }
}
