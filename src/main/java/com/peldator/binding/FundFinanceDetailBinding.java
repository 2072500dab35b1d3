/*
 * Binds a fund investment detail screen to a FundInvestRecordViewModel: it maps the inflated
 * layout's views, watches the view model for property changes and writes formatted record figures,
 * colours and visibility into those views. Changes arrive through setViewModel or onFieldChange,
 * and each one ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and refreshes only the view groups whose mask matches. Clicks on five views
 * come back through _internalCallbackOnClick, which forwards them to whatever view model is set at
 * click time. Instances come from the static inflate and bind factories, which insist on the
 * layout's root tag.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.main.finance.fund.FundInvestRecordViewModel;

public class FundFinanceDetailBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the layout ids of views that have no binding expression to slots 16–20 of the
        // bindings array, so mapBindings finds these views by id rather than by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fund_nav_refreshlayout, 16);
        sViewsWithIds.put(R.id.fund_nav_history_list, 17);
        sViewsWithIds.put(R.id.fund_record_detail_layout, 18);
        sViewsWithIds.put(R.id.wait_interest_layout, 19);
        sViewsWithIds.put(R.id.fund_detail_tab_layout, 20);
    }
    // views
    public final com.peldator.views.IconFontView actionIcon;
    /**
     * The public fields can be used by screen code directly; the private ones are only written
     * through executeBindings.
     */
    public final android.widget.TextView remarksText;
    public final android.widget.LinearLayout detailTabLayout;
    /**
     * Found through sViewsWithIds and never touched by executeBindings, so its content is left
     * entirely to outside code.
     */
    public final com.github.ksoichiro.android.observablescrollview.ObservableListView historyList;
    public final com.peldator.views.RefreshLayout refreshLayout;
    public final android.widget.LinearLayout recordDetailLayout;
    /**
     * Slot 0, the layout root; bind checks its tag before construction.
     */
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView backText;
    private final android.widget.TextView profitRateText;
    private final android.widget.TextView marketValueText;
    private final android.widget.TextView sharesText;
    private final android.widget.LinearLayout purchaseRecordLayout;
    private final android.widget.LinearLayout redemptionRecordLayout;
    private final android.widget.TextView fundNameText;
    private final android.widget.TextView fundCodeText;
    private final com.peldator.views.IconFontView deleteIcon;
    private final android.widget.TextView worthText;
    private final android.widget.TextView profitText;
    private final android.widget.TextView dayProfitText;
    private final android.widget.TextView percentText;
    public final android.widget.LinearLayout waitInterestLayout;
    // variables
    private FundInvestRecordViewModel viewModel;
    // listeners
    private final android.view.View.OnClickListener historyClickListener;
    /**
     * Each click listener carries a fixed source id and calls back into _internalCallbackOnClick
     * on this binding.
     */
    private final android.view.View.OnClickListener backClickListener;
    private final android.view.View.OnClickListener deleteClickListener;
    private final android.view.View.OnClickListener redemptionRecordClickListener;
    private final android.view.View.OnClickListener purchaseRecordClickListener;
    /**
     * Pending-refresh bits: 0x1 means a new or wholly changed view model, 0x2, 0x4 and 0x8 mean
     * single property notifications, and 0x10 means full invalidation, which also attaches the
     * click listeners. Guarded by synchronized(this). The starting value -1 is replaced when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FundFinanceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed slot, used below as localFieldId 0 by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Fills 21 slots: indices 0–15 are found through layout tags, and 16–20 through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.actionIcon = (com.peldator.views.IconFontView) bindings[4];
        // Each tag-found view has its tag cleared right after mapping; the five id-found views
        // keep whatever tag they have.
        this.actionIcon.setTag(null);
        this.remarksText = (android.widget.TextView) bindings[13];
        this.remarksText.setTag(null);
        this.detailTabLayout = (android.widget.LinearLayout) bindings[20];
        this.historyList = (com.github.ksoichiro.android.observablescrollview.ObservableListView) bindings[17];
        this.refreshLayout = (com.peldator.views.RefreshLayout) bindings[16];
        this.recordDetailLayout = (android.widget.LinearLayout) bindings[18];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backText = (android.widget.TextView) bindings[1];
        this.backText.setTag(null);
        this.profitRateText = (android.widget.TextView) bindings[10];
        this.profitRateText.setTag(null);
        this.marketValueText = (android.widget.TextView) bindings[11];
        this.marketValueText.setTag(null);
        this.sharesText = (android.widget.TextView) bindings[12];
        this.sharesText.setTag(null);
        this.purchaseRecordLayout = (android.widget.LinearLayout) bindings[14];
        this.purchaseRecordLayout.setTag(null);
        this.redemptionRecordLayout = (android.widget.LinearLayout) bindings[15];
        this.redemptionRecordLayout.setTag(null);
        this.fundNameText = (android.widget.TextView) bindings[2];
        this.fundNameText.setTag(null);
        this.fundCodeText = (android.widget.TextView) bindings[3];
        this.fundCodeText.setTag(null);
        this.deleteIcon = (com.peldator.views.IconFontView) bindings[5];
        this.deleteIcon.setTag(null);
        this.worthText = (android.widget.TextView) bindings[6];
        this.worthText.setTag(null);
        this.profitText = (android.widget.TextView) bindings[7];
        this.profitText.setTag(null);
        this.dayProfitText = (android.widget.TextView) bindings[8];
        this.dayProfitText.setTag(null);
        this.percentText = (android.widget.TextView) bindings[9];
        this.percentText.setTag(null);
        this.waitInterestLayout = (android.widget.LinearLayout) bindings[19];
        // Records this binding on the root view.
        setRootTag(root);
        // The numbers 1–5 passed here are the sourceId values switched on in _internalCallbackOnClick(), so each number
        // must stay paired with the same view.
        this.historyClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.deleteClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.redemptionRecordClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.purchaseRecordClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Schedules the first full pass. invalidateAll sets 0x10, which every mask in
        // executeBindings contains, so all texts are written and all click listeners attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR is enough, because the 0x10 bit alone selects every
            // block in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
         switch(variableId) {
            // Only variable id 250 is accepted; any other id leaves the binding unchanged and
            // returns false.
            case 250 : {
                setViewModel((FundInvestRecordViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }
    public void setViewModel(FundInvestRecordViewModel ViewModel) {
        // Observes the new view model in slot 0, so later property notifications from it reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in all three value masks, so a new view model refreshes every value-driven
            // view. It does not reattach the click listeners, which need 0x10; those listeners
            // read this.viewModel when clicked, so they already follow the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        // The views are not touched here; they are refreshed later in executeBindings.
        super.requestRebind();
    }
    public FundInvestRecordViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so notifications for any other slot report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FundInvestRecordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FundInvestRecordViewModel ViewModel, int fieldId) {
        // Each known property id sets one bit and returns true to ask for a rebind. 169 sets 0x2
        // (record texts and colours), 106 sets 0x4 (percentage text), 243 sets 0x8 (unit cost
        // text) and 0 sets 0x1 (every value view). Unknown ids return false and change nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 106: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 169: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 243: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Takes and clears the pending bits under the lock. Notifications that arrive during
            // this pass set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelRecordCodeName = null;
        java.lang.String stringFormatUtilFormatFloatTwoDecimalsTrimmedViewModelRecordShares = null;
        java.lang.String stringFormatUtilFormatSignedFloatViewModelIncrease = null;
        float ViewModelRecordShares = 0f;
        int ViewModelRecordProfitViewModelRecordCompoundAndroidColorFundColorRedViewModelRecordCompoundAndroidColorFundColorGreen = 0;
        float ViewModelRecordPorfit = 0f;
        java.lang.String stringFormatUtilFormatFloatFourDecimalsViewModelUnitCost = null;
        java.lang.String ViewModelRecordRemarks = null;
        float ViewModelRecordUnitPrincipal = 0f;
        int ViewModelIncreaseAndroidColorFundColorRedAndroidColorFundColorGreen = 0;
        java.lang.String stringFormatUtilFormatFloatTwoDecimalsTrimmedViewModelRecordUnitPrincipal = null;
        int stringUtilIsEmptyRemarkViewGONEViewVISIBLE = 0;
        java.lang.String stringFormatUtilFormatSignedFloatViewModelDayProfit = null;
        java.lang.String stringFormatUtilFormatSignedFloatViewModelRecordPorfit = null;
        java.lang.String stringUtilPadLeadingZerosViewModelRecordCode6 = null;
        float ViewModelRecordDayProfit = 0f;
        float ViewModelIncrease = 0f;
        java.lang.String stringFormatUtilFormatSignedFloatViewModelIncreaseColorAndroidColorFundColorRedAndroidColorFundColorGreen = null;
        int ViewModelRecordCode = 0;
        java.lang.String stringFormatUtilFormatFloatTwoDecimalsTrimmedViewModelRecordWorth = null;
        int ViewModelIncreaseColor = 0;
        float ViewModelRecordWorth = 0f;
        InVestFundRecord viewModelRecord = null;
        float viewModelUnitCost = 0f;

        // Read once, so the whole pass works on a single view model reference.
        FundInvestRecordViewModel viewModel = this.viewModel;
        // Skips all value reads when no relevant bit is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 means full invalidation, a new view model or the record property (0x2).
            if ((dirtyFlags & 0x13L) != 0) {

                    // With no view model, or no record, the locals keep their defaults (null text,
                    // 0f, code 0). Those zeros then go through the same formatting and colour
                    // rules as real values.
                    viewModelRecord = ((viewModel) != (null)) ? viewModel.getRecord() : null;


                    if (viewModelRecord != null) {
                        // read ViewModel.record.codeName
                        ViewModelRecordCodeName = viewModelRecord.getCodeName();
                        // read ViewModel.record.shares
                        ViewModelRecordShares = viewModelRecord.getShares();
                        // read ViewModel.record.profit
                        ViewModelRecordPorfit = viewModelRecord.getProfit();
                        // read ViewModel.record.remarks
                        ViewModelRecordRemarks = viewModelRecord.getRemarks();
                        // read ViewModel.record.unitPrincipal
                        ViewModelRecordUnitPrincipal = viewModelRecord.getUnitPrincipal();
                        // read ViewModel.record.code
                        ViewModelRecordCode = viewModelRecord.getCode();
                        // read ViewModel.record.worth
                        ViewModelRecordWorth = viewModelRecord.getWorth();
                        // read ViewModel.record.dayProfit
                        ViewModelRecordDayProfit = viewModelRecord.getDayProfit();
                    }


                    // read NumberFormatUtil.formatFloatTwoDecimalsTrimmed(ViewModel.record.shares)
                    stringFormatUtilFormatFloatTwoDecimalsTrimmedViewModelRecordShares = com.peldator.util.NumberFormatUtil.formatFloatTwoDecimalsTrimmed(ViewModelRecordShares);
                    // read ViewModel.record.profit >= 0
                    boolean viewModelRecordPorfitGte0 = (ViewModelRecordPorfit) >= (0f);
                    // read NumberFormatUtil.formatSignedFloat(ViewModel.record.profit)
                    stringFormatUtilFormatSignedFloatViewModelRecordPorfit = com.peldator.util.NumberFormatUtil.formatSignedFloat(ViewModelRecordPorfit);
                    // read StringUtil.isEmpty2(ViewModel.record.remarks)
                    boolean stringUtilIsEmptyRemark = com.peldator.util.StringUtil.isEmpty2(ViewModelRecordRemarks);
                    // read NumberFormatUtil.formatFloatTwoDecimalsTrimmed(ViewModel.record.worth)
                    stringFormatUtilFormatFloatTwoDecimalsTrimmedViewModelRecordWorth = com.peldator.util.NumberFormatUtil.formatFloatTwoDecimalsTrimmed(ViewModelRecordWorth);
                    // read ((ViewModel.record.unitPrincipal) * (ViewModel.record.shares))
                    float viewModelRecordUnitPrincipalViewModelRecordShares = ((ViewModelRecordUnitPrincipal) * (ViewModelRecordShares));
                    // read StringUtil.padLeadingZeros(ViewModel.record.code, 6)
                    stringUtilPadLeadingZerosViewModelRecordCode6 = com.peldator.util.StringUtil.padLeadingZeros(ViewModelRecordCode, 6);
                    // read NumberFormatUtil.formatSignedFloat(ViewModel.record.dayProfit)
                    stringFormatUtilFormatSignedFloatViewModelDayProfit = com.peldator.util.NumberFormatUtil.formatSignedFloat(ViewModelRecordDayProfit);
                    // read ViewModel.record.dayProfit >= 0
                    boolean viewModelRecordDayProfitGte0 = (ViewModelRecordDayProfit) >= (0f);
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelRecordPorfitGte0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(stringUtilIsEmptyRemark) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelRecordDayProfitGte0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ViewModel.record.profit >= 0 ? @color/fund_color_red : @color/fund_color_green
                    ViewModelRecordProfitViewModelRecordCompoundAndroidColorFundColorRedViewModelRecordCompoundAndroidColorFundColorGreen = viewModelRecordPorfitGte0 ? getColorFromResource(getRoot(), R.color.fund_color_red) : getColorFromResource(getRoot(), R.color.fund_color_green);
                    // read StringUtil.isEmpty2(ViewModel.record.remarks) ? View.GONE : View.VISIBLE
                    stringUtilIsEmptyRemarkViewGONEViewVISIBLE = stringUtilIsEmptyRemark ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read NumberFormatUtil.formatFloatTwoDecimalsTrimmed((ViewModel.record.unitPrincipal) * (ViewModel.record.shares))
                    stringFormatUtilFormatFloatTwoDecimalsTrimmedViewModelRecordUnitPrincipal = com.peldator.util.NumberFormatUtil.formatFloatTwoDecimalsTrimmed(viewModelRecordUnitPrincipalViewModelRecordShares);
                    // read ViewModel.record.dayProfit >= 0 ? @color/fund_color_red : @color/fund_color_green
                    ViewModelIncreaseAndroidColorFundColorRedAndroidColorFundColorGreen = viewModelRecordDayProfitGte0 ? getColorFromResource(getRoot(), R.color.fund_color_red) : getColorFromResource(getRoot(), R.color.fund_color_green);
            }
            // 0x19 means full invalidation, a new view model or the unit cost property (0x8).
            // Without a view model the unit cost counts as 0f.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read ViewModel.unitCost
                    viewModelUnitCost = ((viewModel) != (null)) ? viewModel.getUnitCost() : 0f;


                    // read NumberFormatUtil.formatFloatFourDecimals(ViewModel.unitCost)
                    stringFormatUtilFormatFloatFourDecimalsViewModelUnitCost = com.peldator.util.NumberFormatUtil.formatFloatFourDecimals(viewModelUnitCost);
            }
            // 0x15 means full invalidation, a new view model or the increase property (0x4).
            // Without a view model the increase counts as 0f.
            if ((dirtyFlags & 0x15L) != 0) {

                    // read ViewModel.increase
                    ViewModelIncrease = ((viewModel) != (null)) ? viewModel.getIncrease() : 0f;


                    // read NumberFormatUtil.formatSignedFloat(ViewModel.increase)
                    stringFormatUtilFormatSignedFloatViewModelIncrease = com.peldator.util.NumberFormatUtil.formatSignedFloat(ViewModelIncrease);
                    // read ViewModel.increase >= 0
                    boolean ViewModelIncreaseGte0 = (ViewModelIncrease) >= (0f);
                if((dirtyFlags & 0x15L) != 0) {
                    if(ViewModelIncreaseGte0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read ViewModel.increase >= 0 ? @color/fund_color_red : @color/fund_color_green
                    ViewModelIncreaseColor = ViewModelIncreaseGte0 ? getColorFromResource(getRoot(),R.color.fund_color_red) : getColorFromResource(getRoot(),R.color.fund_color_green);
                    // read @string/percent_symbol
                    java.lang.String ViewModelIncreaseStringStringPercentSymbol = getRoot().getResources().getString(R.string.percent_symbol);


                    // read (NumberFormatUtil.formatSignedFloat(ViewModel.increase)) + (@string/percent_symbol)
                    stringFormatUtilFormatSignedFloatViewModelIncreaseColorAndroidColorFundColorRedAndroidColorFundColorGreen = (stringFormatUtilFormatSignedFloatViewModelIncrease) + (ViewModelIncreaseStringStringPercentSymbol);
            }
        }
        // Click listeners are attached only on full invalidation, that is once after construction
        // or after a later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionIcon.setOnClickListener(historyClickListener);
            this.backText.setOnClickListener(backClickListener);
            this.purchaseRecordLayout.setOnClickListener(purchaseRecordClickListener);
            this.redemptionRecordLayout.setOnClickListener(redemptionRecordClickListener);
            this.deleteIcon.setOnClickListener(deleteClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The remarks text and its visibility come from the same record field: when isEmpty2
            // returns true the view is set to GONE, otherwise to VISIBLE.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarksText, ViewModelRecordRemarks);
            this.remarksText.setVisibility(stringUtilIsEmptyRemarkViewGONEViewVISIBLE);
            // The market value is unit principal times shares, computed as a float before
            // formatting; for example 1.5 × 200 gives 300.0, which formatFloatTwoDecimalsTrimmed
            // then turns into text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.marketValueText, stringFormatUtilFormatFloatTwoDecimalsTrimmedViewModelRecordUnitPrincipal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sharesText, stringFormatUtilFormatFloatTwoDecimalsTrimmedViewModelRecordShares);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fundNameText, ViewModelRecordCodeName);
            // The fund code is an int passed to padLeadingZeros with width 6.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fundCodeText, stringUtilPadLeadingZerosViewModelRecordCode6);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.worthText, stringFormatUtilFormatFloatTwoDecimalsTrimmedViewModelRecordWorth);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.profitText, stringFormatUtilFormatSignedFloatViewModelRecordPorfit);
            // Profit of zero or more takes fund_color_red and negative profit takes
            // fund_color_green; for example 0f is red and -0.01f is green.
            this.profitText.setTextColor(ViewModelRecordProfitViewModelRecordCompoundAndroidColorFundColorRedViewModelRecordCompoundAndroidColorFundColorGreen);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dayProfitText, stringFormatUtilFormatSignedFloatViewModelDayProfit);
            // This colour follows the sign of the record's day profit, not the view model's
            // increase, using the same red-for-non-negative rule.
            this.dayProfitText.setTextColor(ViewModelIncreaseAndroidColorFundColorRedAndroidColorFundColorGreen);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // profitRateText shows the view model's unit cost, formatted with four decimals.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.profitRateText, stringFormatUtilFormatFloatFourDecimalsViewModelUnitCost);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Shows the signed increase followed by the percent_symbol string, in red when the
            // increase is zero or more and in green otherwise.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, stringFormatUtilFormatSignedFloatViewModelIncreaseColorAndroidColorFundColorRedAndroidColorFundColorGreen);
            this.percentText.setTextColor(ViewModelIncreaseColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FundInvestRecordViewModel viewModel = this.viewModel;
        // sourceId maps as follows: 1 is backText → close, 2 is actionIcon → history, 3 is
        // deleteIcon → delete dialog, 4 is purchaseRecordLayout → purchase record, 5 is redemptionRecordLayout →
        // redemption record. With no view model every click does nothing, and unknown ids are
        // ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openRecordHistory();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.close();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDeleteDialog();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPurchaseRecord();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openRedemptionRecord();
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component; the cast relies on activity_fund_finance_detail
     * inflating to this binding class.
     */
    public static FundFinanceDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundFinanceDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, optionally attaching it to
        // root.
        return (FundFinanceDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, com.peldator.R.layout.activity_fund_finance_detail, root, attachToRoot, bindingComponent);
    }
    public static FundFinanceDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundFinanceDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the new root directly, so the root tag check in bind
        // still applies.
        return bind(inflater.inflate(R.layout.activity_fund_finance_detail, null, false), bindingComponent);
    }
    public static FundFinanceDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundFinanceDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's root tag, including a view with no tag
        // at all. The exception message shows the tag that was found.
        if (!"layout/activity_fund_finance_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps all views and schedules the first full rebind.
        return new FundFinanceDetailBinding(bindingComponent, view);
    }
}
