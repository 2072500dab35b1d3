/*
 * Fills one row of the current-investment list from the record held by a
 * CurrentInvestItemViewModel and forwards row clicks to that view model. setViewModel() and the
 * record or whole-object notifications handled in onChangeViewModel() set bits in mDirtyFlags and
 * lead to a rebind. executeBindings() takes and clears the bits under the lock; any of the three
 * bits rewrites the logo, name, balance and yesterday's income together, while the click listener
 * is attached only on the pass that follows invalidateAll(). The static inflate() and bind()
 * factories check the root view's layout tag first.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.main.finance.current.CurrentInvestItemViewModel;
import com.peldator.main.finance.p2p.ProjectDetailViewModel;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.PlatformLogoView;

/**
 * Binds one row of the current-investment list: logo, name, balance and yesterday's income, all
 * taken from the view model's record. Dirty bits: 0x1 view model replaced, 0x2 record, 0x4 set by
 * invalidateAll().
 */
public class CurrentInvestItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three views here have ids but nothing bound, so mapBindings() places them at indexes 5
     * to 7 after the tagged views 0 to 4; they are exposed as public fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView balanceText;
    private final View.OnClickListener clickListener;
    public final PlatformLogoView logoView;
    public final TextView nameText;
    private final RelativeLayout rootLayout;
    private final TextView yesterdayIncomeText;
    public final LinearLayout totalAssetsLayout;
    public final TextView totalAssetsTitle;
    public final LinearLayout yesterdayIncomeLayout;
    private CurrentInvestItemViewModel viewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.item_total_assets_layout, 5);
        sViewsWithIds.put(R.id.item_total_assets_title, 6);
        sViewsWithIds.put(R.id.item_yesterday_income_layout, 7);
    }

    public CurrentInvestItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The 1 is the observable slot count, slot 0 being the view model's. 8 covers the five
        // tagged views plus the three id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.logoView = (PlatformLogoView)bindings[1];
        this.logoView.setTag(null);
        this.nameText = (TextView)bindings[2];
        this.nameText.setTag(null);
        this.balanceText = (TextView)bindings[3];
        this.balanceText.setTag(null);
        // These three are found by id, not by layout tag, so no setTag(null) follows them.
        this.totalAssetsLayout = (LinearLayout)bindings[5];
        this.totalAssetsTitle = (TextView)bindings[6];
        this.yesterdayIncomeLayout = (LinearLayout)bindings[7];
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.yesterdayIncomeText = (TextView)bindings[4];
        this.yesterdayIncomeText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after the click listener exists, since the pass it schedules attaches it to the
        // row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x4 and drops pending bits; 0x4 is covered by the rewrite mask 0x7 and by the
        // listener test.
        synchronized (this) {
            mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 250 is accepted; other ids return false, and a wrong-typed value for 250 throws
        // ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            // viewModel variable id
            case 250 :
                setViewModel((CurrentInvestItemViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CurrentInvestItemViewModel viewModel) {
        // Only the view model is registered, not its record, so a change inside the record object
        // shows only after the view model sends id 169 or id 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public CurrentInvestItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CurrentInvestItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(CurrentInvestItemViewModel viewModel, int fieldId) {
        // Id 0 and the record id each set a bit and return true, leading to the same full rewrite;
        // other ids return false and cause no pass.
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
            // record
            case 169 : {
                synchronized (this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so later changes wait for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double recordBalance = 0;
        double recordYincome = 0;
        String recordBaobaoName = null;
        com.peldator.main.finance.current.CurrentInvestItemViewModel viewModel = this.viewModel;
        CurrentInvestRecord record = null;
        java.lang.String recordBalanceFormatTwoDecimalsTrimmed = null;
        String recordLogoUrl = null;
        java.lang.String recordYincomeFormatTwoDecimalsTrimmed = null;
        // A record notification sets 0x2, and 0x2 & 0x7 = 0x2, so all four values are re-read.
        // With no view model or no record, balance and income stay 0 and name and logo URL null,
        // and these defaults still go through the formatter and the setters.
        if ((dirtyFlags & 0x7l) != 0) {
            if (viewModel != null) {
                // read viewModel.record
                record = viewModel.getRecord();
            }
            if (record != null) {
                // read viewModel.record.balance
                recordBalance = record.getBalance();
                // read viewModel.record.baobaoName
                recordBaobaoName = record.getBaobaoName();
                // read viewModel.record.yincome
                recordYincome = record.getYincome();
                // read viewModel.record.logoUrl
                recordLogoUrl = record.getLogoUrl();
            }
            // read com.peldator.util.NumberFormatUtil.formatTwoDecimalsTrimmed(viewModel.record.balance)
            recordBalanceFormatTwoDecimalsTrimmed = NumberFormatUtil.formatTwoDecimalsTrimmed(recordBalance);
            // read com.peldator.util.NumberFormatUtil.formatTwoDecimalsTrimmed(viewModel.record.yincome)
            recordYincomeFormatTwoDecimalsTrimmed = NumberFormatUtil.formatTwoDecimalsTrimmed(recordYincome);
        }
        if ((dirtyFlags & 0x7l) != 0) {
            // The logo is drawn from both the name and the URL, so a name change alone also
            // reaches the logo view.
            ProjectDetailViewModel.bindPlatformLogo(this.logoView, recordBaobaoName, recordLogoUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, recordBaobaoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, recordBalanceFormatTwoDecimalsTrimmed);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yesterdayIncomeText, recordYincomeFormatTwoDecimalsTrimmed);
        }
        // The click listener is attached only on a pass that carries the invalidateAll() bit, not on view
        // model changes.
        if ((dirtyFlags & 0x4l) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // The only listener has id 1, so sourceId is not checked. The view model is read at click
        // time, and the click is dropped when none is set.
        CurrentInvestItemViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = false;
        viewModelNotNull = viewModel == null ? false : true;
        if (viewModelNotNull) {
            viewModel.onClick();
        }
    }

    public static CurrentInvestItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CurrentInvestItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        android.databinding.DataBindingComponent bindingComponent) {
        return ((CurrentInvestItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.current_invest_item, root, attachToRoot,
            bindingComponent));
    }

    public static CurrentInvestItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CurrentInvestItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind() for the tag check.
        return bind(inflater.inflate(R.layout.current_invest_item, null, false), bindingComponent);
    }

    public static CurrentInvestItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CurrentInvestItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is missing or names another layout throws, for example a view from a
        // different layout.
        if (!"layout/current_invest_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CurrentInvestItemBinding(bindingComponent, view);
    }
}
