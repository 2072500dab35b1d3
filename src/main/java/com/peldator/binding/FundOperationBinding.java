/*
 * Binds a fund record form screen to a FundRecordFormViewModel in both directions. Property
 * notifications set bits in mDirtyFlags, and executeBindings copies the matching view model values
 * into the mapped views and into an included title binding, which it flushes at the end of each
 * pass. Text changes in the principal field, the fee field and the fund name view flow back to the
 * view model through PrincipalListener2, FeeListener3 and ShowFundNameListener2. Those listeners
 * read this binding's package-visible fields when they fire. A click on submitText asks the view
 * model to pick a confirm date.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.main.finance.fund.FundRecordFormViewModel;

public class FundOperationBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes databinding_title_view, whose binding is placed in slot 11 of
        // the 12-slot array.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(0
            , new String[]{"databinding_title_view"}
            , new int[]{11}
            , new int[]{R.layout.databinding_title_view});

        // Every other view is found by its layout tag, so no id map is needed.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.EditText principalEditText;
    private final DatabindingTitleViewBinding titleView;
    private final android.widget.LinearLayout rootLayout;
    /**
     * Package access lets ShowFundNameListener2 read this view; feeEditText and viewModel below
     * are shared with FeeListener3 and PrincipalListener2 in the same way.
     */
    final android.widget.TextView showFundNameText;
    private final android.widget.TextView remarkText;
    private final android.widget.TextView amountText;
    private final android.widget.TextView hintText;
    private final android.widget.TextView unitText;
    private final android.widget.TextView submitText;
    private final android.widget.TextView feeText;
    private final android.widget.TextView dateText;
    final android.widget.EditText feeEditText;
    // variables
    FundRecordFormViewModel viewModel;
    // listeners
    private android.databinding.InverseBindingListener ViewModelSharesandroidWidgetTextViewTextAttrChanged;
    private android.databinding.InverseBindingListener ViewModelShowFundNameandroidWidgetTextViewTextAttrChanged;
    private android.databinding.InverseBindingListener androidWidgetEditTextTextAttrChanged;
    // OnClickListener
    private final android.view.View.OnClickListener submitClickListener;
    /**
     * One bit per view model property, plus 0x1 for a new or wholly changed view model and 0x1000
     * for full invalidation. 0x1000 also attaches the text watchers and the click listener.
     * Guarded by synchronized(this).
     */
    private long mDirtyFlags = -1;

    public FundOperationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The inverse listeners only hold this binding and read its fields when text changes, so
        // they can be created before the view fields are assigned.
        this.ViewModelSharesandroidWidgetTextViewTextAttrChanged = new PrincipalListener2(this);
        this.ViewModelShowFundNameandroidWidgetTextViewTextAttrChanged = new ShowFundNameListener2(this);
        this.androidWidgetEditTextTextAttrChanged = new FeeListener3(this);
        // Twelve slots, reached through layout tags or the include table.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.principalEditText = (android.widget.EditText) bindings[3];
        this.principalEditText.setTag(null);
        // The included title binding keeps its tag, unlike the plain views below.
        this.titleView = (DatabindingTitleViewBinding) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showFundNameText = (android.widget.TextView) bindings[1];
        this.showFundNameText.setTag(null);
        this.remarkText = (android.widget.TextView) bindings[10];
        this.remarkText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[2];
        this.amountText.setTag(null);
        this.hintText = (android.widget.TextView) bindings[4];
        this.hintText.setTag(null);
        this.unitText = (android.widget.TextView) bindings[5];
        this.unitText.setTag(null);
        this.submitText = (android.widget.TextView) bindings[6];
        this.submitText.setTag(null);
        this.feeText = (android.widget.TextView) bindings[7];
        this.feeText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[8];
        this.dateText.setTag(null);
        this.feeEditText = (android.widget.EditText) bindings[9];
        this.feeEditText.setTag(null);
        setRootTag(root);
        // The only click listener, id 1. _internalCallbackOnClick never checks the id.
        this.submitClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Starts with the full-invalidation bit 0x1000, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000L;
        }
        // Passes the full invalidation on to the included title binding.
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding also counts, because executeBindings here is what
        // flushes it.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
         switch(variableId) {
            // Id 250 is the only accepted variable; any other id returns false.
            case 250 : {
                setViewModel((FundRecordFormViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }
    public void setViewModel(FundRecordFormViewModel ViewModel) {
        // Observes the new view model in slot 0, so its property notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every value mask and in the title-view mask, so all value views and the
            // title binding are refreshed. The watchers and the click listener stay as they were
            // attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public FundRecordFormViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FundRecordFormViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FundRecordFormViewModel ViewModel, int fieldId) {
        // Maps property id to bit: 195 → 0x2 showFundName, 161 → 0x4 princleTitle, 160 → 0x8
        // princleHint, 159 → 0x10 princle, 162 → 0x20 princleType, 53 → 0x40 dateTitle, 35 → 0x80
        // confirmDate, 118 → 0x100 newValue, 71 → 0x200 feeTitle, 70 → 0x400 fee, 72 → 0x800
        // feeType. Unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 118: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 70: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 35: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 53: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 160: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 161: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 162: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 195: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 71: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 159: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 72: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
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
            // Takes and clears the bits under the lock, so changes that arrive mid-pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelShares = null;
        java.lang.String ViewModelShowFundName = null;
        java.lang.String ViewModelFeeType = null;
        long ViewModelConfirmDate = 0L;
        java.lang.String ViewModelPrincleTitle = null;
        java.lang.String ViewModelPrincleHint = null;
        java.lang.String ViewModelPrinclePrincleType = null;
        java.lang.String ViewModelDateTitle = null;
        java.lang.String ViewModelFee = null;
        java.lang.String ViewModelFeeTitle = null;
        boolean viewModelConfirmDateJavaLangObjectNull = false;

        FundRecordFormViewModel viewModel = this.viewModel;
        // Computed once; each read below also needs its own bit, so only properties that changed
        // are fetched.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        java.lang.String stringFormatUtilFormatFloatFourDecimalsViewModelFee10000F = null;
        java.lang.String dateUtilsFormatYearMonthDayViewModelConfirmDate = null;
        // 0x1fff spans every property bit plus 0x1 and 0x1000.
        if ((dirtyFlags & 0x1fffL) != 0) {

                // read viewModel.showFundName
                ViewModelShowFundName = (((dirtyFlags & 0x1003L) != 0) && (viewModelJavaLangObjectNull)) ? viewModel.getShowFundName() : null;
                // read viewModel.fee
                ViewModelFee = (((dirtyFlags & 0x1401L) != 0) && (viewModelJavaLangObjectNull)) ? viewModel.getFee() : null;
                // read viewModel.dateTitle
                ViewModelDateTitle = (((dirtyFlags & 0x1041L) != 0) && (viewModelJavaLangObjectNull)) ? viewModel.getDateTitle() : null;
            // A confirm date of 0L means it is unset. For any other value, bit 0x2000 is set on
            // the local copy so that the date formatting further down runs.
            if((dirtyFlags & 0x1081L) != 0) {
                    // read viewModel.confirmDate
                    ViewModelConfirmDate = (viewModelJavaLangObjectNull) ? viewModel.getConfirmDate() : 0L;
                    // read (viewModel.confirmDate) == (0L)
                    viewModelConfirmDateJavaLangObjectNull = ((ViewModelConfirmDate) == (0L));
                if(viewModelConfirmDateJavaLangObjectNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read viewModel.feeType
                ViewModelFeeType = (((dirtyFlags & 0x1801L) != 0) && (viewModelJavaLangObjectNull)) ? viewModel.getFeeType() : null;
                // read viewModel.princle
                ViewModelShares = (((dirtyFlags & 0x1011L) != 0) && (viewModelJavaLangObjectNull)) ? viewModel.getPrincle() : null;
            // feeText shows newValue divided by 10000 with four decimals; for example 25000f
            // becomes 2.5f before formatting. Without a view model newValue is 0f.
            if((dirtyFlags & 0x1101L) != 0) {
                    // read viewModel.newValue
                    float ViewModelNewValue = ((viewModel) != (null)) ? viewModel.getNewValue() : 0f;
                    // read NumberFormatUtil.formatFloatFourDecimals((viewModel.newValue) / (10000))
                    stringFormatUtilFormatFloatFourDecimalsViewModelFee10000F = com.peldator.util.NumberFormatUtil.formatFloatFourDecimals((ViewModelNewValue) / (10000));
            }
            // Fetched only when a view model is bound; otherwise the hint stays null.
            if((dirtyFlags & 0x1009L) != 0) {
                    // read viewModel.princleHint
                    ViewModelPrincleHint = ((viewModel) != (null)) ? viewModel.getPrincleHint() : null;
            }
            if((dirtyFlags & 0x1021L) != 0) {
                    // read viewModel.princleType
                    ViewModelPrinclePrincleType = ((viewModel) != (null)) ? viewModel.getPrincleType() : null;
            }
            if((dirtyFlags & 0x1005L) != 0) {
                    // read viewModel.princleTitle
                    ViewModelPrincleTitle = ((viewModel) != (null)) ? viewModel.getPrincleTitle() : null;
            }
            if((dirtyFlags & 0x1201L) != 0) {
                    // read viewModel.feeTitle
                    ViewModelFeeTitle = ((viewModel) != (null)) ? viewModel.getFeeTitle() : null;
            }
        }
        // Formats the date only when it was non-zero in this pass.
        if((dirtyFlags & 0x2000L) != 0) {
                // read DateUtils.formatYearMonthDay(viewModel.confirmDate)
                dateUtilsFormatYearMonthDayViewModelConfirmDate = com.peldator.util.DateUtils.formatYearMonthDay(ViewModelConfirmDate);
        }

        // an unset confirm date shows a blank
        java.lang.String viewModelConfirmDateStringVarMinus1StringEMPTY = ((dirtyFlags & 0x1081L) != 0) ? ((viewModelConfirmDateJavaLangObjectNull) ? getRoot().getResources().getString(R.string.space) : (dateUtilsFormatYearMonthDayViewModelConfirmDate)) : null;

        if ((dirtyFlags & 0x1009L) != 0) {

            // The principal field gets princleHint as its hint and princle as its text, each under
            // its own bit.
            this.principalEditText.setHint(ViewModelPrincleHint);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.principalEditText, ViewModelShares);
        }
        // Attached only on full invalidation. The three text watchers call the inverse listeners
        // on every text change, and submitText gets the click listener.
        if ((dirtyFlags & 0x1000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.principalEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ViewModelSharesandroidWidgetTextViewTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.showFundNameText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ViewModelShowFundNameandroidWidgetTextViewTextAttrChanged);
            this.submitText.setOnClickListener(submitClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feeEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, androidWidgetEditTextTextAttrChanged);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

                // The title binding receives the same view model whenever a new one is set or all
                // bindings are invalidated.
                titleView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            // The fund name view is both written here and read back by ShowFundNameListener2.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.showFundNameText, ViewModelShowFundName);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // remarkText shows feeType; each view's content is decided by its mask, not by its
            // name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, ViewModelFeeType);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            // amountText shows princleTitle.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, ViewModelPrincleTitle);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            // hintText shows princleType.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, ViewModelPrinclePrincleType);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            // unitText shows dateTitle.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, ViewModelDateTitle);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            // submitText shows the confirm date, or the space string when it is 0L, and its click
            // calls pickConfirmDate.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, viewModelConfirmDateStringVarMinus1StringEMPTY);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, stringFormatUtilFormatFloatFourDecimalsViewModelFee10000F);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            // dateText shows feeTitle.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, ViewModelFeeTitle);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // FeeListener3 reads this text back into the view model whenever the field changes.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeEditText, ViewModelFee);
        }
        // Flushes the title binding on every pass, after its view model may have been replaced
        // above.
        titleView.executePendingBindings();
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FundRecordFormViewModel viewModel = this.viewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Every click routed here comes from submitText, the only view with this listener, and
        // calls pickConfirmDate only when a view model is bound.
        if (viewModelJavaLangObjectNull) {
            viewModel.pickConfirmDate();
        }
    }
    public static FundOperationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundOperationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on activity_fund_opteration inflating to this binding class.
        return (FundOperationBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_fund_opteration, root, attachToRoot, bindingComponent);
    }
    public static FundOperationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundOperationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_fund_opteration, null, false), bindingComponent);
    }
    public static FundOperationBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundOperationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout, including an untagged one.
        if (!"layout/activity_fund_opteration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundOperationBinding(bindingComponent, view);
    }
}
