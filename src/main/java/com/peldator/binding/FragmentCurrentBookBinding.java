/*
 * Binds the fragment_current_book layout to an InvestBookViewModel. The view model drives a title
 * text, whose visibility follows showRemind and which opens the add-invest action when tapped, and
 * a plain view whose alpha follows titleAlpha; a parallax list is exposed as listView. Setting the
 * model, or a property change reported on it, ORs a bit into dirtyFlags and schedules a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose mask
 * matches.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.InvestBookViewModel;
import com.peldator.views.ParallaxScollListView;

public class FragmentCurrentBookBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list is the only view found by id, at index 3; the root and the two tagged views
        // fill indices 0 to 2.
        sViewsWithIds.put(R.id.current_listview, 3);
    }
    // views
    public final ParallaxScollListView listView;
    private final RelativeLayout rootLayout;
    private final TextView titleText;
    private final View alphaView;
    /**
     * Built once with source id 1 and attached to the title in executeBindings on the
     * invalidate-all pass.
     */
    private final android.view.View.OnClickListener clickListener;
    // variables
    private InvestBookViewModel viewModel;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showRemind
        flag 2 (0x4L): viewModel.titleAlpha
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    private long dirtyFlags = -1L;

    public FragmentCurrentBookBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: the view model, registered as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (ParallaxScollListView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.alphaView = (View) bindings[2];
        this.alphaView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of every mask in executeBindings, so this bit alone refreshes both alpha
            // and visibility and attaches the click listener.
            dirtyFlags = 0x8L;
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
            // 250 is the only variable id accepted; any other id returns false.
            case 250 :
                setViewModel((com.peldator.main.finance.InvestBookViewModel) variable);
                break;
            default:
                status = false;
                break;
        }
        return status;
    }

    public void setViewModel(InvestBookViewModel viewModel) {
        // Moves change observation to the new model as local field 0; a null model is allowed and
        // reads as showRemind false and alpha 0 on the next pass.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public InvestBookViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((InvestBookViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(InvestBookViewModel viewModel, int fieldId) {
        // Field id 0 marks the whole model dirty, while 207 and 229 set the showRemind and
        // titleAlpha bits listed in the flag mapping. Unknown ids return false and schedule
        // nothing.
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
            case 229: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a change flagged during this pass set new
            // bits and schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        boolean viewModelShowRemind = false;
        float viewModelTitleAlpha = 0;
        int viewModelShowRemindViewTitleTextAndroidViewVISIBLEViewTitleTextAndroidViewGONE = 0;
        com.peldator.main.finance.InvestBookViewModel viewModel = this.viewModel;

        // Each mask combines the model bit, one property bit and the 0x8 invalidate bit: 0xd for
        // titleAlpha and 0xb for showRemind. For example, a lone titleAlpha change gives 0x4,
        // which matches 0xd but not 0xb, so the alpha is reread and set while the title's
        // visibility is left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            // With no model the alpha stays 0, which leaves alphaView fully transparent.
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                // read viewModel.titleAlpha
                viewModelTitleAlpha = viewModel.getTitleAlpha();
            }
            if((dirtyFlags & 0xbL) != 0) {
                // A null model keeps showRemind false, so the title text is set to GONE.
                if (viewModel != null) {
                    // read viewModel.showRemind
                    viewModelShowRemind = viewModel.isShowRemind();
                }
                if((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= viewModelShowRemind ? 0x20L : 0x10L;
                }
                // read viewModel.showRemind ? View.VISIBLE : View.GONE
                viewModelShowRemindViewTitleTextAndroidViewVISIBLEViewTitleTextAndroidViewGONE = viewModelShowRemind ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on the invalidate-all
            // pass.
            this.titleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.titleText.setVisibility(viewModelShowRemindViewTitleTextAndroidViewVISIBLEViewTitleTextAndroidViewGONE);
        }
        // View.setAlpha exists only from API 11, so on older builds the alpha is not applied.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                this.alphaView.setAlpha(viewModelTitleAlpha);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.peldator.main.finance.InvestBookViewModel viewModel = this.viewModel;
        // The title is the only click source, so sourceId is not checked; a tap while no model is
        // set does nothing.
        if (viewModel != null) {
            viewModel.openAddInvest();
        }
    }
    public static FragmentCurrentBookBinding inflate(LayoutInflater arg0, android.view.ViewGroup arg1, boolean arg2) {
        return inflate(arg0, arg1, arg2, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCurrentBookBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentCurrentBookBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_current_book, root, attachToRoot, bindingComponent);
    }
    public static FragmentCurrentBookBinding inflate(LayoutInflater arg0) {
        return inflate(arg0, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCurrentBookBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, which runs the tag check.
        return bind(inflater.inflate(R.layout.fragment_current_book, null, false), bindingComponent);
    }

    public static FragmentCurrentBookBinding bind(View arg0) {
        return bind(arg0, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCurrentBookBinding bind(View arg0, DataBindingComponent arg1) {
        // Throws a RuntimeException naming the tag it found when the view is not this layout's
        // root.
        if (!"layout/fragment_current_book_0".equals(arg0.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + arg0.getTag());
        }
        return new FragmentCurrentBookBinding(arg1, arg0);
    }
}
