/*
 * Binds an invest-record screen to an InvestRecordViewModel, and passes a TotalSummaryViewModel on
 * to the binding of an included bottom layout. Setters and property-change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits,
 * pushes only the affected values into the views, and then flushes the included binding in the
 * same pass. Clicks on the back image, the title text and the icon button come back through
 * _internalCallbackOnClick, which forwards them to whatever vm is current. The static inflate and
 * bind helpers build an instance from the activity_invest_record layout.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.p2p.InvestRecordViewModel;
import com.peldator.main.finance.p2p.TotalSummaryViewModel;
import com.peldator.views.IconFontView;
import com.peldator.views.PinnedHeaderListView;

/**
 * Implements the callback Listener so that the three OnClickListener stubs can route their clicks
 * back here, each tagged with its own source id.
 */
public class InvestRecordBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Records which slots hold included layouts. The static block fills in its single entry.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have no binding expression but are still captured, keyed by view id and mapped to
     * a binding slot.
     */
    private static final SparseIntArray sViewsWithIds;
    private InvestRecordViewModel vm;
    private TotalSummaryViewModel buttomViewModel;
    /**
     * Pending work for executeBindings. 0x1 means vm was replaced, 0x2 the bottom model, 0x4 the
     * included binding changed, 0x8 title, 0x10 showCaldroid, 0x20 no-data text, 0x40 no-data
     * flag, and 0x80 a full rebind. It starts at -1, with every bit set, until the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout container;
    public final TextView titleText;
    public final PinnedHeaderListView recordList;
    public final RelativeLayout investRecordTitle;
    private final RelativeLayout toolbar;
    private final ImageView backImage;
    private final TextView scopeText;
    private final IconFontView iconButton;
    public final TextView paymentText;
    public final ImageView paymentBtn;
    /**
     * Binding of the included bottom layout. It receives buttomViewModel and is flushed at the end
     * of every executeBindings.
     */
    public final FinanceRecordButtomLayoutBinding buttomBinding;
    /**
     * The stubs carry source ids 2, 1 and 3, which _internalCallbackOnClick maps to onRightClick,
     * onLeftClick and reset.
     */
    private final View.OnClickListener onClickListener2;
    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener3;

    static {
        // There are 11 slots, numbered 0 to 10. The root in slot 0 includes
        // finance_record_buttom_layout, and that layout's binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[]{"finance_record_buttom_layout"},
            new int[]{8},
            new int[]{R.layout.finance_record_buttom_layout});
        // These two views take slots 9 and 10 by id. They carry no binding tag, so the constructor
        // does not clear tags on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invest_record_title, 9);
        sViewsWithIds.put(R.id.payment_btn, 10);
    }


    public InvestRecordBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings returns an array indexed by slot, and each cast below depends on that slot
        // order.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[5];
        // The tag mapBindings used to find this view is cleared once the view is captured; every
        // tagged view below gets the same treatment.
        this.container.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.recordList = (PinnedHeaderListView) bindings[7];
        this.recordList.setTag(null);
        this.investRecordTitle = (RelativeLayout) bindings[9];
        this.toolbar = (RelativeLayout) bindings[0];
        this.toolbar.setTag(null);
        this.backImage = (ImageView) bindings[1];
        this.backImage.setTag(null);
        this.scopeText = (TextView) bindings[2];
        this.scopeText.setTag(null);
        this.iconButton = (IconFontView) bindings[4];
        this.iconButton.setTag(null);
        this.paymentText = (TextView) bindings[6];
        this.paymentText.setTag(null);
        this.paymentBtn = (ImageView) bindings[10];
        this.buttomBinding = (FinanceRecordButtomLayoutBinding) bindings[8];
        // Attaches this binding to the root view so that DataBindingUtil can look it up from there
        // later.
        setRootTag(root);
        // listeners
        this.onClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.onClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.onClickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of OR-ing. 0x80 is in every mask executeBindings tests, so this
                // bit alone refreshes every view.
                mDirtyFlags = 0x80L;
        }
        // The included layout is invalidated as well, so both layouts rebind together.
        buttomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending if either this layout or the included one still has dirty
        // bits.
        if (buttomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id, which tells the caller that the variable does not
        // belong to this layout.
        boolean variableSet = true;
            switch (variableId) {
                // Variable id 252 selects vm and 26 selects the bottom view model.
                case 252: {
                    setVm((InvestRecordViewModel) variable);
                    break;
                }
                case 26: {
                    setButtomViewModel((TotalSummaryViewModel) variable);
                    break;
                }
                default: {
                    variableSet = false;
                    break;
                }
            }
        return variableSet;
    }

    public void setVm(InvestRecordViewModel vm) {
        // Moves observation slot 0 to the new vm so that its property changes reach onChangeVm.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized(this) {
            // 0x1 is part of every vm-derived mask, so replacing vm refreshes every view that vm
            // drives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }
    public InvestRecordViewModel getVm() {
        return vm;
    }

    public void setButtomViewModel(TotalSummaryViewModel buttomViewModel) {
        // Slot 1 and bit 0x2 only feed the 0x82 test, which hands the model to the included
        // binding.
        updateRegistration(1, buttomViewModel);
        this.buttomViewModel = buttomViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public TotalSummaryViewModel getButtomViewModel() {
        return buttomViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observation slot. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((InvestRecordViewModel) object, fieldId);
            case 1 :
                return onChangeButtomViewModel((TotalSummaryViewModel) object, fieldId);
            case 2 :
                return onChangeButtomBinding((FinanceRecordButtomLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(InvestRecordViewModel vm, int fieldId) {
        // fieldId 0 means the whole object changed, so it is treated like replacing vm. Each other
        // known id marks a single property bit, and unknown ids return false and trigger no
        // rebind.
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 119 : {
                synchronized (this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 120 : {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 190 : {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 225 : {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeButtomViewModel(TotalSummaryViewModel ButtomViewModel, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeButtomBinding(FinanceRecordButtomLayoutBinding ButtomBinding, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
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
            // The bits are copied and cleared under the lock. A change that arrives while views
            // are being written sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvestRecordViewModel vm = this.vm;
        TotalSummaryViewModel buttomViewModel = this.buttomViewModel;
        String vmScopeName = null;
        int containerVisibility = 0;
        Drawable titleDrawable = null;
        String vmNoDataContent;
        int recordListVisibility;

        // 0xf9 covers 0x80 and every vm-derived bit. When none of them is set, vm is not read at
        // all.
        if ((dirtyFlags & 0xf9L) != 0) {
            // Example: if only field 120 changed, dirtyFlags is 0x20. Since 0x20 & 0xa1 is
            // nonzero, getNoDataContent is read, while the title and both flags are skipped.
            if ((dirtyFlags & 0xa1L) != 0 && vm != null) {
                vmNoDataContent = vm.getNoDataContent();
            } else {
                vmNoDataContent = null;
            }
            if ((dirtyFlags & 0x89L) != 0 && vm != null) {
                vmScopeName = vm.getTitle();
            } else {
                vmScopeName = null;
            }
            if ((dirtyFlags & 0x91L) != 0) {
                boolean vmShowCaldroid;
                // A null vm counts as showCaldroid false, which hides the container and picks the
                // qiehuan_rili drawable.
                if (vm != null) {
                    vmShowCaldroid = vm.isShowCaldroid();
                } else {
                    vmShowCaldroid = false;
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (vmShowCaldroid) {
                            dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                    } else {
                            dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE. The container shows only when
                // showCaldroid is true, and the same flag picks the title's right-hand drawable.
                containerVisibility = ((vmShowCaldroid) ? (0) : (8));
                titleDrawable = ((vmShowCaldroid) ? (getDrawableFromResource(getRoot(), R.drawable.qiehuan_liebiao)) : (getDrawableFromResource(getRoot(), R.drawable.qiehuan_rili)));
            } else {
                containerVisibility = 0;
                titleDrawable = null;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                boolean vmIsNoData;
                if (vm != null) {
                    vmIsNoData = vm.isNoData();
                } else {
                    vmIsNoData = false;
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (vmIsNoData) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // The record list is hidden when vm reports no data. With a null vm it stays
                // visible.
                recordListVisibility = ((vmIsNoData) ? (8) : (0));
            } else {
                recordListVisibility = 0;
            }
        } else {
            vmNoDataContent = null;
            recordListVisibility = 0;
        }
        // Each view write below runs only if a bit in its mask is set. For example, a title change
        // (0x8) updates scopeText and nothing else.
        if ((dirtyFlags & 0x91L) != 0) {
                this.container.setVisibility(containerVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.titleText, titleDrawable);
        }
        // Listeners are attached only on a full rebind. They read vm at click time, so swapping vm
        // does not require reattaching them.
        if ((dirtyFlags & 0x80L) != 0) {
                this.titleText.setOnClickListener(onClickListener2);
                this.backImage.setOnClickListener(onClickListener1);
                this.iconButton.setOnClickListener(onClickListener3);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                this.recordList.setVisibility(recordListVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.scopeText, vmScopeName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.paymentText, vmNoDataContent);
        }
        if ((dirtyFlags & 0x82L) != 0) {
                // The bottom model is handed over when it is replaced, when it reports a
                // whole-object change, or on a full rebind.
                this.buttomBinding.setViewModel(buttomViewModel);
        }
        // Runs unconditionally so that the included layout's pending work is flushed in this same
        // pass.
        buttomBinding.executePendingBindings();
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.peldator.main.finance.p2p.InvestRecordViewModel vm = this.vm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // sourceId is the id each stub was given in the constructor: 1 for backImage, 2 for
        // titleText and 3 for iconButton. vm is read when the click happens, and clicks while it
        // is null are dropped.
        switch(sourceId) {
            case 2: {
                // vm.onRightClick()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onRightClick();
                }
                break;
            }
            case 1: {
                // vm.onLeftClick()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onLeftClick();
                }
                break;
            }
            case 3: {
                // vm.reset()
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.reset();
                }
                break;
            }
        }
        return;
    }
    /**
     * The overloads that take a parent go through DataBindingUtil. The ones without a parent
     * inflate a detached view and then call bind directly.
     */
    public static InvestRecordBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InvestRecordBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (InvestRecordBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_invest_record, viewGroup, attachToRoot, bindingComponent);
    }
    public static InvestRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InvestRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the returned root.
        return bind(inflater.inflate(R.layout.activity_invest_record, null, false), bindingComponent);
    }
    public static InvestRecordBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InvestRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other tag, or no tag at all, throws.
        if (!"layout/activity_invest_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InvestRecordBinding(bindingComponent, view);
    }
}
