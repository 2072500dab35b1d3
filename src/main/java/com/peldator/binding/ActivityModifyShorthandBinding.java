/*
 * Binds the activity_modify_shorthand layout to a ModifyFastRecordPage view model. Four EditTexts,
 * a label and a sign icon are filled from the view model's getters, and an included title binding
 * receives the same view model. Data flows both ways: executeBindings() pushes getter values into
 * the views, and four InverseBindingListener objects push user edits back through the view model's
 * setters. Property changes the view model reports are turned into dirty bits by onFieldChange, so
 * that executeBindings() reruns only the getters whose bit is set. Tapping the icon calls
 * togglePositive on the view model.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.fund.ModifyFastRecordPage;
import com.peldator.views.IconFontView;

/**
 * The binding is also the target of its own click callback: the icon's listener calls back into
 * _internalCallbackOnClick.
 */
public class ActivityModifyShorthandBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText principleEdit;
    public final EditText profitWorthEdit;
    final EditText remarkEdit;
    final EditText sharesEdit;
    private final DatabindingTitleViewBinding titleInclude;
    private final IconFontView iconButton;
    private final LinearLayout rootLayout;
    private final TextView labelView;
    private final View.OnClickListener iconClickListener;
    ModifyFastRecordPage viewModel;
    /**
     * Each listener keeps a reference to this binding, because its onChange reads both the
     * matching EditText and the current viewModel field at the moment of the edit.
     */
    private android.databinding.InverseBindingListener principleListener = new PrincleTextWatcher(this);
    private android.databinding.InverseBindingListener sharesListener = new SharesTextWatcher(this);
    private android.databinding.InverseBindingListener remarkListener = new RemarkTextWatcher(this);
    private android.databinding.InverseBindingListener profitWorthListener = new ProfitWorthTextWatcher(this);
    /**
     * Dirty bits, guarded by synchronized(this): 1 view model replaced or all its properties
     * changed, 2 fundNameAndCode, 4 shares, 8 principal, 16 positive, 32 profitWorth, 64 remark.
     * Bit 128 is a full rebind and is set only by invalidateAll().
     */
    private long mDirtyFlags;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // The root at index 0 holds one include, databinding_title_view, whose binding lands in
        // slot 7 of the array that mapBindings returns. The constructor casts that slot to
        // DatabindingTitleViewBinding.
        sIncludes.setIncludes(0, new String[]{"databinding_title_view"}, new int[]{7}, new int[]{R.layout.databinding_title_view});
        sViewsWithIds = null;
    }

    public ActivityModifyShorthandBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot. setViewModel uses it through updateRegistration(0,
        // ...), and changes in it come back as localFieldId 0.
        super(bindingComponent, root, 1);
        // All bits start set, but invalidateAll() at the end of the constructor overwrites them
        // with 128, so the first pass is a full rebind.
        this.mDirtyFlags = -1L;
        // Slot layout: 0 root, 1 label, 2 shares, 3 principal, 4 icon, 5 profit worth, 6 remark, 7
        // the title include.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.principleEdit = (EditText) bindings[3];
        this.principleEdit.setTag(null);
        this.titleInclude = (DatabindingTitleViewBinding) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.sharesEdit = (EditText) bindings[2];
        this.sharesEdit.setTag(null);
        this.iconButton = (IconFontView) bindings[4];
        this.iconButton.setTag(null);
        this.remarkEdit = (EditText) bindings[6];
        this.remarkEdit.setTag(null);
        this.profitWorthEdit = (EditText) bindings[5];
        this.profitWorthEdit.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick when the icon is tapped.
        this.iconClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        // The include is invalidated as well, so a full rebind also refreshes the title.
        this.titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include counts too, so this returns true if either binding still has
        // dirty bits.
        return titleInclude.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 250 is accepted. Any other id returns false and leaves the binding unchanged.
        switch (variableId) {
            case 250:
                setViewModel((ModifyFastRecordPage) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(ModifyFastRecordPage viewModel) {
        // Slot 0 now observes the new view model in place of the old one, and its property
        // notifications arrive in onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is part of every value mask in executeBindings(). Replacing the view model therefore rereads
            // every getter and rebinds the title include.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(250);
        // Schedules executeBindings() instead of running it now, so several setter calls in a row
        // collapse into one pass.
        super.requestRebind();
    }

    public ModifyFastRecordPage getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only observed object; anything else is ignored.
        switch (localFieldId) {
            case 0:
                return onFieldChange((ModifyFastRecordPage) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFieldChange(ModifyFastRecordPage ModifyFastRecordPage, int fieldId) {
        // Returning true tells the base class the change matters, so it schedules a rebind. Field
        // ids not listed here return false and set no bits.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            case 80: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            case 188: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            case 159: {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
            case 155: {
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            }
            case 164: {
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                return true;
            }
            case 173: {
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String remarkViewModel = null;
        java.lang.String profitWorth = null;
        int viewModelPositiveTextViewAndroidColor = 0;
        String viewModelPositiveTextViewInitialTageString = null;
        String fundNameAndCode = null;
        String shares = null;
        boolean viewModelPositive = false;
        String viewModelPrincipal = null;

        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every getter in this pass uses the same
        // object even if setViewModel runs meanwhile.
        ModifyFastRecordPage viewModel = this.viewModel;
        // 255 covers bits 1 through 128, that is, every reason to rebind.
        if ((dirtyFlags & 255L) != 0) {


            // 137 is 128|8|1. Example: when the view model reports field 159, only bit 8 is set; 8
            // & 137 is nonzero, while masks 193, 145, 161, 133 and 131 all give 0, so only
            // getPrincipal runs and only principleEdit is updated.
            if (((dirtyFlags & 137L) != 0)) {
                if (viewModel != null) {
                    viewModelPrincipal = viewModel.getPrincipal();
                }
            }
            if (((dirtyFlags & 193L) != 0)) {
                if (viewModel != null) {
                    remarkViewModel = viewModel.getRemark();
                }
            }
            // 145 is 128|16|1, so the sign is reread when field 155 changes, when the view model
            // is replaced, or on a full rebind.
            if (((dirtyFlags & 145L) != 0)) {
                if (viewModel != null) {
                    viewModelPositive = viewModel.isPositive();
                }
                if (((dirtyFlags & 145L) != 0)) {
                    if (viewModelPositive) {
                        dirtyFlags |= 512L;
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 256L;
                        dirtyFlags |= 1024L;
                    }
                }


                // true gives the icon_positive_sym text in fund_color_red; false gives
                // icon_negative_sym in fund_color_green. With no view model, viewModelPositive
                // stays false, so the negative form shows.
                viewModelPositiveTextViewInitialTageString = viewModelPositive ? getRoot().getResources().getString(R.string.icon_positive_sym) : getRoot().getResources().getString(R.string.icon_negative_sym);
                viewModelPositiveTextViewAndroidColor = viewModelPositive ? getColorFromResource(getRoot(), R.color.fund_color_red) : getColorFromResource(getRoot(), R.color.fund_color_green);
            }
            // The masks 161 (128|32|1), 133 (128|4|1) and 131 (128|2|1) each pair one property bit
            // with a view model swap or a full rebind.
            if (((dirtyFlags & 161L) != 0)) {
                if (viewModel != null) {
                    profitWorth = viewModel.getProfitWorth();
                }
            }
            if (((dirtyFlags & 133L) != 0)) {
                if (viewModel != null) {
                    shares = viewModel.getShares();
                }
            }
            if (((dirtyFlags & 131L) != 0)) {
                if (viewModel != null) {
                    fundNameAndCode = viewModel.getFundNameAndCode();
                }
            }
        }
        // With a null view model the getters are skipped, so each field that is due for an update
        // is set to null text.
        if ((dirtyFlags & 137L) != 0) {

            TextViewBindingAdapter.setText(this.principleEdit, viewModelPrincipal);
        }
        // Bit 128 is set only by invalidateAll(). The watchers and the click listener are attached once per
        // full rebind, not on every property change.
        if ((dirtyFlags & 128L) != 0) {

            // Each listener is passed as the last argument, so an edit triggers its onChange,
            // which writes the text back through a view model setter.
            TextViewBindingAdapter.setTextWatcher(this.principleEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, principleListener);
            TextViewBindingAdapter.setTextWatcher(this.sharesEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, sharesListener);
            this.iconButton.setOnClickListener(iconClickListener);
            TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, remarkListener);
            TextViewBindingAdapter.setTextWatcher(this.profitWorthEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, profitWorthListener);
        }
        if ((dirtyFlags & 129L) != 0) {

            // The include gets the view model only on a swap or a full rebind; a property bit
            // alone does not touch it.
            this.titleInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 131L) != 0) {

            TextViewBindingAdapter.setText(this.labelView, fundNameAndCode);
        }
        if ((dirtyFlags & 133L) != 0) {

            TextViewBindingAdapter.setText(this.sharesEdit, shares);
        }
        if ((dirtyFlags & 145L) != 0) {

            TextViewBindingAdapter.setText(this.iconButton, viewModelPositiveTextViewInitialTageString);
            // Text and colour are set together, so the symbol and its colour always match the same
            // isPositive() reading.
            this.iconButton.setTextColor(viewModelPositiveTextViewAndroidColor);
        }
        if ((dirtyFlags & 193L) != 0) {

            TextViewBindingAdapter.setText(this.remarkEdit, remarkViewModel);
        }
        if ((dirtyFlags & 161L) != 0) {

            TextViewBindingAdapter.setText(this.profitWorthEdit, profitWorth);
        }
        // The include's pending work runs inside this pass, so the title and the body refresh
        // together.
        titleInclude.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        //ModifyFastRecordPage.togglePositive
        ModifyFastRecordPage viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.togglePositive();
        }
    }

    public static ActivityModifyShorthandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyShorthandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityModifyShorthandBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_modify_shorthand, root, attachToRoot, bindingComponent);
    }

    public static ActivityModifyShorthandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyShorthandBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind(), which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_modify_shorthand, null, false), bindingComponent);
    }

    public static ActivityModifyShorthandBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyShorthandBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_modify_shorthand carries this tag. Any other view
        // makes bind throw a RuntimeException before a binding is built.
        if (!"layout/activity_modify_shorthand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyShorthandBinding(bindingComponent, view);
    }
}
