/*
 * Binds the follow-list layout to a UserListViewModel, with the empty-state hint text as the only
 * bound value. The constructor maps five views, and setViewModel registers for the view model's
 * property notifications. onViewModelChange turns the recognised notifications into dirty bits,
 * and executeBindings() later applies them to emptyHint. The refresh layout, list and empty image
 * are public fields that this class never binds.
 */
package com.peldator.binding;

import com.peldator.R;
import com.peldator.main.bbs.UserListViewModel;

public class FollowFragmentBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id at slots 2–4; only rootLayout and emptyHint are
        // tag-bound, and only emptyHint gets a value.
        sViewsWithIds.put(R.id.follow_refresh, 2);
        sViewsWithIds.put(R.id.rv_follow, 3);
        sViewsWithIds.put(R.id.iv_follow_fragment_kong, 4);
    }

    private long mDirtyFlags = -1;
    
    public final com.peldator.views.BDDRefreshLayout refreshLayout;
    /**
     * Null until setViewModel is called; executeBindings() then writes a null hint.
     */
    private UserListViewModel viewModel;
    
    public final android.widget.ImageView emptyView;
    private final android.widget.FrameLayout rootLayout;
    public final android.support.v7.widget.RecyclerView followList;
    public final android.widget.TextView emptyHint;
    
    public FollowFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one observed slot, local field id 0, which setViewModel fills and
        // onFieldChange(int, Object, int) dispatches on.
        super(bindingComponent, root, 1);
        // Returns five slots; each cast must match the layout's view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.refreshLayout = (com.peldator.views.BDDRefreshLayout) bindings[2];
        this.emptyView = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.followList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.emptyHint = (android.widget.TextView) bindings[1];
        this.emptyHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in the 0x7 mask in executeBindings(), so the first pass sets the empty text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setViewModel, recognised property change or invalidateAll() until
            // executeBindings() zeroes the flags.
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 250 belongs to this layout; other ids return false and change nothing.
        switch (variableId) {
            case 250 :
                setViewModel((UserListViewModel) variable); break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(UserListViewModel viewModel) {
        // Moves the observation in slot 0 to the new view model so its notifications, not the old
        // one's, reach onViewModelChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public UserListViewModel getViewModel() {
        return viewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((UserListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 and id 121 sets 0x2; both fall in the single 0x7 mask, so either
     * re-reads getNoDataTip(). Other ids return false and schedule nothing.
     */
    private boolean onViewModelChange(UserListViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 121: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock so a change during the pass sets fresh
            // bits for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmptyText = null;
        com.peldator.main.bbs.UserListViewModel viewModel = this.viewModel;
    
        if ((dirtyFlags & 0x7L) != 0) {
                // A null viewModel yields null, which the next block applies to emptyHint as is;
                // both blocks test the same mask, so the read and the write always happen
                // together.
                viewModelEmptyText = ((viewModel != null) ? viewModel.getNoDataTip() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyHint, viewModelEmptyText);
        }
    }
    public static FollowFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FollowFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Uses the library's default DataBindingComponent; attachToRoot decides whether the
        // inflated view is added to root.
        return (FollowFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_follow, root, attachToRoot, bindingComponent);
    }
    public static FollowFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FollowFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_follow with no parent and unattached, then binds it.
        return bind(inflater.inflate(R.layout.fragment_follow, null, false), bindingComponent);
    }
    public static FollowFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FollowFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries fragment_follow's root tag, so a view from another layout
        // is refused before the casts.
        if (!"layout/fragment_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FollowFragmentBinding(bindingComponent, view);
    }
}
