/*
 * Binds a fund operation record from a FundRecordDetailsViewModel to a row of nine views. The text
 * views show an operation name, a confirm date, and three title and data pairs in alternating
 * views. The view model is observed in slot 0, and each property id it reports sets its own bit in
 * mDirtyFlags. executeBindings therefore reads and writes only the text views whose values
 * changed. Bit 0x1 (a new or wholly changed view model) and bit 0x200 (invalidateAll) are in every
 * view's mask, so either one refreshes all eight texts.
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
import com.peldator.main.finance.fund.FundRecordDetailsViewModel;
import com.peldator.util.DateUtils;

public class FundOptRecordItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView nameView;
    private final TextView dateView;
    private final TextView codeView;
    private final TextView valueView;
    private final TextView changeView;
    private final TextView extraOneView;
    private final TextView extraTwoView;
    private final TextView extraThreeView;
    // variables
    private FundRecordDetailsViewModel viewModel;

    /**
     * One observable slot and nine mapped views. Index 0 is the root LinearLayout and indices 1 to
     * 8 are the text views, so mapBindings must return exactly nine entries for these casts to
     * hold.
     */
    public FundOptRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        this.codeView = (TextView) bindings[3];
        this.codeView.setTag(null);
        this.valueView = (TextView) bindings[4];
        this.valueView.setTag(null);
        this.changeView = (TextView) bindings[5];
        this.changeView.setTag(null);
        this.extraOneView = (TextView) bindings[6];
        this.extraOneView.setTag(null);
        this.extraTwoView = (TextView) bindings[7];
        this.extraTwoView.setTag(null);
        this.extraThreeView = (TextView) bindings[8];
        this.extraThreeView.setTag(null);
        // Stores this binding on the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // The field initializer has already set all ones. invalidateAll narrows that to 0x200 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each view's mask is 0x201 plus that view's own bit, so 0x200 alone refreshes
                // every view on the next pass.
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
        // Only id 250 is handled, by setViewModel. Other ids return false so the caller knows this
        // layout lacks that variable.
        switch(variableId) {
            case 250 :
                setViewModel((com.peldator.main.finance.fund.FundRecordDetailsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(FundRecordDetailsViewModel viewModel) {
        // Moves the change listener from any previous view model to the new one, so the old
        // object's changes no longer dirty this row.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public FundRecordDetailsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Other slots return false and request nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FundRecordDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FundRecordDetailsViewModel OldViewModel, int fieldId) {
        // Each property id sets one bit, and each bit appears in exactly one view's mask. 124 goes
        // to nameView, 35 to dateView, 226 to codeView via title1, 45 to valueView via data1, 227
        // to changeView via title2, 46 to extraOneView via data2, 228 to extraTwoView via title3,
        // and 47 to extraThreeView via data3.
        switch (fieldId) {
            case 124 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 35 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            case 226 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
            case 45 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
            case 227 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
            case 46 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
            case 228 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
            case 47 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
            // Id 0, the library's change-all id, sets 0x1. That bit is in every mask, so all views
            // refresh. Unknown ids return false and are ignored.
            case 0:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so changes arriving during the writes
        // set new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dateString = null;
        java.lang.String optName = null;
        FundRecordDetailsViewModel viewModel = this.viewModel;
        java.lang.String data1 = null;
        java.lang.String data3 = null;
        java.lang.String title3 = null;
        long confirmDate = 0x0L;
        java.lang.String title1 = null;
        java.lang.String data2 = null;
        java.lang.String title2 = null;
        // 0x3ff covers all ten bits, and each inner block tests 0x201 plus one property bit. A
        // single change such as id 45, which sets 0x10, therefore calls only getData1 and rewrites
        // only valueView.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x203L) != 0) {
                optName = null;
                // With a null view model each value stays null, and the matching text view is
                // cleared when its mask is hit.
                if (viewModel != null) {
                    optName = viewModel.getOptName();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                data1 = null;
                if (viewModel != null) {
                    data1 = viewModel.getData1();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                data3 = null;
                if (viewModel != null) {
                    data3 = viewModel.getData3();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                title3 = null;
                if (viewModel != null) {
                    title3 = viewModel.getTitle3();
                }
            }
            // A null view model leaves confirmDate at 0L. That value is still passed to
            // formatDottedDate, so the date view shows that method's output for 0.
            if ((dirtyFlags & 0x205L) != 0) {
                confirmDate = 0L;
                if (viewModel != null) {
                    confirmDate = viewModel.getConfirmDate();
                }
                dateString = DateUtils.formatDottedDate(confirmDate);
            }
            if ((dirtyFlags & 0x209L) != 0) {
                title1 = null;
                if (viewModel != null) {
                    title1 = viewModel.getTitle1();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                data2 = null;
                if (viewModel != null) {
                    data2 = viewModel.getData2();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                title2 = null;
                if (viewModel != null) {
                    title2 = viewModel.getTitle2();
                }
            }
        }
        // Writes use the same masks as the reads, so a view is set only in a pass where its value
        // was just recomputed. Locals skipped above stay null but are never written out.
        if ((dirtyFlags & 0x203L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, optName);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, dateString);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.codeView, title1);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, data1);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.changeView, title2);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.extraOneView, data2);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.extraTwoView, title3);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.extraThreeView, data3);
        }
    }

    /**
     * Uses the default component. The four-argument form lets DataBindingUtil.inflate create this
     * binding for the inflated root.
     */
    public static FundOptRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FundOptRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FundOptRecordItemBinding) DataBindingUtil.inflate(inflater, R.layout.fund_opt_record_item, root, attachToRoot, bindingComponent);
    }

    public static FundOptRecordItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FundOptRecordItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so parent-dependent layout parameters of
        // the root are not applied.
        return bind(inflater.inflate(R.layout.fund_opt_record_item, null, false), bindingComponent);
    }

    public static FundOptRecordItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FundOptRecordItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from the one the data binding build places on this
        // layout's root, throwing before the constructor casts anything.
        if (!"layout/fund_opt_record_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundOptRecordItemBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
