/*
 * Connects the activity_interest_assets_detail layout (a root LinearLayout, an included title view
 * and a ListView) to a CustomAssetsDetailViewModel through the Android data binding framework. The
 * constructor maps the inflated views into slots by index and then calls invalidateAll, which
 * marks the binding dirty and asks for a rebind. setViewModel and change events from the
 * registered model set the view-model bit in dirtyFlags. executeBindings later takes a snapshot of
 * those bits under the lock, clears them and passes the model on to the included title binding.
 * All dirty-flag reads and writes synchronize on this binding.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.main.finance.customize.CustomAssetsDetailViewModel;

public class InterestAssetsDetailBinding extends ViewDataBinding {

    /**
     * Three view slots: the root at slot 0 includes databinding_title_view, whose binding fills
     * slot 1.
     */
    private static final IncludedLayouts INCLUDES;
    /**
     * Views found by id rather than by include, so R.id.detail_list is placed in slot 2.
     */
    private static final SparseIntArray viewIdMap;
    public final ListView detailList;
    /**
     * Bit value 1 means the view model changed and bit value 2 means everything was invalidated;
     * starting at -1 sets every bit, and the constructor's invalidateAll then replaces this with
     * 2.
     */
    private long dirtyFlags = -1L;
    private final DatabindingTitleViewBinding titleBinding;
    private CustomAssetsDetailViewModel viewModel;
    private final LinearLayout rootLayout;

    static {
        INCLUDES = new IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[] {
            "databinding_title_view"
        }, new int[] {
            1
        }, new int[] {
            R.layout.databinding_title_view
        });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.detail_list, 2);
    }

    public InterestAssetsDetailBinding(DataBindingComponent bindingcomponent, View view) {
        // The 1 reserves one observed-field slot, which setViewModel fills through
        // updateRegistration(0, ...).
        super(bindingcomponent, view, 1);
        // The returned array is indexed by the slot numbers set up in INCLUDES and viewIdMap,
        // which is why the casts below read indexes 2, 1 and 0.
        Object[] views = mapBindings(bindingcomponent, view, 3, INCLUDES, viewIdMap);
        detailList = (ListView)views[2];
        titleBinding = (DatabindingTitleViewBinding)views[1];
        rootLayout = (LinearLayout)views[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static InterestAssetsDetailBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag) {
        return inflate(layoutinflater, viewgroup, flag, DataBindingUtil.getDefaultComponent());
    }

    public static InterestAssetsDetailBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag, DataBindingComponent bindingcomponent) {
        return (InterestAssetsDetailBinding)DataBindingUtil.inflate(layoutinflater, R.layout.activity_interest_assets_detail, viewgroup, flag, bindingcomponent);
    }

    public static InterestAssetsDetailBinding inflate(LayoutInflater layoutinflater) {
        return inflate(layoutinflater, DataBindingUtil.getDefaultComponent());
    }

    public static InterestAssetsDetailBinding inflate(LayoutInflater layoutinflater, DataBindingComponent bindingcomponent) {
        return bind(layoutinflater.inflate(R.layout.activity_interest_assets_detail, null, false), bindingcomponent);
    }

    public static InterestAssetsDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static InterestAssetsDetailBinding bind(View view, DataBindingComponent bindingcomponent) {
        // Only a view inflated from this exact layout carries this tag; any other view, including
        // one with a null tag, fails with the tag it actually had.
        if (!"layout/activity_interest_assets_detail_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new InterestAssetsDetailBinding(bindingcomponent, view);
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            // Taking a snapshot and clearing inside the lock means a setViewModel call that
            // arrives after this point sets a fresh bit and gets its own pass instead of being
            // lost.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        CustomAssetsDetailViewModel customassetsdetailviewmodel = viewModel;
        // Mask 3 covers both bits: after invalidateAll dirtyFlags is 2 and 3 & 2 = 2, so the model
        // is pushed even though setViewModel was never called.
        if ((3L & l) != 0L)
            titleBinding.setViewModel(customassetsdetailviewmodel);
        // The included binding is flushed on every pass, whatever the flags were.
        titleBinding.executePendingBindings();
    }

    public CustomAssetsDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bits, which is harmless because the mask in
            // executeBindings treats 2 as covering the view-model bit too.
            dirtyFlags = 2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding has any dirty bit; otherwise the answer comes
        // from the included title binding.
        boolean flag = true;
        synchronized (this) {
            if (dirtyFlags != 0L)
                return flag;
        }
        if (!titleBinding.hasPendingBindings())
            flag = false;
        return flag;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        // Local field 0 is the only one, the view model registered in setViewModel; other ids are
        // ignored.
        switch (i) {
        case 0:
            return onChangeViewModel((CustomAssetsDetailViewModel)obj, j);
        default:
            return false;
        }
    }

    private boolean onChangeViewModel(CustomAssetsDetailViewModel customassetsdetailviewmodel, int i) {
        switch (i) {
        // Only property id 0 on the model sets the view-model bit and returns true; any other
        // property id leaves the flags unchanged.
        case 0:
            synchronized (this) {
                dirtyFlags = 1L | dirtyFlags;
            }
            return true;
        default:
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        switch (i) {
        // 250 is the same variable id that setViewModel passes to notifyPropertyChanged; unknown
        // ids return false.
        case 250: 
            setViewModel((CustomAssetsDetailViewModel)obj);
            return true;
        }
        return false;
    }

    public void setViewModel(CustomAssetsDetailViewModel customassetsdetailviewmodel) {
        // Registration comes first so that change events from the new model reach onFieldChange
        // through slot 0.
        updateRegistration(0, customassetsdetailviewmodel);
        viewModel = customassetsdetailviewmodel;
        synchronized (this) {
            dirtyFlags = 1L | dirtyFlags;
        }
        notifyPropertyChanged(250);
        // Schedules executeBindings, which will see bit 1 and pass the new model on to the title
        // binding.
        super.requestRebind();
    }
}
