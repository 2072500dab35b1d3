/*
 * Keeps one bank project row's views in step with a BankItemViewModel and forwards taps on the row
 * to it. Setting the view model, or a property change on it, sets bits in mDirtyFlags under the
 * object lock. executeBindings() snapshots and clears those bits. It then rebuilds the record
 * group (icon, name, count, principal, interest and yesterday labels, amount and status text), the
 * text read through getYesterdayGains(), or both. The record's done flag picks between two sets of
 * label strings. Its allCurrent flag decides whether the status text shows the formatted income or
 * the null_data string. Bits: 0x1 view model, 0x2 record, 0x4 property 258, 0x8 full rebind.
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
import com.peldator.main.finance.bank.BankCollectBean;
import com.peldator.main.finance.bank.BankItemViewModel;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.SimpleImageView;

/**
 * Implements the generated click callback interface, so the row's listener calls back into
 * _internalCallbackOnClick() with its callback number.
 */
public class BankProjectItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null means there are no included layouts and no id-only views; all ten views are found
     * through their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView amountText;
    private final TextView countText;
    private final SimpleImageView iconImage;
    private final TextView interestText;
    private final TextView nameText;
    private final TextView principalText;
    private final TextView remarkText;
    private final LinearLayout rootLayout;
    private final TextView statusText;
    private final TextView yesterdayText;
    // variables
    private BankItemViewModel mViewModel;
    // bit flags of the pending binding updates
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback1;

    public BankProjectItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Ten bound views are collected by binding-tag index. Index 0 is the root LinearLayout,
        // which also receives the click listener.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[7];
        this.amountText.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.iconImage = (SimpleImageView) bindings[1];
        this.iconImage.setTag(null);
        this.interestText = (TextView) bindings[5];
        this.interestText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.principalText = (TextView) bindings[4];
        this.principalText.setTag(null);
        this.remarkText = (TextView) bindings[9];
        this.remarkText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[8];
        this.statusText.setTag(null);
        this.yesterdayText = (TextView) bindings[6];
        this.yesterdayText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Uses 0x8 as the full-rebind bit. Masks 0xb and 0xd both contain it, and it alone attaches
     * the click listener, so the listener is set on a full rebind and left alone by ordinary
     * updates.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * True while any change is still waiting for executeBindings().
     */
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
        // Only variable id 250, the view model, is handled; any other id returns false.
        switch (variableId) {
            case 250:
                setViewModel((BankItemViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Re-registers the observer under local field 0 for the new view model and sets 0x1. That bit
     * is in both data masks, 0xb and 0xd, but not in the listener mask, so a new model refreshes
     * all text and the icon without reattaching the listener.
     */
    public void setViewModel(BankItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public BankItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BankItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0, reported when all properties change, sets 0x1. Ids 169 and 258 set only their
     * own bits, and any other id returns false so nothing is scheduled.
     */
    private boolean onChangeViewModel(BankItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // viewModel.record
            case 169: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // viewModel.remark
            case 258: {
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
        long dirtyFlags;
        // Snapshot and clear under the lock, so that changes made during this pass wait for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String principalLabel = null;
        boolean yesterdayGainsEmpty = false;
        BankItemViewModel viewModel = mViewModel;
        String viewModelRemark = null;
        String recordTitle;
        String imageUrl;
        String yesterdayLabel;
        String principalFormatted;
        String countLabel;
        String interestLabel;
        BankCollectBean viewModelRecord;

        // 0xf covers every input bit; with none set, every value stays null and no view is
        // written.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is view model, record and full rebind. With a null view model or a null record,
            // the texts stay null and the count and principal fall back to zero, which are still
            // formatted.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.record
                    viewModelRecord = viewModel.getRecord();
                } else {
                    viewModelRecord = null;
                }
                double recordPrincipal;
                int recordCount;
                boolean recovered;
                if (viewModelRecord != null) {
                    // yesterdayGainsEmpty takes the record's allCurrent flag and recovered takes
                    // its done flag; both steer the label and status choices below.
                    yesterdayGainsEmpty = viewModelRecord.allCurrent;
                    recovered = viewModelRecord.done;
                    imageUrl = viewModelRecord.logoUrl;
                    recordCount = viewModelRecord.recordCount;
                    recordTitle = viewModelRecord.bankName;
                    recordPrincipal = viewModelRecord.principal;
                } else {
                    recordTitle = null;
                    imageUrl = null;
                    yesterdayGainsEmpty = false;
                    recovered = false;
                    recordCount = 0;
                    recordPrincipal = 0.0;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (yesterdayGainsEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (recovered) {
                        dirtyFlags |= 0x20L | 0x80L | 0x800L;
                    } else {
                        dirtyFlags |= 0x10L | 0x40L | 0x400L;
                    }
                }
                // A done record gets the recovery principal and interest labels, with the space
                // string in place of the yesterday title. Otherwise it gets the waiting labels and
                // yesterdayGains_title.
                if (recovered) {
                    principalLabel = getRoot().getResources().getString(R.string.my_finance_recovery_principal);
                } else {
                    principalLabel = getRoot().getResources().getString(R.string.finance_wait_principal);
                }
                yesterdayLabel = recovered ? getRoot().getResources().getString(R.string.space)
                        : getRoot().getResources().getString(R.string.yesterdayGains_title);
                interestLabel = recovered ? getRoot().getResources().getString(R.string.my_finance_recovery_interest)
                        : getRoot().getResources().getString(R.string.my_finance_wait_interest);
                String recordCountText = String.valueOf(recordCount);
                // The principal goes through formatTwoDecimalsTrimmed, the same formatter the
                // status text uses for income.
                principalFormatted = NumberFormatUtil.formatTwoDecimalsTrimmed(recordPrincipal);
                // For a count of 3, the label reads: the left_bracket text, then "3", then the
                // record_count text, then the right_bracket text.
                countLabel = getRoot().getResources().getString(R.string.left_bracket) + recordCountText
                        + getRoot().getResources().getString(R.string.record_count)
                        + getRoot().getResources().getString(R.string.right_bracket);
            } else {
                principalLabel = null;
                yesterdayGainsEmpty = false;
                viewModelRecord = null;
                countLabel = null;
                yesterdayLabel = null;
                interestLabel = null;
                imageUrl = null;
                principalFormatted = null;
                recordTitle = null;
            }
            // 0xd is view model, property 258 and full rebind. The value shown in remarkText comes
            // from getYesterdayGains(), and a null view model leaves it null.
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                // read viewModel.remark
                viewModelRemark = viewModel.getYesterdayGains();
            }
        } else {
            viewModelRecord = null;
            countLabel = null;
            yesterdayLabel = null;
            interestLabel = null;
            imageUrl = null;
            principalFormatted = null;
            recordTitle = null;
        }
        // 0x100 is set only above, when the record group ran and yesterdayGainsEmpty is false, so
        // the interest (under the interest label; the view model's remark shows yesterday's gains)
        // is formatted only in that case. A null record formats 0.0.
        String yesterdayGainsText = (dirtyFlags & 0x100L) != 0
                ? NumberFormatUtil.formatTwoDecimalsTrimmed(viewModelRecord != null ? viewModelRecord.income : 0.0)
                : null;
        // When the record group ran, an allCurrent record replaces the formatted income with
        // null_data. When it did not run, the value is set to null but never shown, because the
        // write below uses the same mask.
        if ((dirtyFlags & 0xbL) != 0) {
            if (yesterdayGainsEmpty) {
                yesterdayGainsText = getRoot().getResources().getString(R.string.null_data);
            }
        } else {
            yesterdayGainsText = null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind, and the constructor's invalidateAll() sets that bit.
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // loadImage receives a null url when there is no record or no view model.
            BankItemViewModel.loadImage(this.iconImage, imageUrl);
            TextViewBindingAdapter.setText(this.nameText, recordTitle);
            TextViewBindingAdapter.setText(this.countText, countLabel);
            TextViewBindingAdapter.setText(this.principalText, principalLabel);
            TextViewBindingAdapter.setText(this.interestText, interestLabel);
            TextViewBindingAdapter.setText(this.yesterdayText, yesterdayLabel);
            TextViewBindingAdapter.setText(this.amountText, principalFormatted);
            TextViewBindingAdapter.setText(this.statusText, yesterdayGainsText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Written only when 0xd bits are set, so a record-only change (0x2) leaves this text
            // as it was.
            TextViewBindingAdapter.setText(this.remarkText, viewModelRemark);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNum, View callbackArg_0) {
        // localize variables for thread safety
        BankItemViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }

    public static BankProjectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BankProjectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates bank_project_item through DataBindingUtil, and root is used as the parent only
        // when attachToRoot is true.
        return (BankProjectItemBinding) DataBindingUtil.inflate(inflater, R.layout.bank_project_item, root, attachToRoot, bindingComponent);
    }

    public static BankProjectItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BankProjectItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no container layout params, and then binds it.
        return bind(inflater.inflate(R.layout.bank_project_item, null, false), bindingComponent);
    }

    public static BankProjectItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BankProjectItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag gets a RuntimeException instead of a binding.
        if ("layout/bank_project_item_0".equals(view.getTag())) {
            return new BankProjectItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
