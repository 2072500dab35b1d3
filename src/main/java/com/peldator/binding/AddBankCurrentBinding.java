/*
 * Connects an edit form for a bank holding to a BankInvestEditViewModel in both directions.
 * executeBindings copies bank name, balance, yield, remark and the editing flag into the views.
 * The text watchers it installs on the first pass hand user edits to the Bank*Listener classes,
 * which write them back into the model. Changes the model reports set bits in mDirtyFlags through
 * onChangeVm, requestRebind schedules a pass, and each pass touches only views whose bits are set.
 * Taps on the bank name row and the two buttons arrive at _internalCallbackOnClick and become
 * openBankList, submitRecord or submitAndFinish calls.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;

public class AddBankCurrentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final EditText balanceEdit;
    /**
     * The inverse listeners are field initializers, so they exist before the constructor's
     * invalidateAll schedules the pass that attaches them as text watchers.
     */
    private InverseBindingListener balanceEditandroidTextAttrChanged = new BankBalanceListener(this);
    private final LinearLayout bankNameRow;
    /**
     * Left package-private, like viewModel, remarkEdit and yieldEdit, because the listener classes
     * in this package read them directly.
     */
    final TextView bankNameText;
    private InverseBindingListener bankNameTextandroidTextAttrChanged = new BankNameListener(this);
    /**
     * Source ids differ from the field names: mCallback41 carries id 3 (positiveButton),
     * mCallback42 id 2 (negativeButton) and mCallback43 id 1 (bankNameRow).
     */
    private final View.OnClickListener mCallback41;
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback43;
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public final LinearLayout detailLayout;
    final EditText remarkEdit;
    private InverseBindingListener remarkEditandroidTextAttrChanged = new BankRemarkListener(this);
    public final Button negativeButton;
    public final Button positiveButton;
    com.peldator.main.finance.bank.BankInvestEditViewModel viewModel;
    final EditText yieldEdit;
    private InverseBindingListener yieldEditandroidTextAttrChanged = new BankYieldListener(this);

    public AddBankCurrentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // sViewsWithIds is null, so all nine views are found by their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.balanceEdit = (EditText) bindings[3];
        this.balanceEdit.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bankNameRow = (LinearLayout) bindings[1];
        this.bankNameRow.setTag(null);
        this.bankNameText = (TextView) bindings[2];
        this.bankNameText.setTag(null);
        this.yieldEdit = (EditText) bindings[4];
        this.yieldEdit.setTag(null);
        this.remarkEdit = (EditText) bindings[5];
        this.remarkEdit.setTag(null);
        this.detailLayout = (LinearLayout) bindings[6];
        this.detailLayout.setTag(null);
        this.positiveButton = (Button) bindings[8];
        this.positiveButton.setTag(null);
        this.negativeButton = (Button) bindings[7];
        this.negativeButton.setTag(null);
        setRootTag(root);
        this.mCallback41 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback42 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback43 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the setup bit; every mask in executeBindings includes it, so the first pass
            // writes every view and attaches the watchers and click listeners.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a change has not yet been applied to the views.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only the view-model variable id is taken; other ids return false.
            case 252:
                setVm((com.peldator.main.finance.bank.BankInvestEditViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setVm(com.peldator.main.finance.bank.BankInvestEditViewModel Vm) {
        // Slot 0 now watches the new model, so its property changes reach onChangeVm.
        updateRegistration(0, Vm);
        this.viewModel = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    public com.peldator.main.finance.bank.BankInvestEditViewModel getVm() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((com.peldator.main.finance.bank.BankInvestEditViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 0 maps to bit 1, 3 to 4 (balance), 6 to 2 (bank name), 7 to 16 (remark) and 16 to 8
     * (yield). For example, field 16 sets 8, which only masks 41 and 63 contain, so only yieldEdit
     * gets new text.
     */
    private boolean onChangeVm(com.peldator.main.finance.bank.BankInvestEditViewModel Vm, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 3:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 6:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 7:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 16:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock keeps a change reported during this pass for the
        // following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String vmBalance = null;
        String vmBankYield = null;
        String vmBankRemark = null;
        com.peldator.main.finance.bank.BankInvestEditViewModel Vm = this.viewModel;
        int detailVisibility;
        String vmBankName;
        // 63 is the union of all six bits, including setup.
        if ((63 & dirtyFlags) != 0) {
            // 33 is new model plus setup, so the editing flag is re-read only on those bits; while
            // editing, detailLayout gets 8 (View.GONE), otherwise 0 (View.VISIBLE), and a null
            // model counts as not editing.
            if ((33 & dirtyFlags) != 0) {
                boolean isEditing;
                if (Vm != null) {
                    isEditing = Vm.isEditing();
                } else {
                    isEditing = false;
                }
                if ((33 & dirtyFlags) != 0) {
                    if (isEditing) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                detailVisibility = isEditing ? 8 : 0;
            } else {
                detailVisibility = 0;
            }
            // Each getter runs only under its own bit and a non-null model; otherwise the value
            // stays null and the matching setText is skipped, since it uses the same mask.
            if ((37 & dirtyFlags) != 0 && Vm != null) {
                vmBalance = Vm.getBalance();
            }
            if ((41 & dirtyFlags) != 0 && Vm != null) {
                vmBankYield = Vm.getBankYield();
            }
            if ((49 & dirtyFlags) != 0 && Vm != null) {
                vmBankRemark = Vm.getBankRemark();
            }
            if ((35 & dirtyFlags) != 0 && Vm != null) {
                vmBankName = Vm.getBankName();
            } else {
                vmBankName = null;
            }
        } else {
            vmBankYield = null;
            vmBankName = null;
            detailVisibility = 0;
            vmBalance = null;
            vmBankRemark = null;
        }
        if ((37 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.balanceEdit, vmBalance);
        }
        // Watchers and click listeners are attached only on the setup pass; they read viewModel at
        // event time, so swapping the model needs no reattachment.
        if ((32 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.balanceEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.balanceEditandroidTextAttrChanged);
            this.bankNameRow.setOnClickListener(this.mCallback43);
            TextViewBindingAdapter.setTextWatcher(this.bankNameText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.bankNameTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.yieldEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.yieldEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.remarkEditandroidTextAttrChanged);
            this.positiveButton.setOnClickListener(this.mCallback41);
            this.negativeButton.setOnClickListener(this.mCallback42);
        }
        if ((35 & dirtyFlags) != 0) {
            // bankNameText has a watcher too, so when the shown name changes here,
            // BankNameListener passes it back to setBankName.
            TextViewBindingAdapter.setText(this.bankNameText, vmBankName);
        }
        if ((41 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.yieldEdit, vmBankYield);
        }
        if ((49 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.remarkEdit, vmBankRemark);
        }
        if ((33 & dirtyFlags) != 0) {
            this.detailLayout.setVisibility(detailVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each case reads viewModel when tapped; with no model bound the tap is ignored. Id 1
        // opens the bank list, 2 calls submitRecord and 3 calls submitAndFinish.
        boolean bVmNotNull = true;
        switch (sourceId) {
            case 1:
                com.peldator.main.finance.bank.BankInvestEditViewModel Vm = this.viewModel;
                if (Vm == null) {
                    bVmNotNull = false;
                }
                if (bVmNotNull) {
                    Vm.openBankList();
                    return;
                }
                return;
            case 2:
                com.peldator.main.finance.bank.BankInvestEditViewModel Vm2 = this.viewModel;
                if (Vm2 == null) {
                    bVmNotNull = false;
                }
                if (bVmNotNull) {
                    Vm2.submitRecord();
                    return;
                }
                return;
            case 3:
                com.peldator.main.finance.bank.BankInvestEditViewModel Vm3 = this.viewModel;
                if (Vm3 == null) {
                    bVmNotNull = false;
                }
                if (bVmNotNull) {
                    Vm3.submitAndFinish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static AddBankCurrentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddBankCurrentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding registered for fragment_add_bank_current, hence the
        // cast.
        return (AddBankCurrentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_add_bank_current, root, attachToRoot, bindingComponent);
    }

    public static AddBankCurrentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AddBankCurrentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent and lets bind verify the root tag.
        return bind(inflater.inflate(R.layout.fragment_add_bank_current, null, false), bindingComponent);
    }

    public static AddBankCurrentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddBankCurrentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag throws a RuntimeException that names the tag
        // found.
        if ("layout/fragment_add_bank_current_0".equals(view.getTag())) {
            return new AddBankCurrentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
