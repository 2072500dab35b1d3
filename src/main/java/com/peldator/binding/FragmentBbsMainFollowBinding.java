/*
 * Holds the views of the fragment_bbs_main_follow layout: a FrameLayout root, a refresh layout, a
 * list, and an empty-state image and text, all exposed as public fields except the root. No view
 * takes its value from a variable, so executeBindings only clears dirtyFlags. setViewModel stores
 * nothing, and getViewModel always returns null.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.bbs.FollowFansNavigator;
import com.peldator.views.BDDRefreshLayout;

public class FragmentBbsMainFollowBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These four views are found by id and placed at array indices 1 to 4; index 0 is the
        // root.
        sViewsWithIds.put(R.id.bbs_main_follow_ref, 1);
        sViewsWithIds.put(R.id.list_bbs_follow, 2);
        sViewsWithIds.put(R.id.iv_bbs_fragment_kong, 3);
        sViewsWithIds.put(R.id.tv_bbs_fragment_kong, 4);
    }
    // views
    public final BDDRefreshLayout refreshLayout;
    public final ImageView emptyView;
    public final ListView listView;
    private final FrameLayout rootFrame;
    public final TextView emptyText;
    private long dirtyFlags = -1L;

    public FragmentBbsMainFollowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings returns 5 slots: the root plus the four views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.refreshLayout = (BDDRefreshLayout) bindings[1];
        this.emptyView = (ImageView) bindings[3];
        this.listView = (ListView) bindings[2];
        this.rootFrame = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; setRootTag then links the root view to this binding.
        this.rootFrame.setTag(null);
        this.emptyText = (TextView) bindings[4];
        setRootTag(root);
        // Sets bit 0x2 so hasPendingBindings reports true until the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
        boolean status = true;
        switch(variableId) {
            // Id 250 is accepted and reported as handled, but the value is not kept; other ids
            // return false.
            case 250 :
                break;
            default:
                status = false;
                break;
        }
        return status;
    }

    public void setViewModel(FollowFansNavigator viewModel) {
    }
    public FollowFansNavigator getViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 of local field 0 sets bit 0x1 and returns true, which schedules a rebind; any
        // other field id or local id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FollowFansNavigator) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FollowFansNavigator viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock is the whole rebind: there are no bound
        // expressions to push into the views, and hasPendingBindings then turns false.
        synchronized(this) {
                long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentBbsMainFollowBinding inflate(LayoutInflater arg0, android.view.ViewGroup arg1, boolean arg2) {
        return inflate(arg0, arg1, arg2, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBbsMainFollowBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBbsMainFollowBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bbs_main_follow, root, attachToRoot, bindingComponent);
    }
    public static FragmentBbsMainFollowBinding inflate(LayoutInflater arg0) {
        return inflate(arg0, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBbsMainFollowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, which runs the root tag check.
        return bind(inflater.inflate(R.layout.fragment_bbs_main_follow, null, false), bindingComponent);
    }

    public static FragmentBbsMainFollowBinding bind(View arg0) {
        return bind(arg0, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBbsMainFollowBinding bind(View arg0, DataBindingComponent arg1) {
        // A view whose tag is not this layout's root tag makes bind throw a RuntimeException
        // naming the tag it found.
        if (!"layout/fragment_bbs_main_follow_0".equals(arg0.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + arg0.getTag());
        }
        return new FragmentBbsMainFollowBinding(arg1, arg0);
    }
}
