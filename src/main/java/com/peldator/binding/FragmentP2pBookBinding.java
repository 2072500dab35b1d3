/*
 * Binds the fragment_p2p_book layout to a FinanceHeaderViewModel; its only data-driven effect is
 * overlayView's alpha, taken from the view model's titleAlpha. setViewModel or a property callback
 * sets bits in dirtyFlags, and executeBindings takes and clears them before applying the alpha.
 * expandListView is reachable by id but no expression binds it.
 */
package com.peldator.binding;

import android.util.SparseIntArray;

import com.peldator.R;

public class FragmentP2pBookBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // expandListView sits in slot 2 and is found by id, so the constructor leaves its tag
        // alone.
        sViewsWithIds.put(R.id.expandListView, 2);
    }
    // views
    public final com.peldator.views.ParallaxScollExpandableListView expandListView;
    private final android.widget.RelativeLayout rootLayout;
    private final android.view.View overlayView;
    // variables
    private com.peldator.main.finance.p2p.FinanceHeaderViewModel viewModel;
    /**
     * Bits: 0x1 view model, 0x2 the property with id 229, 0x4 full refresh; starts at -1 until
     * invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;

    public FragmentP2pBookBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed slot, the view model at slot 0.
        super(bindingComponent, root, 1);
        // Three slots: root at 0, overlayView at 1, expandListView at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.expandListView = (com.peldator.views.ParallaxScollExpandableListView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayView = (android.view.View) bindings[1];
        this.overlayView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is inside mask 0x7, so a full refresh re-reads titleAlpha.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        case 250 :
            setViewModel((com.peldator.main.finance.p2p.FinanceHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(com.peldator.main.finance.p2p.FinanceHeaderViewModel viewModel) {
        // Observes the new view model so its property changes reach onFieldChange in slot 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Same id that setVariable handles.
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public com.peldator.main.finance.p2p.FinanceHeaderViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onViewModelChanged((com.peldator.main.finance.p2p.FinanceHeaderViewModel) object, fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed view model property as dirty
    private boolean onViewModelChanged(com.peldator.main.finance.p2p.FinanceHeaderViewModel ViewModel, int fieldId) {
        // Id 0 sets 0x1 and id 229 sets 0x2; both fall inside mask 0x7, and any other id returns
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 229: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so a change during the pass schedules its own rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With no view model this 0 is applied, so overlayView becomes fully transparent.
        float viewModelTitleAlpha = 0f;
        com.peldator.main.finance.p2p.FinanceHeaderViewModel viewModel = this.viewModel;

        // 0x7 covers every bit, so any pending change re-reads titleAlpha; there is no
        // per-property split.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleAlpha
                    viewModelTitleAlpha = viewModel.getTitleAlpha();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // setAlpha exists only from API 11; older devices skip the update entirely.
            if(getBuildSdkInt() >= 11) {
                this.overlayView.setAlpha(viewModelTitleAlpha);
            }
        }
    }

    public static FragmentP2pBookBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentP2pBookBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on R.layout.fragment_p2p_book producing this binding class.
        return (FragmentP2pBookBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_p2p_book, root, attachToRoot, bindingComponent);
    }
    public static FragmentP2pBookBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentP2pBookBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_p2p_book, null, false), bindingComponent);
    }
    public static FragmentP2pBookBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentP2pBookBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root tag other than "layout/fragment_p2p_book_0", null included, throws before a
        // binding is built.
        if (!"layout/fragment_p2p_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentP2pBookBinding(bindingComponent, view);
    }
}
