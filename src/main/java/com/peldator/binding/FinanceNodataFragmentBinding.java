/*
 * Binds the finance empty-state layout to a FinanceAddNavigator. The constructor maps six views
 * and builds four click callbacks, and the first executeBindings() pass attaches them. Each click
 * is then forwarded through _internalCallbackOnClick(int, View) to the navigator set at that
 * moment. No view reads the navigator's state, so nothing is observed and setViewModel only stores
 * the reference and flags a pass. Instances come from the static inflate and bind methods.
 */
package com.peldator.binding;

import com.peldator.R;

public class FinanceNodataFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only nodataHeadButton, at slot 5, is found by id; this class gives it no listener or
        // bound value.
        sViewsWithIds.put(R.id.finance_nodata_head_button, 5);
    }

    private long mDirtyFlags = -1;
    
    private final android.widget.ImageView imageView;
    private final android.widget.LinearLayout headLayout;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.LinearLayout footLayout;
    public final android.widget.LinearLayout nodataHeadButton;
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Null until setViewModel is called; clicks made before then are dropped.
     */
    private com.peldator.main.finance.FinanceAddNavigator viewModel;
    
    public FinanceNodataFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 means no observed slots, which matches onFieldChange(int, Object, int) returning
        // false and setViewModel skipping updateRegistration.
        super(bindingComponent, root, 0);
        // Slot 0 is the root SwipeRefreshLayout and slots 1–4 are the four clickable views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.headLayout = (android.widget.LinearLayout) bindings[2];
        this.headLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.footLayout = (android.widget.LinearLayout) bindings[4];
        this.footLayout.setTag(null);
        this.nodataHeadButton = (android.widget.LinearLayout) bindings[5];
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings() tests, and it attaches the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after setViewModel until the next executeBindings() zeroes the flags,
            // even though that pass applies nothing for bit 0x1.
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 250 belongs to this layout; other ids return false, and a value that is
        // not a FinanceAddNavigator fails the cast.
        switch (variableId) {
            case 250 :
                setViewModel((com.peldator.main.finance.FinanceAddNavigator) variable); break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(com.peldator.main.finance.FinanceAddNavigator viewModel) {
        // Sets 0x1, which executeBindings() never tests, so a new viewModel re-applies nothing. The listeners
        // pick it up at click time.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public com.peldator.main.finance.FinanceAddNavigator getViewModel() {
        return viewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots there is nothing to dispatch, so no property change here ever
        // schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock so a setViewModel during the pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldator.main.finance.FinanceAddNavigator viewModel = this.viewModel;
    
        // True only on the first pass or after invalidateAll(); the listeners are attached once then.
        if ((dirtyFlags & 0x2L) != 0) {
                // Through the callback ids, imageView ends up calling showAddDialog(), headLayout
                // openP2pInvest(), contentLayout openFundInvest() and footLayout openBankInvest().
                this.imageView.setOnClickListener(mCallback2);
                this.headLayout.setOnClickListener(mCallback1);
                this.contentLayout.setOnClickListener(mCallback4);
                this.footLayout.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int __internalId, android.view.View callbackArg) {
        // The navigator is read at click time, so a later setViewModel takes effect without
        // re-attaching listeners; a null navigator drops the click and unknown ids do nothing.
        switch(__internalId) {
            case 2: {
                com.peldator.main.finance.FinanceAddNavigator viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.openP2pInvest();
                }
                break;
            }
            case 1: {
                com.peldator.main.finance.FinanceAddNavigator viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.showAddDialog();
                }
                break;
            }
            case 4: {
                com.peldator.main.finance.FinanceAddNavigator viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.openBankInvest();
                }
                break;
            }
            case 3: {
                com.peldator.main.finance.FinanceAddNavigator viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.openFundInvest();
                }
                break;
            }
        }
    }
    public static FinanceNodataFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent; attachToRoot decides whether the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FinanceNodataFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FinanceNodataFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_finance_nodata, root, attachToRoot, bindingComponent);
    }
    public static FinanceNodataFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FinanceNodataFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_finance_nodata with no parent and unattached, then validates and binds
        // it through bind(View, DataBindingComponent).
        return bind(inflater.inflate(R.layout.fragment_finance_nodata, null, false), bindingComponent);
    }
    public static FinanceNodataFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FinanceNodataFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying fragment_finance_nodata's root tag is accepted; any other view
        // throws before a binding is built.
        if (!"layout/fragment_finance_nodata_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FinanceNodataFragmentBinding(bindingComponent, view);
    }
}
