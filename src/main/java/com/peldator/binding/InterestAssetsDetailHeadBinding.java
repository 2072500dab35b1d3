/*
 * Fills the header of a custom assets detail screen from a CustomAssetsDetailViewModel.
 * setViewModel registers the model for property changes, and onChangeViewModel turns each change
 * id into a dirty bit. executeBindings reads the model's record and two model strings, formats the
 * numbers, and writes only the views whose bits are set. Money values go through NumberFormatUtil,
 * the value date goes through DateUtils, and the rate is turned into a percentage. Bit 16 from
 * invalidateAll makes the first pass write every view.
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
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.main.finance.customize.CustomAssetsDetailViewModel;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.peldator.widget.AutofitTextView;

public class InterestAssetsDetailHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indexes 12 and 13 are found by view id; they are exposed as labelView and titleView and are
     * never written here.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the model was replaced or all its properties changed; bits 2, 4 and 8 come from
     * property ids 169, 148 and 109; bit 16 means invalidate all.
     */
    private long mDirtyFlags;
    public final TextView interestView;
    public final TextView titleView;
    public final TextView amountView;
    public final TextView principalView;
    public final TextView labelView;
    public final TextView yieldView;
    private final LinearLayout root;
    private final TextView remarkView;
    private final TextView remarkLabel;
    private final TextView dateView;
    private final TextView expectedView;
    private final AutofitTextView titleAutofit;
    private final TextView totalView;
    private final TextView principalTotalView;
    private CustomAssetsDetailViewModel viewModel;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_project_princle_title, 12);
        sViewsWithIds.put(R.id.detail_project_expected_title, 13);
    }

    public InterestAssetsDetailHeadBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, slot 0, which holds the view model.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1;
        // Fourteen slots: index 0 is the root, and indexes 1 to 11 are the views that
        // executeBindings writes.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.interestView = ((TextView) bindings[2]);
        this.interestView.setTag(null);
        this.titleView = ((TextView) bindings[13]);
        this.amountView = ((TextView) bindings[3]);
        this.amountView.setTag(null);
        this.principalView = ((TextView) bindings[1]);
        this.principalView.setTag(null);
        this.labelView = ((TextView) bindings[12]);
        this.yieldView = ((TextView) bindings[4]);
        this.yieldView.setTag(null);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.remarkView = ((TextView) bindings[10]);
        this.remarkView.setTag(null);
        this.remarkLabel = ((TextView) bindings[11]);
        this.remarkLabel.setTag(null);
        this.dateView = ((TextView) bindings[5]);
        this.dateView.setTag(null);
        this.expectedView = ((TextView) bindings[6]);
        this.expectedView.setTag(null);
        this.titleAutofit = ((AutofitTextView) bindings[7]);
        this.titleAutofit.setTag(null);
        this.totalView = ((TextView) bindings[8]);
        this.totalView.setTag(null);
        this.principalTotalView = ((TextView) bindings[9]);
        this.principalTotalView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask in executeBindings (19, 21, 25 and 31), so every bound
            // view is written on the next pass.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 250:
                setViewModel((CustomAssetsDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(CustomAssetsDetailViewModel viewModel) {
        // Moves observation of slot 0 to the new model so its property changes reach
        // onFieldChange; passing null stops observing.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public CustomAssetsDetailViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is in use; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CustomAssetsDetailViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true for a handled id makes the base class schedule a rebind. Id 0 marks the whole
     * model dirty, the same way setViewModel does.
     */
    private boolean onChangeViewModel(CustomAssetsDetailViewModel ViewModel, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                break;
            case 109:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                break;
            case 148:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                break;
            case 169:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults stay in place when the model or its record is null, so the views then
        // show formatted zeros, the date for 0 and no remark.
        double recordWaitInterest = 0.0d;
        CustomAssetsDetailViewModel viewModel = this.viewModel;
        String recordRemark = null;
        double recordInterestRate = 0.0d;
        double recordInterest = 0.0d;
        double recordWaitPrincipal = 0.0d;
        long recordValueDate = 0;
        double recordPrincipal = 0.0d;
        String waitInterestText;
        String principalText;
        int remarkLabelVisibility;
        String totalValueText;
        String paidTotalText;
        String yieldText;
        String formattedRemark;
        String interestText;
        String waitPrincipalText;
        String valueDateText;
        String recordInvestTime;
        String recordPaymentType;
        // 31 is 16|8|4|2|1, so any pending bit leads into the computing block.
        if ((31 & dirtyFlags) != 0) {
            // Bits 1 and 2: the record itself changed
            if ((19 & dirtyFlags) != 0) {
                CustomAssetsRecord viewModelRecord;
                if (viewModel != null) {
                    viewModelRecord = viewModel.getRecord();
                } else {
                    // A null model is treated like a model with no record.
                    viewModelRecord = null;
                }
                if (viewModelRecord != null) {
                    recordWaitInterest = viewModelRecord.waitInterest;
                    recordRemark = viewModelRecord.getRemark();
                    recordInterestRate = viewModelRecord.annualYield;
                    recordInterest = viewModelRecord.getInterest();
                    recordWaitPrincipal = viewModelRecord.waitPrincipal;
                    recordValueDate = viewModelRecord.getValueDate();
                    recordPrincipal = viewModelRecord.getPrincipal();
                }
                waitInterestText = NumberFormatUtil.formatTwoDecimalsTrimmed(recordWaitInterest);
                // StringBuilder appends a null remark as the word null; whether the label is then
                // hidden depends on isEmpty2.
                formattedRemark = new StringBuilder().append(getRoot().getResources().getString(R.string.finance_remark)).append(recordRemark).toString();
                boolean remarkEmpty = StringUtil.isEmpty2(recordRemark);
                // Example: an annual yield of 0.25 becomes 25.0 here, which is formatted and then
                // followed by the percent_symbol string.
                double recordInterestRatePercent = recordInterestRate * 100.0d;
                interestText = NumberFormatUtil.formatTwoDecimalsTrimmed(recordInterest);
                waitPrincipalText = NumberFormatUtil.formatTwoDecimalsTrimmed(recordWaitPrincipal);
                // Outstanding total: a waiting principal of 1000 plus a waiting interest of 35
                // gives 1035.
                double totalValue = recordWaitPrincipal + recordWaitInterest;
                valueDateText = DateUtils.formatDottedDate(recordValueDate);
                principalText = NumberFormatUtil.formatTwoDecimalsTrimmed(recordPrincipal);
                // Paid total: principal plus interest, so 1000 + 40 gives 1040.
                double paidTotal = recordPrincipal + recordInterest;
                if ((19 & dirtyFlags) != 0) {
                    if (remarkEmpty) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so an empty remark removes the remark
                // label from the layout.
                remarkLabelVisibility = remarkEmpty ? 8 : 0;
                String yieldValue = NumberFormatUtil.formatTwoDecimalsTrimmed(recordInterestRatePercent);
                totalValueText = NumberFormatUtil.formatTwoDecimalsTrimmed(totalValue);
                paidTotalText = NumberFormatUtil.formatTwoDecimalsTrimmed(paidTotal);
                yieldText = yieldValue + getRoot().getResources().getString(R.string.percent_symbol);
            } else {
                // Reached when only bit 4 or bit 8 is pending. The record-based views keep their
                // current text because the 19 mask below also skips their setters, so these nulls
                // are never written.
                remarkLabelVisibility = 0;
                formattedRemark = null;
                interestText = null;
                waitPrincipalText = null;
                totalValueText = null;
                valueDateText = null;
                yieldText = null;
                paidTotalText = null;
                principalText = null;
                waitInterestText = null;
            }
            // 25 is 16|8|1, so the invest time is read when its own change, a model swap or
            // invalidate-all is pending. Otherwise it stays null, and the same mask keeps that
            // null from being written.
            recordInvestTime = (25 & dirtyFlags) != 0 && viewModel != null ? viewModel.getInvestTime() : null;
            // 21 is 16|4|1, the same pattern for the payment type.
            recordPaymentType = (21 & dirtyFlags) != 0 && viewModel != null ? viewModel.getPaymentType() : null;
        } else {
            // No bit is set, so none of the setters below run.
            remarkLabelVisibility = 0;
            formattedRemark = null;
            recordPaymentType = null;
            interestText = null;
            waitPrincipalText = null;
            recordInvestTime = null;
            totalValueText = null;
            valueDateText = null;
            yieldText = null;
            paidTotalText = null;
            principalText = null;
            waitInterestText = null;
        }
        // The record-based views are written together. remarkView receives the waiting interest
        // text, remarkLabel the remark text, dateView the paid total and expectedView the
        // formatted value date.
        if ((19 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.interestView, interestText);
            TextViewBindingAdapter.setText(this.principalView, principalText);
            TextViewBindingAdapter.setText(this.yieldView, yieldText);
            TextViewBindingAdapter.setText(this.remarkView, waitInterestText);
            TextViewBindingAdapter.setText(this.remarkLabel, formattedRemark);
            // Visibility is set on every record pass, so a remark that becomes empty hides a label
            // that was shown before.
            this.remarkLabel.setVisibility(remarkLabelVisibility);
            TextViewBindingAdapter.setText(this.dateView, paidTotalText);
            TextViewBindingAdapter.setText(this.expectedView, valueDateText);
            TextViewBindingAdapter.setText(this.totalView, totalValueText);
            TextViewBindingAdapter.setText(this.principalTotalView, waitPrincipalText);
        }
        if ((21 & dirtyFlags) != 0) {
            // The payment type string goes to amountView.
            TextViewBindingAdapter.setText(this.amountView, recordPaymentType);
        }
        if ((25 & dirtyFlags) != 0) {
            // The invest time string goes to the autofit view at index 7.
            TextViewBindingAdapter.setText(this.titleAutofit, recordInvestTime);
        }
    }

    public static InterestAssetsDetailHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InterestAssetsDetailHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the parent and returns the binding it creates
        // for this layout.
        return (InterestAssetsDetailHeadBinding) DataBindingUtil.inflate(inflater, R.layout.activity_interest_assets_detail_head, root, attachToRoot, bindingComponent);
    }

    public static InterestAssetsDetailHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static InterestAssetsDetailHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_interest_assets_detail_head, null, false), bindingComponent);
    }

    public static InterestAssetsDetailHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static InterestAssetsDetailHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; a view that lacks it, or carries another layout's
        // tag, throws.
        if ("layout/activity_interest_assets_detail_head_0".equals(view.getTag())) {
            return new InterestAssetsDetailHeadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
