/*
 * Connects the follow_head_view layout to a FollowFansNavigator so that tapping moreText calls
 * openFollowFans(). setViewModel() registers the navigator in observer slot 0 and marks bit 0x1,
 * but executeBindings() writes nothing for that bit. Only the full-rebind bit 0x2, set by
 * invalidateAll(), attaches the single click listener. The click handler reads the navigator at
 * tap time, so it always uses whatever setViewModel() last stored.
 */
package com.peldator.binding;

import android.util.SparseIntArray;

import com.peldator.R;

public class FollowHeadViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 2 must match bindings[2] below and stay under the 3 slots passed to mapBindings(). The
        // list's tag is never cleared.
        sViewsWithIds.put(R.id.rv_my_attention, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Public and without a binding expression; callers fill this list directly.
     */
    public final android.support.v7.widget.RecyclerView attentionList;
    /**
     * The only view with a binding, and that binding is its click listener.
     */
    public final android.widget.TextView moreText;
    // variables
    private com.peldator.main.bbs.FollowFansNavigator mViewModel;

    /**
     * Bit 0x1 marks a view-model change and 0x2 a full rebind. The initial -1 is replaced when the
     * constructor calls invalidateAll().
     */
    private long mDirtyFlags = -1;
    /**
     * Built with sourceId 1, the only source, so _internalCallbackOnClick does not look at the id.
     */
    private final android.view.View.OnClickListener mCallback1;

    /**
     * bind() and inflate() check the root tag before this runs.
     */
    public FollowHeadViewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Three slots: the root at 0, moreText at 1 and attentionList at 2, the last one found by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.attentionList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.moreText = (android.widget.TextView) bindings[1];
        this.moreText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The full rebind requested by invalidateAll() is what attaches the click listener on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags; 0x2 alone is enough because executeBindings() checks no
                // other bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After setViewModel() this stays true until the next pass clears it, even though that
            // pass writes nothing for 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Same id 250 that setViewModel() passes to notifyPropertyChanged(); a value that is
            // not a FollowFansNavigator throws ClassCastException.
            case 250 :
                setViewModel((com.peldator.main.bbs.FollowFansNavigator) variable);
                return true;
        }
        return false;
    }

    /**
     * The new navigator is used from the next tap on without any view update, because the listener
     * reads mViewModel only then.
     */
    public void setViewModel(com.peldator.main.bbs.FollowFansNavigator viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public com.peldator.main.bbs.FollowFansNavigator getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.peldator.main.bbs.FollowFansNavigator) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is tracked, and it sets 0x1, which no view reads; every other id returns
     * false.
     */
    private boolean onChangeViewModel(com.peldator.main.bbs.FollowFansNavigator viewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // A pass with only 0x1 set changes no view.
        if ((dirtyFlags & 0x2L) != 0) {

                this.moreText.setOnClickListener(mCallback1);
        }
    }
    // callback impls; this layout has a single click source
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Neither sourceId nor the tapped view is consulted; a tap with no navigator set does
        // nothing.
        boolean viewModelNull;
        // localize variables for thread safety
        com.peldator.main.bbs.FollowFansNavigator viewModel = mViewModel;
        // viewModel != null
        viewModelNull = viewModel != null;
        if (viewModelNull) {

            viewModel.openFollowFans();
        }
    }
    public static FollowHeadViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes DataBindingUtil returns this binding type for follow_head_view.
     */
    public static FollowHeadViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FollowHeadViewBinding)android.databinding.DataBindingUtil.inflate(inflater, com.peldator.R.layout.follow_head_view, root, attachToRoot, bindingComponent);
    }
    public static FollowHeadViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and goes through bind(), so the root tag check applies.
     */
    public static FollowHeadViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.peldator.R.layout.follow_head_view, null, false), bindingComponent);
    }
    public static FollowHeadViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FollowHeadViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the follow_head_view layout tag is accepted; any other tag, null included, throws a
        // RuntimeException that names it.
        if (!"layout/follow_head_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FollowHeadViewBinding(bindingComponent, view);
    }
}
