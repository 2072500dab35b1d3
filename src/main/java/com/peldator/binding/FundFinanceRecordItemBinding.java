/*
 * Binds one fund investment record to a row of six views: the root layout plus text views for name
 * and code, worth, total profit, a day-profit label with the value date, and the day profit.
 * setViewModel stores a FundInvestRecordItemViewModel and observes it in local slot 0. Its change
 * callbacks and invalidateAll set bits in mDirtyFlags, and requestRebind leads the data binding
 * library to call executeBindings. That method snapshots the bits, reads the record and writes all
 * five texts and both colors. Bit 0x1 marks a new or wholly changed view model, 0x2 a change with
 * field id 169, and 0x4 a full invalidation.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.main.finance.fund.FundInvestRecordItemViewModel;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;

public class FundFinanceRecordItemBinding extends ViewDataBinding {
    
    /**
     * Both are null, so mapBindings finds only the views tagged for binding; there are no included
     * layouts and no id-only lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView nameView;
    private final TextView worthView;
    private final TextView profitView;
    private final TextView dayProfitLabelView;
    private final TextView dayProfitView;
    // variables
    private FundInvestRecordItemViewModel viewModel;

    /**
     * Passes 1 to the superclass because exactly one observable is tracked, the view model in slot
     * 0. mapBindings must return six entries, in the index order the casts below expect, so adding
     * or reordering bound views means changing the count and the casts together.
     */
    public FundFinanceRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.worthView = (TextView) bindings[2];
        this.worthView.setTag(null);
        this.profitView = (TextView) bindings[3];
        this.profitView.setTag(null);
        this.dayProfitLabelView = (TextView) bindings[4];
        this.dayProfitLabelView.setTag(null);
        this.dayProfitView = (TextView) bindings[5];
        this.dayProfitView.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can find the binding again from
        // that view.
        setRootTag(root);
        // Java runs the field initializer before this body, so mDirtyFlags is already all ones
        // here. invalidateAll then replaces it with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x4 lies inside the 0x7 mask that executeBindings tests, so
        // this alone forces every view to be rewritten.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one added by a change that arrived after
            // the last executeBindings snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 250 is routed, to setViewModel. Any other id returns false, so the caller can
        // tell the variable does not belong to this layout.
        switch(variableId) {
            case 250 :
                setViewModel((com.peldator.main.finance.fund.FundInvestRecordItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(FundInvestRecordItemViewModel viewModel) {
        // Moves the change listener from the previous view model to the new one before storing it.
        // This stops an old item's changes from dirtying a row that now shows another record.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // After bit 0x1 is marked, observers of this binding's own viewModel property are told of
        // the swap, and then a rebind is scheduled.
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public FundInvestRecordItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Any other slot returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FundInvestRecordItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FundInvestRecordItemViewModel OldViewModel, int fieldId) {
        // Field id 0, the library's id for a change to every property, sets 0x1 just as a new view
        // model does. Id 169 sets 0x2. Both bits lie in 0x7, so either one triggers a full rewrite
        // of the row. Any other id returns false and is ignored.
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 169:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that lands while views are being
        // written then sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordCodeName = null;
        FundInvestRecordItemViewModel viewModel = this.viewModel;
        float recordProfit = 0.0f;
        float recordWorth = 0.0f;
        int recordCode = 0;
        float recordDayProfit = 0.0f;
        long recordValueDate = 0L;
        java.lang.String valueOfRecordProfit;
        int profitTextColor;
        int dayProfitTextColor;
        java.lang.String valueOfRecordDayProfit;
        java.lang.String valueOfRecordWorth;
        java.lang.String nameText;
        java.lang.String stringStrfund_day_profitValueDate;
        // Every tracked bit is inside 0x7, so any pending change recomputes all values. With no
        // bit set, the else branch only fills defaults.
        if ((dirtyFlags & 0x7L) != 0) {
            InVestFundRecord record;
            if (viewModel != null) {
                record = viewModel.getRecord();
            } else {
                record = null;
            }
            // A null view model or null record leaves the defaults: codeName null, numbers 0 and
            // date 0L. The row still binds.
            if (record != null) {
                recordCodeName = record.getCodeName();
                recordProfit = record.getProfit();
                recordWorth = record.getWorth();
                recordCode = record.getCode();
                recordDayProfit = record.getDayProfit();
                recordValueDate = record.getValueDate();
            }
            // Java concatenation turns a null codeName into the text "null", so a missing record
            // shows that word before the left bracket.
            java.lang.String recordCodeNameLeftBracket = (recordCodeName + getRoot().getResources().getString(R.string.left_bracket));
            // Zero counts as profit. 0.0f >= 0.0f holds, and so does -0.0f >= 0.0f, so both take
            // the red branch below.
            boolean floatDataProfitIsProfit = recordProfit >= 0.0f;
            valueOfRecordProfit = NumberFormatUtil.formatSignedFloat(recordProfit);
            valueOfRecordWorth = NumberFormatUtil.formatFloatTwoDecimalsTrimmed(recordWorth);
            // The code goes to padLeadingZeros with width 6. The name text becomes codeName, then
            // left_bracket, then that result, then right_bracket; for example, codeName A with
            // code 1234 puts the padded 1234 between the two brackets.
            java.lang.String recordCodeNameFormatted = StringUtil.padLeadingZeros(recordCode, 6);
            valueOfRecordDayProfit = NumberFormatUtil.formatSignedFloat(recordDayProfit);
            boolean floatDataDayProfitIsProfit = recordDayProfit >= 0.0f;
            java.lang.String recordValueDateTwoDecimalPlace85600m = DateUtils.formatMonthDayInParens(recordValueDate);
            if ((dirtyFlags & 0x7L) != 0) {
                if (floatDataProfitIsProfit) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (floatDataDayProfitIsProfit) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Profit at or above zero takes fund_color_red and a loss takes fund_color_green; for
            // example, recordProfit -2.5f picks green. dayProfitTextColor applies the same rule to
            // recordDayProfit.
            profitTextColor = floatDataProfitIsProfit ? getColorFromResource(getRoot(), R.color.fund_color_red)
                    : getColorFromResource(getRoot(), R.color.fund_color_green);
            java.lang.String recordCodeNameWithCode = recordCodeNameLeftBracket + recordCodeNameFormatted;
            dayProfitTextColor = floatDataDayProfitIsProfit ? getColorFromResource(getRoot(), R.color.fund_color_red)
                    : getColorFromResource(getRoot(), R.color.fund_color_green);
            // The label is the fund_day_profit string followed by the value date as formatted by
            // formatMonthDayInParens. A missing record passes 0L.
            stringStrfund_day_profitValueDate = (getRoot().getResources().getString(R.string.fund_day_profit) + recordValueDateTwoDecimalPlace85600m);
            nameText = recordCodeNameWithCode + getRoot().getResources().getString(R.string.right_bracket);
        } else {
            profitTextColor = 0;
            dayProfitTextColor = 0;
            valueOfRecordWorth = null;
            nameText = null;
            stringStrfund_day_profitValueDate = null;
            valueOfRecordProfit = null;
            valueOfRecordDayProfit = null;
        }
        // Same 0x7 test as the computation above. The zero and null defaults from the else branch
        // are therefore never written to the views.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, nameText);
            TextViewBindingAdapter.setText(this.worthView, valueOfRecordWorth);
            TextViewBindingAdapter.setText(this.profitView, valueOfRecordProfit);
            this.profitView.setTextColor(profitTextColor);
            TextViewBindingAdapter.setText(this.dayProfitLabelView, stringStrfund_day_profitValueDate);
            TextViewBindingAdapter.setText(this.dayProfitView, valueOfRecordDayProfit);
            this.dayProfitView.setTextColor(dayProfitTextColor);
        }
    }

    /**
     * Uses the default component. The four-argument form goes through DataBindingUtil.inflate,
     * which builds this binding for the inflated root.
     */
    public static FundFinanceRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FundFinanceRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FundFinanceRecordItemBinding) DataBindingUtil.inflate(inflater, R.layout.fund_finance_record_item, root, attachToRoot, bindingComponent);
    }

    public static FundFinanceRecordItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FundFinanceRecordItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so layout parameters that depend on a parent
        // are not applied to the root.
        return bind(inflater.inflate(R.layout.fund_finance_record_item, null, false), bindingComponent);
    }

    public static FundFinanceRecordItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FundFinanceRecordItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The data binding build gives the layout's root this tag. A view from another layout
        // fails here with RuntimeException, before the constructor's casts can.
        if (!"layout/fund_finance_record_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundFinanceRecordItemBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
