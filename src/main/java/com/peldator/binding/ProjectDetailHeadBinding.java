/*
 * Binds a project detail header layout to a ProjectDetailViewModel and formats its values into
 * text views: record amounts, yield, pending amounts, management cost, reward, invest time and
 * repayment mode. Property changes, setViewModel and invalidateAll only set bits in mDirtyFlags
 * and request a rebind. executeBindings then snapshots the bits, reads and formats only the values
 * whose masks match, and writes only the affected views. Some shown values combine properties,
 * such as principal plus expected revenue, or pending income plus pending principal. One clickable
 * layout calls the view model's toggleShowPrincipal.
 */
package com.peldator.binding;

import android.view.View;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.main.finance.p2p.ProjectDetailViewModel;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.peldator.widget.AutofitTextView;

public class ProjectDetailHeadBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The yield container is the only view found by resource id, in slot 15; it receives no
        // data here and keeps its tag.
        sViewsWithIds.put(R.id.finance_project_annual_yield_layout, 15);
    }
    // views
    public final TextView tvDetailHead;
    public final android.widget.LinearLayout layoutYieldContainer;
    private final android.widget.LinearLayout layoutRoot;
    private final TextView tvProjectName;
    private final TextView tvRemainingHint;
    private final android.widget.LinearLayout layoutClickable;
    private final TextView tvRepaymentMode;
    private final TextView tvPrincipal;
    private final TextView tvExpectedRevenue;
    private final TextView tvTotalAmount;
    private final TextView tvValueDate;
    private final AutofitTextView tvAutofitAmount;
    private final TextView tvYield;
    private final TextView tvInterest;
    private final TextView tvRate;
    public final TextView tvRemarks;
    // variables
    private ProjectDetailViewModel viewModel;
    // callbacks
    private final android.view.View.OnClickListener mCallback;
    // dirty flag
    private long mDirtyFlags = -1;

    public ProjectDetailHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1);
        // Maps the layout into 16 slots; the fixed indices below must match the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.tvDetailHead = (TextView) bindings[11];
        this.tvDetailHead.setTag(null);
        this.layoutYieldContainer = (android.widget.LinearLayout) bindings[15];
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvProjectName = (TextView) bindings[1];
        this.tvProjectName.setTag(null);
        this.tvRemainingHint = (TextView) bindings[10];
        this.tvRemainingHint.setTag(null);
        this.layoutClickable = (android.widget.LinearLayout) bindings[13];
        this.layoutClickable.setTag(null);
        this.tvRepaymentMode = (TextView) bindings[14];
        this.tvRepaymentMode.setTag(null);
        this.tvPrincipal = (TextView) bindings[2];
        this.tvPrincipal.setTag(null);
        this.tvExpectedRevenue = (TextView) bindings[3];
        this.tvExpectedRevenue.setTag(null);
        this.tvTotalAmount = (TextView) bindings[4];
        this.tvTotalAmount.setTag(null);
        this.tvValueDate = (TextView) bindings[5];
        this.tvValueDate.setTag(null);
        this.tvAutofitAmount = (com.peldator.widget.AutofitTextView) bindings[6];
        this.tvAutofitAmount.setTag(null);
        this.tvYield = (TextView) bindings[7];
        this.tvYield.setTag(null);
        this.tvInterest = (TextView) bindings[8];
        this.tvInterest.setTag(null);
        this.tvRate = (TextView) bindings[9];
        this.tvRate.setTag(null);
        this.tvRemarks = (TextView) bindings[12];
        this.tvRemarks.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1 to 0x100 stand for the whole view model, then record, annualYield,
                // investTime, waitPrincipal, waitIncome, manageCost, reward and showPrincipal;
                // 0x200 is a full refresh and is part of every mask in executeBindings. Bits from
                // 0x400 upward are only set inside a pass, on the local copy, to record which way
                // a condition went.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 250 :
                setViewModel((com.peldator.main.finance.p2p.ProjectDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(ProjectDetailViewModel viewModel) {
            // Subscribes to the new object's property changes in slot 0, which come back through
            // onFieldChange.
            updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new view model re-reads and rewrites all bound
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public ProjectDetailViewModel getViewModel() {
        return viewModel;
    }
    public static ProjectDetailHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProjectDetailHeadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ProjectDetailHeadBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_project_detail_head, root, attachToRoot, bindingComponent);
    }
    public static ProjectDetailHeadBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProjectDetailHeadBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_project_detail_head, null, false), bindingComponent);
    }
    public static ProjectDetailHeadBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProjectDetailHeadBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_project_detail_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProjectDetailHeadBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.peldator.main.finance.p2p.ProjectDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProjectDetailViewModel viewModel, int fieldId) {
        // Field id 0 means the whole object changed and sets 0x1, while each named property sets
        // its own bit; for example, a waitIncome change (253) sets 0x20. Unknown ids return false,
        // so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // viewModel.annualYield
            case 1: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // viewModel.investTime
            case 109: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // viewModel.manageCost
            case 112: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // viewModel.record
            case 169: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // viewModel.reward
            case 178: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // viewModel.showPrincipal
            case 204: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // viewModel.waitIncome
            case 253: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // viewModel.waitPrincipal
            case 257: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a change that arrives mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReward = null;
        com.peldator.main.finance.p2p.ProjectDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelWaitIncomeString = null;
        java.lang.String recordRemarks = null;
        double recordExpectedrevenue = 0;
        long recordValuedate = 0;
        double recordPrincipal = 0;
        int remarksVisibility;
        java.lang.String remarksText;
        double viewModelManageCost;
        boolean viewModelManageCostEqualsZero;
        java.lang.String repaymentModeText;
        java.lang.String recordExpectedrevenueString;
        java.lang.String recordPrincipalString;
        java.lang.String viewModelInvestTime;
        java.lang.String recordTotalString;
        java.lang.String viewModelYieldString;
        java.lang.String viewModelAnnualYieldString;
        java.lang.String viewModelWaitPrincipalString;
        java.lang.String recordValuedateString;

        // 0x3ff covers bits 0x1 through 0x200, so any pending change enters this block; each inner
        // mask is the property's bit plus 0x1 and 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Reward is read only when its mask matches and a view model exists; otherwise it
            // stays null and the head view is given null text.
            if ((dirtyFlags & 0x281L) != 0 && viewModel != null) {
                // read viewModel.reward
                viewModelReward = viewModel.getReward();
            }
            if ((dirtyFlags & 0x203L) != 0) {
                InVestPrjRecord record;
                if (viewModel != null) {
                    // read viewModel.record
                    record = viewModel.getRecord();
                } else {
                    record = null;
                }
                // Without a record the remarks stay null and the amounts and value date stay 0, so
                // the views show formatted zeros and whatever DateUtils.formatDottedDate returns
                // for 0.
                if (record != null) {
                    recordRemarks = record.getRemarks();
                    recordExpectedrevenue = record.getExpectedrevenue();
                    recordValuedate = record.getValuedate();
                    recordPrincipal = record.getPrincipal();
                }
                // read @string/finance_remark + viewModel.record.remarks
                remarksText = getRoot().getResources().getString(R.string.finance_remark) + recordRemarks;
                // The remark label and remarks are joined into one string, but visibility is
                // decided separately, from StringUtil.isNotBlank on the remarks alone.
                boolean hideRemarks = !StringUtil.isNotBlank(recordRemarks);
                recordExpectedrevenueString = NumberFormatUtil.formatTwoDecimalsTrimmed(recordExpectedrevenue);
                recordValuedateString = DateUtils.formatDottedDate(recordValuedate);
                recordPrincipalString = NumberFormatUtil.formatTwoDecimalsTrimmed(recordPrincipal);
                // read viewModel.record.principal + viewModel.record.expectedrevenue
                double recordTotal = recordPrincipal + recordExpectedrevenue;
                if ((dirtyFlags & 0x203L) != 0) {
                    if (hideRemarks) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Blank remarks take the view out of the layout with GONE rather than leaving an
                // empty gap.
                remarksVisibility = hideRemarks ? View.GONE : View.VISIBLE;
                // The total is summed before formatting; for example, principal 1000 and expected
                // revenue 45.5 give 1045.5, which is then formatted like the other amounts.
                recordTotalString = NumberFormatUtil.formatTwoDecimalsTrimmed(recordTotal);
            } else {
                recordTotalString = null;
                remarksVisibility = 0;
                remarksText = null;
                recordValuedateString = null;
                recordExpectedrevenueString = null;
                recordPrincipalString = null;
            }
            // A missing view model formats 0.0 instead of leaving the yield text null.
            if ((dirtyFlags & 0x205L) != 0) {
                // read NumberFormatUtil.formatTwoDecimalsTrimmed(viewModel.annualYield)
                viewModelAnnualYieldString = NumberFormatUtil.formatTwoDecimalsTrimmed(viewModel != null ? viewModel.getAnnualYield() : 0.0);
            } else {
                viewModelAnnualYieldString = null;
            }
            // A change to either pending amount (0x10 or 0x20) re-reads both, because their sum
            // feeds the yield view; for example, income 30 and principal 1000 give 1030 before
            // formatting. Each separate string is formatted only when its own mask matches.
            if ((dirtyFlags & 0x231L) != 0) {
                double viewModelWaitIncome;
                double viewModelWaitPrincipal;
                if (viewModel != null) {
                    // read viewModel.waitIncome
                    viewModelWaitIncome = viewModel.getWaitIncome();
                    // read viewModel.waitPrincipal
                    viewModelWaitPrincipal = viewModel.getWaitPrincipal();
                } else {
                    viewModelWaitPrincipal = 0.0;
                    viewModelWaitIncome = 0.0;
                }
                if ((dirtyFlags & 0x221L) != 0) {
                    viewModelWaitIncomeString = NumberFormatUtil.formatTwoDecimalsTrimmed(viewModelWaitIncome);
                } else {
                    viewModelWaitIncomeString = null;
                }
                // read NumberFormatUtil.formatTwoDecimalsTrimmed(viewModel.waitIncome + viewModel.waitPrincipal)
                viewModelYieldString = NumberFormatUtil.formatTwoDecimalsTrimmed(viewModelWaitIncome + viewModelWaitPrincipal);
                if ((dirtyFlags & 0x211L) != 0) {
                    viewModelWaitPrincipalString = NumberFormatUtil.formatTwoDecimalsTrimmed(viewModelWaitPrincipal);
                } else {
                    viewModelWaitPrincipalString = null;
                }
            } else {
                viewModelWaitPrincipalString = null;
                viewModelYieldString = null;
            }
            // The cost is compared with 0.0 exactly, so only a cost of exactly zero gets the
            // placeholder later; any other value, however small, is formatted.
            if ((dirtyFlags & 0x241L) != 0) {
                if (viewModel != null) {
                    // read viewModel.manageCost
                    viewModelManageCost = viewModel.getManageCost();
                } else {
                    viewModelManageCost = 0.0;
                }
                // read viewModel.manageCost == 0
                viewModelManageCostEqualsZero = viewModelManageCost == 0.0;
                if ((dirtyFlags & 0x241L) != 0) {
                    if (viewModelManageCostEqualsZero) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            } else {
                viewModelManageCost = 0.0;
                viewModelManageCostEqualsZero = false;
            }
            // Invest time is passed through unformatted; without a view model it is null.
            if ((dirtyFlags & 0x209L) != 0 && viewModel != null) {
                // read viewModel.investTime
                viewModelInvestTime = viewModel.getInvestTime();
            } else {
                viewModelInvestTime = null;
            }
            if ((dirtyFlags & 0x301L) != 0) {
                boolean viewModelShowPrincipal;
                if (viewModel != null) {
                    // read viewModel.showPrincipal
                    viewModelShowPrincipal = viewModel.getShowPrincipal();
                } else {
                    viewModelShowPrincipal = false;
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModelShowPrincipal) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // showPrincipal true picks investment_should_principal; false, or no view model,
                // picks investment_should_all.
                repaymentModeText = viewModelShowPrincipal ? getRoot().getResources().getString(R.string.investment_should_principal)
                        : getRoot().getResources().getString(R.string.investment_should_all);
            } else {
                repaymentModeText = null;
            }
        } else {
            // Reached only when no bit is set; every write below is guarded by a mask, so no view
            // is touched.
            recordTotalString = null;
            viewModelInvestTime = null;
            viewModelManageCost = 0.0;
            remarksVisibility = 0;
            remarksText = null;
            repaymentModeText = null;
            recordValuedateString = null;
            recordExpectedrevenueString = null;
            viewModelManageCostEqualsZero = false;
            viewModelWaitPrincipalString = null;
            viewModelAnnualYieldString = null;
            recordPrincipalString = null;
            viewModelYieldString = null;
            viewModelReward = null;
        }

        // read viewModel.manageCost == 0 ? @string/null_data : NumberFormatUtil.formatTwoDecimalsTrimmed(viewModel.manageCost)
        java.lang.String remainingHintText = (dirtyFlags & 0x400L) != 0 ? NumberFormatUtil.formatTwoDecimalsTrimmed(viewModelManageCost) : null;
        // The hint is decided in two steps: a non-zero cost (branch bit 0x400) gives its formatted
        // value, then a zero cost is replaced by the null_data string. With manageCost 0.0, 0x800
        // is set, so the first step gives null and the second the placeholder; without the
        // manage-cost mask the hint stays null and is not written.
        if ((dirtyFlags & 0x241L) != 0) {
            if (viewModelManageCostEqualsZero) {
                remainingHintText = getRoot().getResources().getString(R.string.null_data);
            }
        } else {
            remainingHintText = null;
        }
        if ((dirtyFlags & 0x281L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailHead, viewModelReward);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // These five writes and the visibility share the record mask 0x203. The project name
            // view gets the formatted principal and the principal view the expected revenue,
            // followed by the total, value date and remarks.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProjectName, recordPrincipalString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrincipal, recordExpectedrevenueString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalAmount, recordTotalString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueDate, recordValuedateString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemarks, remarksText);
            this.tvRemarks.setVisibility(remarksVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemainingHint, remainingHintText);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The click listener is attached only on a full refresh, once; the callback reads the
            // view model at click time, so replacing the view model needs no re-attach.
            this.layoutClickable.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Each write here uses the same mask as its read above, so one property change touches
            // only its own views; for example, a waitIncome change (0x20) rewrites tvYield (0x231)
            // and tvRate (0x221) but not tvInterest (0x211).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRepaymentMode, repaymentModeText);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpectedRevenue, viewModelAnnualYieldString);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAutofitAmount, viewModelInvestTime);
        }
        if ((dirtyFlags & 0x231L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvYield, viewModelYieldString);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInterest, viewModelWaitPrincipalString);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRate, viewModelWaitIncomeString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // With no view model bound, the click does nothing.
        com.peldator.main.finance.p2p.ProjectDetailViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.toggleShowPrincipal();
        }
    }
}
