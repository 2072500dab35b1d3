/*
 * Keeps a fragment's views in step with one InvestBookViewModel. setViewModel, property change
 * callbacks and invalidateAll each OR bits into dirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, reads only the model properties they cover, and writes the
 * results to the action text's visibility and the background's alpha. Clicks on the action text
 * reach _internalCallbackOnClick with index 1, which calls openAddInvest on whatever model is
 * bound at that moment. All mutable state is the viewModel field and dirtyFlags, both guarded by
 * the object's lock.
 */
package com.peldator.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.InvestBookViewModel;
import com.peldator.views.ParallaxScollHeaderListView;

/**
 * Binds an InvestBookViewModel to this screen: action text visibility and click, and background
 * alpha taken from titleAlpha.
 */
public class CustomAssetsFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * The list view is found by its id into slot 3 rather than by a binding tag, which is why its
     * tag is not cleared below.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.custom_project_listview, 3);
    }
    
    /**
     * The binding only looks this list up; nothing here writes to it.
     */
    public final ParallaxScollHeaderListView customProjectListView;
    
    private final RelativeLayout rootLayout;
    
    private final TextView actionText;
    
    private final View backgroundView;
    
    private InvestBookViewModel viewModel;
    /**
     * Dirty bits: 0x1 viewModel replaced, 0x2 showRemind, 0x4 titleAlpha, 0x8 full rebind.
     * Starting at -1 keeps hasPendingBindings true until invalidateAll.
     */
    private long dirtyFlags = -1;
    
    /**
     * Created once and reused; index 1 routes its clicks to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener actionClickListener;
    
    public CustomAssetsFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed object, viewModel, in slot 0.
        super(bindingComponent, root, 1);
        // Four slots: 0 root, 1 action text, 2 background, 3 list view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot 3 comes from sViewsWithIds, while slots 1 and 2 come from binding tags in the
        // layout, and those tags are cleared once mapped.
        this.customProjectListView = (com.peldator.views.ParallaxScollHeaderListView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText = (android.widget.TextView) bindings[1];
        this.actionText.setTag(null);
        this.backgroundView = (android.view.View) bindings[2];
        this.backgroundView.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        actionClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass; until it runs, no view shows model values.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, since both masks 0xb and 0xd include it.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the value is 0x8, and it stays so until
            // executeBindings runs and clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // There are no included layouts, so only this binding's own bits matter.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 250 is the id that setViewModel also announces. Other ids return false.
            case 250 :
                setViewModel((com.peldator.main.finance.InvestBookViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setViewModel(InvestBookViewModel viewModel) {
        // Moves change registration to the new viewModel so its property changes mark this binding
        // dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the swap under id 250.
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
                // Slot 0 is the only observed object, and the cast matches what setViewModel
                // registered there.
                return onChangeViewModel((com.peldator.main.finance.InvestBookViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(InvestBookViewModel ViewModelObj, int fieldId) {
        // 0 (whole object) maps to 0x1, 207 to 0x2 showRemind, 229 to 0x4 titleAlpha. Other ids
        // return false and cause no rebind.
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 207 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 229 :
                {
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
        // Snapshot and clear under the lock. Changes during the pass set fresh bits and schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local starts at a default and is written to a view only under the same mask that
        // computed it.
        int viewModelShowRemindGoneViewVISIBLEViewGONE = 0;
        float viewModelTitleAlpha = 0f;
        // The field is read once into a local, so the whole pass works with one model even if
        // setViewModel runs in between.
        com.peldator.main.finance.InvestBookViewModel viewModel = this.viewModel;
        boolean viewModelShowRemind = false;

        // Example: a titleAlpha change on its own gives 0x4. 0x4 & 0xb is 0, so showRemind is not
        // read and visibility is left alone. 0x4 & 0xd is 4, so only the alpha is recomputed and
        // applied.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb = 0x8 full | 0x2 showRemind | 0x1 viewModel replaced. A null viewModel counts as
            // false, so the action text is gone.
            if ((dirtyFlags & 0xbL) != 0) {

                        // read viewModel.showRemind
                        viewModelShowRemind = ((viewModel != null) ? viewModel.isShowRemind() : false);
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelShowRemind) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                        // read viewModel.showRemind ? View.VISIBLE : View.GONE
                        viewModelShowRemindGoneViewVISIBLEViewGONE = ((viewModelShowRemind) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xd = 0x8 full | 0x4 titleAlpha | 0x1 viewModel replaced. A null viewModel yields 0,
            // a fully transparent background.
            if ((dirtyFlags & 0xdL) != 0) {

                        // read viewModel.titleAlpha
                        viewModelTitleAlpha = ((viewModel != null) ? viewModel.getTitleAlpha() : 0f);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full rebind. The callback reads viewModel at click time, so it
            // survives viewModel swaps.
            this.actionText.setOnClickListener(actionClickListener);
        }
        // Example: showRemind true gives View.VISIBLE. False, or no model at all, gives View.GONE,
        // which also gives up the text's layout space.
        if ((dirtyFlags & 0xbL) != 0) {

            this.actionText.setVisibility(viewModelShowRemindGoneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // View.setAlpha needs API 11
            if(getBuildSdkInt()>=11) {
                // titleAlpha goes straight to the view, so the model decides where in the 0 to 1
                // range it falls.
                this.backgroundView.setAlpha(viewModelTitleAlpha);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int index, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.peldator.main.finance.InvestBookViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model bound, the click is dropped without any effect.
        if (viewModelJavaLangObjectNull) {



            viewModel.openAddInvest();
        }
    }
    /**
     * These inflate overloads supply the default DataBindingComponent when none is given.
     */
    public static CustomAssetsFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomAssetsFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step and passes root and attachToRoot on to
        // the inflater.
        return (CustomAssetsFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_custom_assets_fragment, root, attachToRoot, bindingComponent);
    }
    public static CustomAssetsFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomAssetsFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, so the caller must add the
        // binding's root view to a container.
        return bind(inflater.inflate(R.layout.fragment_custom_assets_fragment, null, false), bindingComponent);
    }
    public static CustomAssetsFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomAssetsFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout. A null tag also fails equals and throws.
        if (!"layout/fragment_custom_assets_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomAssetsFragmentBinding(bindingComponent, view);
    }
}
