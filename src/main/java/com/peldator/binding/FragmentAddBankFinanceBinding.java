/*
 * Two-way binding between a BankFinanceEditViewModel and the form for adding or editing a bank
 * finance record. executeBindings copies vm getters into the text fields, the toggle and the
 * edit-mode controls, each gated by a bit in mDirtyFlags that onChangeVm or setVm sets. In the
 * other direction, text watchers and the toggle's listener, installed on the full rebind, hand
 * user edits to listener objects that call the vm setters. Four clickable views route through
 * _internalCallbackOnClick to openBankList, pickValueDate, submitRecord and submitAndFinish. Every
 * vm read and call is skipped when vm is null, so until setVm runs, edits and clicks reach no
 * model.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.util.DateUtils;

public class FragmentAddBankFinanceBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no bound expression to slots 13 to 15, after the bound slots
     * 0 to 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_bank_scroll, 13);
        sViewsWithIds.put(R.id.new_dead_line, 14);
        sViewsWithIds.put(R.id.new_interest, 15);
    }
    // views
    public final com.peldator.views.BounceScrollView addBankScroll;
    /**
     * BankProjectNameListener reads its text from here when it changes.
     */
    public final android.widget.EditText projectNameInput;
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Clicking it calls openBankList through mCallback1.
     */
    private final android.widget.LinearLayout bankLayout;
    /**
     * Hidden when the vm is editing and visible otherwise, including when there is no vm.
     */
    private final android.widget.LinearLayout mboundView10;
    /**
     * Clicking it calls submitRecord through mCallback3.
     */
    private final android.widget.Button mboundView11;
    /**
     * Clicking it calls submitAndFinish through mCallback4. Its label is edit_done_account while
     * editing and done_account otherwise.
     */
    private final android.widget.Button mboundView12;
    /**
     * Package-private so BankNameListener2 can read its text. newPrincipal, newRemark,
     * newYearProfit and profitCycle are likewise read by their listeners.
     */
    final android.widget.TextView newBankName;
    public final android.widget.LinearLayout newDeadLine;
    final android.widget.EditText newPrincipal;
    final android.widget.EditText newRemark;
    /**
     * Shows getValueDate through DateUtils.formatDate; clicking it calls pickValueDate through
     * mCallback2.
     */
    private final android.widget.TextView newValueDate;
    public final android.widget.LinearLayout newYearInterest;
    final android.widget.EditText newYearProfit;
    final android.widget.EditText profitCycle;
    /**
     * Checked state follows isMonthlyCycle. User changes go to androidDatabindingAutoRenewBinding,
     * attached on the full rebind.
     */
    public final android.widget.ToggleButton toggleButton;
    // variables
    com.peldator.main.finance.bank.BankFinanceEditViewModel vm;
    // listeners
    private android.databinding.InverseBindingListener bank_projectNameandroidTextAttrChanged = new BankProjectNameListener(this);
    /**
     * Each inverse listener holds this binding and reads its field and vm from it when the field
     * changes.
     */
    private android.databinding.InverseBindingListener bank_nameandroidTextAttrChanged = new BankNameListener2(this);
    private android.databinding.InverseBindingListener bank_principalandroidTextAttrChanged = new BankPrincipalListener(this);
    private android.databinding.InverseBindingListener bank_yeildandroidTextAttrChanged = new BankYieldListener2(this);
    private android.databinding.InverseBindingListener bank_cycleandroidTextAttrChanged = new BankCycleListener(this);
    private android.databinding.InverseBindingListener bank_remarkandroidTextAttrChanged = new BankRemarkListener2(this);
    private android.databinding.InverseBindingListener androidDatabindingAutoRenewBinding = new BankCycleCheckListener(this);
    /**
     * Bit 0x1 is the vm itself and 0x400 is a full rebind. Bits 0x2 to 0x200 are bankName,
     * projectName, principal, yield, valueDate, cycle, isMonthlyCycle, remark and editing, in that
     * order. Starting at -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    // OnClick Listener Setter
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source ids: 1 for bankLayout, 2 for newValueDate, 3 for mboundView11 and 4 for mboundView12.
     * They must match the case labels in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    // General Methods
    public FragmentAddBankFinanceBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 is the count of observed objects; the vm is the only one, at local field id 0.
        super(bindingComponent, root, 1);
        // 16 view slots: slots 13 to 15 are found by id through sViewsWithIds, the rest by their
        // binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addBankScroll = (com.peldator.views.BounceScrollView) bindings[13];
        this.projectNameInput = (android.widget.EditText) bindings[3];
        // Clears the binding tag once the view is captured. Views found by id, such as
        // addBankScroll, newDeadLine and newYearInterest, keep theirs.
        this.projectNameInput.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bankLayout = (android.widget.LinearLayout) bindings[1];
        this.bankLayout.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.newBankName = (android.widget.TextView) bindings[2];
        this.newBankName.setTag(null);
        this.newPrincipal = (android.widget.EditText) bindings[4];
        this.newPrincipal.setTag(null);
        this.newYearProfit = (android.widget.EditText) bindings[5];
        this.newYearProfit.setTag(null);
        this.newValueDate = (android.widget.TextView) bindings[6];
        this.newValueDate.setTag(null);
        this.profitCycle = (android.widget.EditText) bindings[7];
        this.profitCycle.setTag(null);
        this.newRemark = (android.widget.EditText) bindings[9];
        this.newRemark.setTag(null);
        this.newDeadLine = (android.widget.LinearLayout) bindings[14];
        this.newYearInterest = (android.widget.LinearLayout) bindings[15];
        this.toggleButton = (android.widget.ToggleButton) bindings[8];
        this.toggleButton.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
        this.setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets the full-rebind bit, so the first executeBindings fills every field and attaches
        // all watchers and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x400 alone is enough because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's flags count, since sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 252 is the id this layout uses for vm, the same id setVm reports. A value of another
            // type throws ClassCastException, and any other id returns false.
            if (252 == variableId) {
                setVm((com.peldator.main.finance.bank.BankFinanceEditViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(com.peldator.main.finance.bank.BankFinanceEditViewModel vm) {
        // Moves the observer from the old vm to the new one under local field id 0, so its
        // property changes reach onChangeVm.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized(this) {
            // 0x1 is in every property mask, so a new vm refreshes every field. It leaves the
            // watchers and listeners set under 0x400 in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }
    public com.peldator.main.finance.bank.BankFinanceEditViewModel getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the vm, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.peldator.main.finance.bank.BankFinanceEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.peldator.main.finance.bank.BankFinanceEditViewModel vm, int fieldId) {
        // Field id 0 means every property changed, so it sets the same bit as a new vm.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // An unknown field id returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change made while views are written, such
        // as a vm setter called from a watcher, then sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPrincipal = null;
        java.lang.String vmRemark = null;
        com.peldator.main.finance.bank.BankFinanceEditViewModel vm = this.vm;
        java.lang.String stringFormatVmEditDoneAccountVmDoneAccount;
        java.lang.String vmYeild;
        java.lang.String vmBankName;
        boolean vmIsLoopInterest;
        java.lang.String vmCycle;
        java.lang.String vmBankProjectName;
        int vmEditViewGONEViewVISIBLE;
        java.lang.String vmLongValueDate;

        // 0x7ff covers every bit this binding uses; when none is set, no view below is written.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Trace: field id 12 sets 0x8, 0x409 matches, getPrincipal is read, and below only
            // newPrincipal gets new text.
            if (((dirtyFlags & 0x409L) != 0) && (vm != null)) {
                // read vm.principal
                vmPrincipal = vm.getPrincipal();
            }
            else {
                vmPrincipal = null;
            }
            // One isEditing read drives two outputs. True hides mboundView10 and labels
            // mboundView12 edit_done_account. False, which includes having no vm, shows
            // mboundView10 with done_account.
            if ((dirtyFlags & 0x601L) != 0) {
                boolean vmEdit;
                if (vm != null) {
                    // read vm.edit
                    vmEdit = vm.isEditing();
                }
                else {
                    vmEdit = false;
                }
                if ((dirtyFlags & 0x601L) != 0) {

                    if (vmEdit) {
                            dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                    }
                }

                // read vm.edit ? View.GONE : View.VISIBLE
                vmEditViewGONEViewVISIBLE = ((vmEdit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // read vm.edit ? @string/edit_done_account : @string/done_account
                stringFormatVmEditDoneAccountVmDoneAccount = ((vmEdit) ? (getRoot().getResources().getString(R.string.edit_done_account)) : (getRoot().getResources().getString(R.string.done_account)));
            }
            else {
                vmEditViewGONEViewVISIBLE = 0;
                stringFormatVmEditDoneAccountVmDoneAccount = null;
            }
            if (((dirtyFlags & 0x403L) != 0) && (vm != null)) {
                // read vm.bankName
                vmBankName = vm.getBankName();
            }
            else {
                vmBankName = null;
            }
            if (((dirtyFlags & 0x501L) != 0) && (vm != null)) {
                // read vm.remark
                vmRemark = vm.getRemark();
            }
            else {
                vmRemark = null;
            }
            // Drives the toggle's checked state; with no vm the toggle is set unchecked.
            if (((dirtyFlags & 0x481L) != 0) && (vm != null)) {
                // read vm.isLoopInterest
                vmIsLoopInterest = vm.isMonthlyCycle();
            }
            else {
                vmIsLoopInterest = false;
            }
            if (((dirtyFlags & 0x405L) != 0) && (vm != null)) {
                // read vm.projectName
                vmBankProjectName = vm.getProjectName();
            }
            else {
                vmBankProjectName = null;
            }
            if (((dirtyFlags & 0x411L) != 0) && (vm != null)) {
                // read vm.yeild
                vmYeild = vm.getYield();
            }
            else {
                vmYeild = null;
            }
            // Unlike the other reads, the date is formatted even with no vm, using 0L as the time
            // value.
            if ((dirtyFlags & 0x421L) != 0) {
                // read vm.longValueDate
                vmLongValueDate = DateUtils.formatDate(vm != null ? vm.getValueDate() : 0L);
            }
            else {
                vmLongValueDate = null;
            }
            if (((dirtyFlags & 0x441L) != 0) && (vm != null)) {
                // read vm.cycle
                vmCycle = vm.getCycle();
            }
            else {
                vmCycle = null;
            }
        }
        else {
            // vmPrincipal and vmRemark are not reset here; they keep their null initial values.
            stringFormatVmEditDoneAccountVmDoneAccount = null;
            vmBankProjectName = null;
            vmIsLoopInterest = false;
            vmLongValueDate = null;
            vmBankName = null;
            vmEditViewGONEViewVISIBLE = 0;
            vmCycle = null;
            vmYeild = null;
        }
        // On the first pass projectNameInput gets its text before its watcher is attached below.
        // The other text fields get their watchers first and their text afterwards.
        if ((dirtyFlags & 0x405L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.projectNameInput, vmBankProjectName);
        }
        // Watchers and click listeners are attached only on a full rebind, so a later setVm keeps
        // them. Because the listeners read binding.vm when they fire, edits reach the current vm.
        if ((dirtyFlags & 0x400L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.projectNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bank_projectNameandroidTextAttrChanged);
            this.bankLayout.setOnClickListener(mCallback1);
            this.mboundView11.setOnClickListener(mCallback3);
            this.mboundView12.setOnClickListener(mCallback4);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newBankName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bank_nameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPrincipal, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bank_principalandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newYearProfit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bank_yeildandroidTextAttrChanged);
            this.newValueDate.setOnClickListener(mCallback2);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profitCycle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bank_cycleandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newRemark, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bank_remarkandroidTextAttrChanged);
            // Passes no plain checked-change listener and androidDatabindingAutoRenewBinding as
            // the inverse listener for the toggle's checked attribute.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, androidDatabindingAutoRenewBinding);
        }
        // Visibility and label both follow the isEditing result computed above.
        if ((dirtyFlags & 0x601L) != 0) {
            this.mboundView10.setVisibility(vmEditViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, stringFormatVmEditDoneAccountVmDoneAccount);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newBankName, vmBankName);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newPrincipal, vmPrincipal);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newYearProfit, vmYeild);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newValueDate, vmLongValueDate);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.profitCycle, vmCycle);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newRemark, vmRemark);
        }
        // Writes the toggle after its listener was attached in the full-rebind block.
        if ((dirtyFlags & 0x481L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleButton, vmIsLoopInterest);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the four OnClickListener instances built in the constructor.
        switch(sourceId) {
            case 1: {
                // vm.openBankList();
                com.peldator.main.finance.bank.BankFinanceEditViewModel vm = this.vm;

                // Set true when vm is non-null, so a click with no vm does nothing.
                boolean vmJavaLangObjectNull = false;
                if ((null) != (vm)) {
                    vmJavaLangObjectNull = true;
                }


                if (vmJavaLangObjectNull) {
                    vm.openBankList();
                }
                break;
            }
            // Reached from newValueDate and calls pickValueDate on the current vm.
            case 2: {
                // vm.pickValueDate();
                com.peldator.main.finance.bank.BankFinanceEditViewModel vm = this.vm;

                boolean vmJavaLangObjectNull = false;
                if ((null) != (vm)) {
                    vmJavaLangObjectNull = true;
                }


                if (vmJavaLangObjectNull) {
                    vm.pickValueDate();
                }
                break;
            }
            // Reached from mboundView11 and calls submitRecord on the current vm.
            case 3: {
                // vm.submitRecord();
                com.peldator.main.finance.bank.BankFinanceEditViewModel vm = this.vm;

                boolean vmJavaLangObjectNull = false;
                if ((null) != (vm)) {
                    vmJavaLangObjectNull = true;
                }


                if (vmJavaLangObjectNull) {
                    vm.submitRecord();
                }
                break;
            }
            // Reached from mboundView12 and calls submitAndFinish on the current vm.
            case 4: {
                // vm.submitAndFinish();
                com.peldator.main.finance.bank.BankFinanceEditViewModel vm = this.vm;

                boolean vmJavaLangObjectNull = false;
                if ((null) != (vm)) {
                    vmJavaLangObjectNull = true;
                }


                if (vmJavaLangObjectNull) {
                    vm.submitAndFinish();
                }
                break;
            }
        }
    }

    /**
     * Uses the default DataBindingComponent and lets DataBindingUtil attach to root as requested.
     */
    public static FragmentAddBankFinanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddBankFinanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_add_bank_finance and builds its binding; the
        // result is cast to this class.
        return (FragmentAddBankFinanceBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_add_bank_finance, root, attachToRoot, bindingComponent);
    }

    public static FragmentAddBankFinanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddBankFinanceBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the new root's tag in bind.
        return bind(inflater.inflate(R.layout.fragment_add_bank_finance, null, false), bindingComponent);
    }

    public static FragmentAddBankFinanceBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddBankFinanceBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_add_bank_finance_0" is accepted; any other view,
        // including one with a null tag, gets a RuntimeException.
        if (!"layout/fragment_add_bank_finance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddBankFinanceBinding(bindingComponent, view);
    }
}
