/*
 * Binds the fragment_p2p_book_foot layout to an InvestBookViewModel: signInText is shown or hidden
 * by the view model's showRemind flag, and a tap on it calls openAddInvest. setViewModel and
 * property changes set bits in dirtyFlags; executeBindings takes and clears them, reads
 * isShowRemind and sets the visibility. The tap listener is attached only on a full refresh (bit
 * 0x4), which the constructor's invalidateAll provides.
 */
package com.peldator.binding;

import android.util.SparseIntArray;

import com.peldator.R;

public class FragmentP2pBookFootBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-based lookups: both views are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Visible only while showRemind is true; a tap on it calls openAddInvest.
     */
    private final android.widget.TextView signInText;
    // variables
    private com.peldator.main.finance.InvestBookViewModel viewModel;
    /**
     * Bits: 0x1 view model, 0x2 the property with id 207, 0x4 full refresh; starts at -1 until
     * invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public FragmentP2pBookFootBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Two slots: root layout at 0, signInText at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signInText = (android.widget.TextView) bindings[1];
        this.signInText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Needed so the first pass attaches clickListener, since only bit 0x4 does that.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 also lies inside mask 0x7, so a full refresh re-reads showRemind as well.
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
        // Only id 250 is handled; others return false, and a wrong type fails the cast.
        switch(variableId) {
        case 250 :
            setViewModel((com.peldator.main.finance.InvestBookViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(com.peldator.main.finance.InvestBookViewModel viewModel) {
        // Observes the new view model in slot 0 so its property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 re-reads showRemind but doesn't reattach the listener, which needs 0x4.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public com.peldator.main.finance.InvestBookViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onViewModelChanged((com.peldator.main.finance.InvestBookViewModel) object, fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed view model property as dirty
    private boolean onViewModelChanged(com.peldator.main.finance.InvestBookViewModel ViewModel, int fieldId) {
        // Id 0 sets 0x1 and id 207 sets 0x2; both lie in mask 0x7, so either re-reads showRemind,
        // and other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 207: {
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
        // Snapshot and reset under the lock so a change made during the pass gets its own rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelShowRemindViewVISIBLEViewGONE = 0;
        com.peldator.main.finance.InvestBookViewModel viewModel = this.viewModel;
        boolean viewModelShowRemind = false;

        // With no view model showRemind stays false, so signInText becomes GONE.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showRemind
                    viewModelShowRemind = viewModel.isShowRemind();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowRemind) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.showRemind ? android.view.View.VISIBLE : android.view.View.GONE
                viewModelShowRemindViewVISIBLEViewGONE = viewModelShowRemind ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // setViewModel alone never sets 0x4, so this runs on the first pass and after
            // invalidateAll.
            this.signInText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass that passed mask 0x7, so the computed visibility is always set
            // here.
            this.signInText.setVisibility(viewModelShowRemindViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // viewModel
        com.peldator.main.finance.InvestBookViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With a single listener the callbackId needs no check; the view model is read at tap
        // time, and with none set the tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.openAddInvest();
        }
    }

    public static FragmentP2pBookFootBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentP2pBookFootBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on R.layout.fragment_p2p_book_foot producing this binding class.
        return (FragmentP2pBookFootBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_p2p_book_foot, root, attachToRoot, bindingComponent);
    }
    public static FragmentP2pBookFootBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentP2pBookFootBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_p2p_book_foot, null, false), bindingComponent);
    }
    public static FragmentP2pBookFootBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentP2pBookFootBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root tag other than "layout/fragment_p2p_book_foot_0", null included, throws before
        // a binding is built.
        if (!"layout/fragment_p2p_book_foot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentP2pBookFootBinding(bindingComponent, view);
    }
}
