/*
 * Keeps one bank investment record row's views in step with a BankRecordItemViewModel. Setting the
 * model, or a change to one of its observed properties, sets a bit in mDirtyFlags under the object
 * lock. executeBindings() then snapshots and clears the bits and refreshes only the affected
 * views. The value date and principal come from the record, remarkText shows the income text, and
 * statusText shows the expired-date text. The root background alternates by position. Bits: 0x1
 * view model or all properties, 0x2 position, 0x4 record, 0x8 income, 0x10 expired date, 0x20 full
 * rebind.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.main.finance.bank.BankRecordItemViewModel;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;

public class BankStatisticsRecordItemBinding extends ViewDataBinding {

    /**
     * Null means there are no included layouts and no id-only views; the five views are found
     * through their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView amountText;
    private final TextView dateText;
    private final LinearLayout rootLayout;
    private final TextView remarkText;
    private final TextView statusText;
    // variables
    private BankRecordItemViewModel mViewModel;
    // bit flags of the pending binding updates
    private long mDirtyFlags = -1L;

    public BankStatisticsRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five bound views are collected by binding-tag index, and index 0 is the root
        // LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.remarkText = (TextView) bindings[3];
        this.remarkText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last, once all view fields are assigned, because the scheduled pass writes to
        // every one of them.
        invalidateAll();
    }

    /**
     * Sets only 0x20, which every mask in executeBindings() includes, so the next pass rewrites all five views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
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
        // Only variable id 250, the view model, is handled; any other id returns false so the
        // caller knows it was not set.
        switch (variableId) {
            case 250:
                setViewModel((BankRecordItemViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Moves the observer to the new view model under local field 0. Bit 0x1 is in every view mask,
     * so all five views are re-read from it, and a null model binds the empty and zero defaults.
     */
    public void setViewModel(BankRecordItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public BankRecordItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BankRecordItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each reported property id sets only its own bit, so for example an income change (0x8)
     * rewrites just remarkText. Field id 0 sets 0x1, and unknown ids return false.
     */
    private boolean onChangeViewModel(BankRecordItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // viewModel.expiredDate
            case 65: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // viewModel.income
            case 105: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // viewModel.position
            case 154: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // viewModel.record
            case 169: {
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
        // Taking and zeroing the flags in one lock keeps changes made during the pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BankRecordItemViewModel viewModel = mViewModel;
        // These defaults stay in place when there is no record, so a missing record still formats
        // date 0 and principal 0.0.
        long infoValueDate = 0L;
        double infoPrincipal = 0.0;
        String viewModelExpiredDate;
        String principalFormatted;
        int rootLayoutColor;
        String valueDateFormatted;
        String viewModelIncome;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x25 is view model, record and full rebind; the date and principal are both derived
            // from the one record read.
            if ((dirtyFlags & 0x25L) != 0) {
                BankInvestRecord info;
                if (viewModel != null) {
                    // read viewModel.record
                    info = viewModel.getRecord();
                } else {
                    info = null;
                }
                if (info != null) {
                    infoValueDate = info.getValueDate();
                    infoPrincipal = info.getPrincipal();
                }
                valueDateFormatted = DateUtils.formatDottedDate(infoValueDate);
                principalFormatted = NumberFormatUtil.formatTwoDecimalsTrimmed(infoPrincipal);
            } else {
                valueDateFormatted = null;
                principalFormatted = null;
            }
            // 0x31 is view model, expired date and full rebind; the value stays null without a
            // view model.
            viewModelExpiredDate = (dirtyFlags & 0x31L) != 0 && viewModel != null ? viewModel.getExpiredDate() : null;
            // 0x29 is view model, income and full rebind.
            if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                // read viewModel.income
                viewModelIncome = viewModel.getIncome();
            } else {
                viewModelIncome = null;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                // rows alternate their background by position
                boolean evenPosition = (viewModel != null ? viewModel.getPosition() : 0) % 2 == 0;
                if ((dirtyFlags & 0x23L) != 0) {
                    if (evenPosition) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Even rows use text_color_gray_f and odd rows use white. Position 4 gives 4 % 2 =
                // 0, so the row is gray, and a null view model counts as position 0, which is also
                // gray.
                rootLayoutColor = evenPosition ? getColorFromResource(getRoot(), R.color.text_color_gray_f)
                        : getColorFromResource(getRoot(), R.color.white);
            } else {
                rootLayoutColor = 0;
            }
        } else {
            valueDateFormatted = null;
            viewModelIncome = null;
            rootLayoutColor = 0;
            viewModelExpiredDate = null;
            principalFormatted = null;
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The color becomes a color drawable that replaces the root's whole background.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutColor));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, valueDateFormatted);
            TextViewBindingAdapter.setText(this.amountText, principalFormatted);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // remarkText shows the income string, and statusText below shows the expired date.
            TextViewBindingAdapter.setText(this.remarkText, viewModelIncome);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelExpiredDate);
        }
    }

    public static BankStatisticsRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BankStatisticsRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates bank_statistics_record_item through DataBindingUtil, and root is used as the
        // parent only when attachToRoot is true.
        return (BankStatisticsRecordItemBinding) DataBindingUtil.inflate(inflater, R.layout.bank_statistics_record_item, root, attachToRoot, bindingComponent);
    }

    public static BankStatisticsRecordItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BankStatisticsRecordItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the new root view.
        return bind(inflater.inflate(R.layout.bank_statistics_record_item, null, false), bindingComponent);
    }

    public static BankStatisticsRecordItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BankStatisticsRecordItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The inflated root carries this layout tag; any other view gets a RuntimeException naming
        // the tag it has.
        if ("layout/bank_statistics_record_item_0".equals(view.getTag())) {
            return new BankStatisticsRecordItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
