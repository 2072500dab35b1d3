/*
 * Binds the bank book fragment's layout to an InvestBookViewModel. The view model's titleAlpha
 * drives the alpha of a header view, and its showRemind flag shows or hides an action text whose
 * clicks call openAddInvest. setViewModel and the observable change callbacks set bits in
 * dirtyFlags. executeBindings reads and clears those bits, rereads only the properties whose bits
 * are set and applies them. The click listener is attached on the full pass that invalidateAll
 * requests from the constructor.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.InvestBookViewModel;
import com.peldator.views.ParallaxScollHeaderListView;

public class FragmentBankBookBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the list view is found by resource id, at slot 3; slots 0 to 2 are found by binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bank_project_listview, 3);
    }

    public final ParallaxScollHeaderListView bankProjectListView;
    private final android.view.View.OnClickListener clickListener;
    private final View alphaView;
    private final RelativeLayout rootLayout;
    private final TextView actionText;
    // variables
    private InvestBookViewModel viewModel;

    /**
     * Starts with every bit set until the constructor's invalidateAll. Bits: 0x1 view model, 0x2
     * showRemind, 0x4 titleAlpha, 0x8 full rebind.
     */
    private long dirtyFlags = -1;

    public FragmentBankBookBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);

        // Slot 0 is the root layout, slot 1 the action text, slot 2 the alpha view and slot 3 the
        // list view.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.bankProjectListView = (ParallaxScollHeaderListView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText = (TextView) bindings[1];
        this.actionText.setTag(null);
        this.alphaView = (View) bindings[2];
        this.alphaView.setTag(null);
        setRootTag(view);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Comes after clickListener is built, because the full pass it requests attaches that
        // listener.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onChangeViewModel((InvestBookViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(InvestBookViewModel ViewModel, int fieldId) {
        // Maps each view-model property id to its own bit, so executeBindings rereads only what
        // changed. Unknown ids return false and cause no rebind.
        switch (fieldId) {
            // any property
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            // showRemind
            case 207:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            // titleAlpha
            case 229:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    public static FragmentBankBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBankBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBankBookBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bank_book, root, attachToRoot, bindingComponent);
    }

    public static FragmentBankBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBankBookBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_bank_book, null, false), bindingComponent);
    }

    public static FragmentBankBookBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBankBookBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_bank_book_0".equals(view.getTag())) {
            return new FragmentBankBookBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full bit alone is enough, since every mask tested in executeBindings (0xf, 0xd,
            // 0xb, 0x8) includes 0x8.
            dirtyFlags = 0x8l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // viewModel
            case 250:
                setViewModel((InvestBookViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(InvestBookViewModel ViewModel) {
        // Registers the view model in observable slot 0, so its property changes reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public InvestBookViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock; changes made during the pass set bits for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when no view model is set: alpha 0, and showRemind false, which maps to
        // GONE and hides the action text.
        float titleAlpha = 0;
        boolean showRemind = false;
        int showRemindViewVISIBLEViewGONE = 0;
        InvestBookViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfl) != 0) {


            // Mask 0xd is the full, titleAlpha or view-model bit. Example: a showRemind change
            // alone sets 0x2, and 0x2 & 0xd = 0, so titleAlpha is neither reread nor reapplied.
            if (((dirtyFlags & 0xdl) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.titleAlpha
                        titleAlpha = viewModel.getTitleAlpha();
                    }
            }
            // Mask 0xb is the full, showRemind or view-model bit; a titleAlpha change alone (0x4)
            // skips it.
            if (((dirtyFlags & 0xbl) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.showRemind
                        showRemind = viewModel.isShowRemind();
                    }
                if((dirtyFlags & 0xbl) != 0) {
                    if(showRemind) {
                            dirtyFlags |= 0x20l;
                    }
                    else {
                            dirtyFlags |= 0x10l;
                    }
                }


                    // read viewModel.showRemind ? View.VISIBLE : View.GONE
                    showRemindViewVISIBLEViewGONE = showRemind ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8l) != 0) {
            // api target 1

            this.actionText.setOnClickListener(clickListener);
        }
        // Visibility is reapplied under the same 0xb mask that computed it, while the click
        // listener above is attached only when the full bit 0x8 is set.
        if ((dirtyFlags & 0xbl) != 0) {
            // api target 1

            this.actionText.setVisibility(showRemindViewVISIBLEViewGONE);
        }
        // View.setAlpha exists from API 11, so on older builds the alpha view keeps its current
        // look.
        if ((dirtyFlags & 0xdl) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                this.alphaView.setAlpha(titleAlpha);
            }
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        InvestBookViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model set does nothing; otherwise it calls openAddInvest. The
        // callback id is not checked because this layout registers a single click listener.
        if (viewModelJavaLangObjectNull) {


            viewModel.openAddInvest();
        }
    }
}
