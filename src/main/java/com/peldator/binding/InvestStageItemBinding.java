/*
 * Binds one investment stage row to an InvestStageViewModel. setViewModel, or a property change on
 * the observed view model, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * reads and clears those bits and refreshes only the views whose masks overlap them. The title
 * comes from the record and stage, the amount from the wait total, the interest and repayment date
 * from the stage, and the logo from the record. Clicks on the root and the detail button return
 * through _internalCallbackOnClick to the current view model, and the static inflate and bind
 * methods check the layout tag before constructing.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.main.finance.p2p.InvestStageViewModel;
import com.peldator.main.finance.p2p.ProjectDetailViewModel;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.PlatformLogoView;

public class InvestStageItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView detailButton;
    // Bit 0: view model, bits 1-3: its observed fields, bit 4: rebind everything
    private long mDirtyFlags;
    private final TextView interestRate;
    private final View.OnClickListener mListener1;
    private final View.OnClickListener mListener2;
    private com.peldator.main.finance.p2p.InvestStageViewModel mViewModel;
    public final PlatformLogoView platformLogo;
    private final RelativeLayout mRoot;
    private final TextView repaymentDate;
    private final TextView stageAmount;
    private final TextView stageTitle;

    /**
     * Registers the view model as observed field 0, so its property changes reach onFieldChange.
     * It then sets bit 0, which overlaps every mask in executeBindings, and schedules a rebind.
     * The id 250 is the same one setVariable routes here.
     */
    public void setViewModel(com.peldator.main.finance.p2p.InvestStageViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
        return;
    }

    public com.peldator.main.finance.p2p.InvestStageViewModel getViewModel() {
        return this.mViewModel;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed, because bit 4 alone forces a full pass:
            // every mask tested in executeBindings contains it, and it is the only bit that
            // reattaches the click listeners.
            this.mDirtyFlags = 0x10;
        }
        requestRebind();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0x0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch (variableId) {
            default: {
                handled = false;
                break;
            }
            // Only the view model variable is accepted; any other id returns false, so the caller
            // knows it was not bound here.
            case 250: {
                setViewModel((com.peldator.main.finance.p2p.InvestStageViewModel) variable);
                break;
            }
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            // Local field id 0 is the registration made in setViewModel, the only one this binding
            // makes.
            case 0: {
                changed = onChangeViewModel((com.peldator.main.finance.p2p.InvestStageViewModel) object, fieldId);
                break;
            }
        }
        return changed;
    }

    /**
     * Maps a view model property id to its dirty bit: 169 to bit 1 (logo and title), 216 to bit 2
     * (interest, repayment date and title), and 256 to bit 3 (amount). Id 0 marks the whole view
     * model. Unknown ids return false and set nothing, so no rebind follows.
     */
    private boolean onChangeViewModel(com.peldator.main.finance.p2p.InvestStageViewModel object, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            default: {
                changed = false;
                break;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1;
                }
                break;
            }
            case 169: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2;
                }
                break;
            }
            case 216: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4;
                }
                break;
            }
            case 256: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8;
                }
                break;
            }
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        String repaymentDateText = null;
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // being set lands in a fresh set and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String platformName = null;
        String iconUrl = null;
        String separator = null;
        int stageIndex = 0;
        com.peldator.main.finance.p2p.InvestStageViewModel viewModel = this.mViewModel;
        InVestPrjStage stage = null;
        String interestText = null;
        String title = null;
        String waitTotalText = null;
        // Mask 23 is bits 0, 1, 2 and 4, the inputs of the title. For example, a change of
        // property 216 sets only 0x4: 4 & 23 and 4 & 21 are nonzero, so the title, interest and
        // date are rebuilt, while 4 & 19 and 4 & 25 are zero, so the logo and amount are left as
        // they are.
        if ((dirtyFlags & 23) != 0) {
            separator = InvestStageViewModel.SEPARATOR;
        }
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 23) != 0) {
                InVestPrjRecord record = null;
                if (viewModel != null) {
                    record = viewModel.getRecord();
                    stage = viewModel.getStage();
                }
                if (((dirtyFlags & 19) != 0) && (record != null)) {
                    platformName = record.getPlatformname();
                    iconUrl = record.getIconurl();
                }
                int totalStages = 0;
                String projectname = null;
                if (record != null) {
                    totalStages = record.getTotalstages();
                    projectname = record.getProjectname();
                }
                if (stage != null) {
                    stageIndex = stage.getStage_index();
                }
                // Joins the project name, the left bracket string, the stage index, SEPARATOR, the
                // total and the right bracket string, so stage 2 of 6 puts 2 and 6 around the
                // separator. With no view model or record, projectname stays null, which
                // concatenation renders as the text null, and the total is 0.
                title = projectname + getRoot().getResources().getString(R.string.left_bracket)
                        + stageIndex + separator + totalStages + getRoot().getResources().getString(R.string.right_bracket);
                // Interest and repayment date fall back to 0 when there is no stage, and those
                // zeros still pass through the formatters.
                if ((dirtyFlags & 21) != 0) {
                    double interest = 0;
                    long repaymentDateMillis = 0;
                    if (stage != null) {
                        interest = stage.getInterest();
                        repaymentDateMillis = stage.getRepayment_date();
                    }
                    interestText = NumberFormatUtil.formatTwoDecimalsTrimmed(interest);
                    repaymentDateText = com.peldator.util.DateUtils.formatDottedDate(repaymentDateMillis);
                }
            }
            if ((dirtyFlags & 25) != 0) {
                double waitTotal = viewModel != null ? viewModel.getWaitTotal() : 0;
                waitTotalText = NumberFormatUtil.formatTwoDecimalsTrimmed(waitTotal);
            }
        }
        // The listeners never change, so they are attached only on a full rebind, which the
        // constructor triggers.
        if ((dirtyFlags & 16) != 0) {
            this.mRoot.setOnClickListener(this.mListener1);
            this.detailButton.setOnClickListener(this.mListener2);
        }
        if ((dirtyFlags & 23) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stageTitle, title);
        }
        if ((dirtyFlags & 25) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stageAmount, waitTotalText);
        }
        if ((dirtyFlags & 21) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.interestRate, interestText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.repaymentDate, repaymentDateText);
        }
        // The platform name and icon URL are null when there is no record, and are passed on as
        // they are.
        if ((dirtyFlags & 19) != 0) {
            ProjectDetailViewModel.bindPlatformLogo(this.platformLogo, platformName, iconUrl);
        }
        return;
    }

    public InvestStageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The -1 is overwritten by invalidateAll at the end of the constructor, which leaves only
        // bit 4 set for the first executeBindings.
        this.mDirtyFlags = -1;
        // mapBindings returns the layout's seven tagged views by index, and each view's plain tag
        // is cleared after lookup.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.detailButton = ((TextView) bindings[6]);
        this.detailButton.setTag(null);
        this.interestRate = ((TextView) bindings[4]);
        this.interestRate.setTag(null);
        this.mRoot = ((RelativeLayout) bindings[0]);
        this.mRoot.setTag(null);
        this.platformLogo = ((PlatformLogoView) bindings[1]);
        this.platformLogo.setTag(null);
        this.repaymentDate = ((TextView) bindings[5]);
        this.repaymentDate.setTag(null);
        this.stageAmount = ((TextView) bindings[3]);
        this.stageAmount.setTag(null);
        this.stageTitle = ((TextView) bindings[2]);
        this.stageTitle.setTag(null);
        setRootTag(root);
        this.mListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
        return;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        InvestStageViewModel viewModel;
        // Source id 1 comes from the root listener and opens the detail; 2 comes from the detail
        // button and shows the operate dialog. A click with no view model set does nothing.
        switch (sourceId) {
            case 1: {
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openDetail();
                }
                break;
            }
            case 2: {
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.showOperateDialog();
                }
                break;
            }
        }
    }

    /**
     * The overloads without a parent ViewGroup inflate with no parent and go through bind, so the
     * layout tag is checked there.
     */
    public static InvestStageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (InvestStageItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.invest_stage_item, root, attachToRoot, bindingComponent);
    }

    public static InvestStageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return InvestStageItemBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InvestStageItemBinding inflate(LayoutInflater inflater) {
        return InvestStageItemBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InvestStageItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return InvestStageItemBinding.bind(inflater.inflate(R.layout.invest_stage_item, null, false), bindingComponent);
    }

    public static InvestStageItemBinding bind(View root) {
        return InvestStageItemBinding.bind(root, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InvestStageItemBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is bound. Any other tag, or none, throws a
        // RuntimeException.
        if ("layout/invest_stage_item_0".equals(root.getTag())) {
        }
        else {
            throw new RuntimeException("view tag isn\'t correct on view:" + root.getTag());
        }

        return new InvestStageItemBinding(bindingComponent, root);
    }
}
