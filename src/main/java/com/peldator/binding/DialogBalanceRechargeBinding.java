/*
 * Binds a recharge-or-withdraw dialog layout to a BalanceOperationViewModel in both directions.
 * The view model drives the labels, the date text, the fee row's visibility and the principal,
 * fee, remark and percent inputs; user edits flow back through inverse listeners that call the
 * view model's setters. Property changes reach onFieldChange, which sets one bit per property in
 * dirtyFlags and asks for a rebind. executeBindings then snapshots and clears the bits and updates
 * only the views whose mask matches. Clicks on three views are routed by id through
 * _internalCallbackOnClick to the dismiss, date-picker and submit actions.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peldator.R;
import com.peldator.main.finance.p2p.balance.BalanceOperationViewModel;
import com.peldator.views.ClearEditText;

/**
 * Implements the click callback listener so the three OnClickListener wrappers built in the
 * constructor can call back into _internalCallbackOnClick with their own ids.
 */
public class DialogBalanceRechargeBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * Both are null because the layout has no included layouts and no id-only lookups, so every
     * view comes from a tagged slot in mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView cancelButton;
    public final TextView confirmButton;
    private final LinearLayout containerLayout;
    private final TextView titleLabel;
    private final TextView dateLabel;
    private final TextView dateText;
    private final TextView principalLabel;
    /**
     * Package-private, like feeEditText, toggleButton and viewModel, so the inverse listener
     * classes in this package can read them directly.
     */
    final ClearEditText principalEditText;
    private final LinearLayout feeContainer;
    final ClearEditText feeEditText;
    final ToggleButton toggleButton;
    public final EditText remarkEditText;
    /**
     * May be null; every reader in this package checks for null before calling into it, and it is
     * replaced only through setViewModel.
     */
    BalanceOperationViewModel viewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener principalListener = new PrincipalListener(this);
    /**
     * Each inverse listener keeps a reference to this binding and, on a user edit, copies its
     * widget's value back into viewModel. They are attached to their views only during the 0x80
     * pass of executeBindings.
     */
    private android.databinding.InverseBindingListener feeListener = new FeeListener(this);
    private android.databinding.InverseBindingListener remarkListener = new RemarkListener(this);
    private android.databinding.InverseBindingListener percentListener = new PercentListener(this);
    /**
     * Starts with every bit set; the constructor then narrows it to 0x80 through invalidateAll().
     */
    private long dirtyFlags = -1;

    /**
     * Maps the 12 tagged views into fields in slot order and clears each view's tag. It then
     * builds the three click wrappers and calls invalidateAll, so the first executeBindings also
     * attaches every listener.
     */
    public DialogBalanceRechargeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 matches localFieldId 0, the view model, which is the only observed field onFieldChange(int,
        // Object, int) handles.
        super(bindingComponent, root, 1);
        // Slot 0 is the root LinearLayout and slots 1 to 11 follow the field order below, so any
        // change to the layout's tags needs these indices kept in step.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cancelButton = (TextView) bindings[10];
        this.cancelButton.setTag(null);
        this.confirmButton = (TextView) bindings[11];
        this.confirmButton.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleLabel = (TextView) bindings[1];
        this.titleLabel.setTag(null);
        this.dateLabel = (TextView) bindings[2];
        this.dateLabel.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.principalLabel = (TextView) bindings[4];
        this.principalLabel.setTag(null);
        this.principalEditText = (ClearEditText) bindings[5];
        this.principalEditText.setTag(null);
        this.feeContainer = (LinearLayout) bindings[6];
        this.feeContainer.setTag(null);
        this.feeEditText = (ClearEditText) bindings[7];
        this.feeEditText.setTag(null);
        this.toggleButton = (ToggleButton) bindings[8];
        this.toggleButton.setTag(null);
        this.remarkEditText = (EditText) bindings[9];
        this.remarkEditText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        operationClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        dateClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        closeClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This has to come after the click wrappers are assigned, because the 0x80 pass it
        // schedules passes them to setOnClickListener.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x80, so this single bit makes one pass
                // read every property and also attach the click, text and checked listeners.
                dirtyFlags = 0x80L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this, like every dirtyFlags access, so bit updates and the snapshot taken in
        // executeBindings cannot interleave.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the viewModel id 250. Any other id returns false, so callers can
        // tell that the variable does not belong to this layout.
        switch(variableId) {
            case 250 : // viewModel
                setViewModel((com.peldator.main.finance.p2p.balance.BalanceOperationViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(BalanceOperationViewModel viewModel) {
        // Slot 0 matches the single observed field reserved in the constructor, so property
        // changes from this view model arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is part of every per-view mask, so a new view model, or null, refreshes all
            // bound views. It does not reattach the listeners, because only 0x80 does that.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel property, id 250, changed.
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public BalanceOperationViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Any other slot returns false and leaves the dirty bits
        // untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BalanceOperationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property id to one dirty bit and returns true so a rebind follows; unknown
     * ids return false. For example, fee (70) sets 0x10, and executeBindings then matches only
     * mask 0x91, refreshing feeEditText alone.
     */
    private boolean onChangeViewModel(BalanceOperationViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property may have changed, so it reuses the bit set for a
            // whole new view model.
            case 0: { // all properties
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 70: { // fee
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 149: { // percent
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 158: { // principal
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 167: { // recTime
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 168: { // recharge
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 173: { // remark
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears the field under the lock. A change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views get when viewModel is null: null texts, an unchecked
        // toggle, recTime 0, the withdraw labels and a visible fee row.
        java.lang.String viewModelFee = null;
        com.peldator.main.finance.p2p.balance.BalanceOperationViewModel viewModel = this.viewModel;
        java.lang.String viewModelRemark = null;
        java.lang.String stringViewModelRechargeViewBalanceRechargeViewBa = null;
        java.lang.String viewModelRecTimeViewjavaLangObjectJavaLangObjectNull = null;
        boolean viewModelPercent = false;
        int viewModelRecharge8 = 0;
        long viewModelRecTime = 0;
        java.lang.String viewModelPrincipal = null;
        java.lang.String stringViewModelRechargeViewBalanceRechargeViewBa2 = null;
        java.lang.String stringViewModelRechargeBalanceRechargePrincipal = null;

        // Each property is read only if its own bit, 0x1 or 0x80 is set. Every per-property mask
        // is that property's bit plus 0x1 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                    // read viewModel.fee
                viewModelFee = viewModel != null ? viewModel.getFee() : null;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel.remark
                viewModelRemark = viewModel != null ? viewModel.getRemark() : null;
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    // read viewModel.percent
                viewModelPercent = viewModel != null ? viewModel.isPercent() : false;
            }
            // With a null view model recTime stays 0 and is still formatted, so dateText receives
            // formatDottedDate(0) rather than being cleared.
            if ((dirtyFlags & 0x85L) != 0) {
                    // read viewModel.recTime

                if (viewModel != null) {
                    // read (viewModel.recTime)?(viewModel.recTime):(long)0
                    viewModelRecTime = viewModel.getRecTime();
                }

                    // read DateUtils.formatDottedDate((viewModel.recTime)?(viewModel.recTime):(long)0)
                viewModelRecTimeViewjavaLangObjectJavaLangObjectNull = com.peldator.util.DateUtils.formatDottedDate(viewModelRecTime);
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    // read viewModel.principal
                viewModelPrincipal = viewModel != null ? viewModel.getPrincipal() : null;
            }
            // recharge drives four views at once: the title, date and principal label texts and
            // the fee row's visibility.
            if ((dirtyFlags & 0x83L) != 0) {
                    // read viewModel.recharge
                boolean viewModelRecharge = viewModel != null ? viewModel.isRecharge() : false;
                // 8 and 0 are View.GONE and View.VISIBLE, so the fee row is hidden when recharging
                // and shown when withdrawing.
                viewModelRecharge8 = viewModelRecharge ? 8 : 0;
                if ((dirtyFlags & 0x83L) != 0) {
                    if(viewModelRecharge) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                    // read viewModel.recharge? @string/balance_recharge:@string/balance_withdraw
                stringViewModelRechargeViewBalanceRechargeViewBa = viewModelRecharge ? getTitleLabelJavaLangStringBalanceRechargeViewBalanceRechargeViewBalanceWithdrawViewFlag1() : getTitleLabelJavaLangStringBalanceRechargeViewBalanceRechargeViewBalanceWithdrawViewFlag2();
                    // read viewModel.recharge? @string/balance_recharge_date:@string/balance_withdraw_date
                stringViewModelRechargeViewBalanceRechargeViewBa2 = viewModelRecharge ? getDateLabelJavaLangStringBalanceRechargeDateBalanceWithdrawDateFlag1() : getDateLabelJavaLangStringBalanceRechargeDateBalanceWithdrawDateFlag2();
                    // read viewModel.recharge? @string/balance_recharge_principal:@string/balance_withdraw_principal
                stringViewModelRechargeBalanceRechargePrincipal = viewModelRecharge ? getPrincipalLabelJavaLangStringBalanceRechargePrincipalBalanceWithdrawPrincipalFlag1() : getPrincipalLabelJavaLangStringBalanceRechargePrincipalBalanceWithdrawPrincipalFlag2();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // dateText shows the date, which opens the date picker; cancelButton closes the
            // dialog and confirmButton submits it.
            this.cancelButton.setOnClickListener(closeClickListener);
            this.confirmButton.setOnClickListener(operationClickListener);
            this.dateText.setOnClickListener(dateClickListener);
            // Each text watcher passes only the after-change inverse listener, so every user edit
            // calls the matching listener, which writes the text back into viewModel.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.principalEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, principalListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feeEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, feeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, remarkListener);
            // Passes percentListener as the toggle's inverse listener, so a user check change is
            // sent back the opposite way from the setChecked binding below.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleButton, (android.widget.CompoundButton.OnCheckedChangeListener) null, percentListener);
        }
        // The three strings and visibility used here were all chosen in the recharge block above.
        // When the mask doesn't match, the label texts and fee row keep their previous state.
        if ((dirtyFlags & 0x83L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, stringViewModelRechargeViewBalanceRechargeViewBa);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateLabel, stringViewModelRechargeViewBalanceRechargeViewBa2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.principalLabel, stringViewModelRechargeBalanceRechargePrincipal);
            this.feeContainer.setVisibility(viewModelRecharge8);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // dateText shows the formatted recTime date.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelRecTimeViewjavaLangObjectJavaLangObjectNull);
        }
        // Each remaining block pushes one property into its input view, but only when that
        // property's bit, 0x1 or 0x80 is in the snapshot.
        if ((dirtyFlags & 0x89L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.principalEditText, viewModelPrincipal);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeEditText, viewModelFee);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleButton, viewModelPercent);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEditText, viewModelRemark);
        }
    }
    // callbacks
    android.view.View.OnClickListener operationClickListener;
    android.view.View.OnClickListener dateClickListener;
    android.view.View.OnClickListener closeClickListener;
    /**
     * Dispatches a click by the sourceId given to each wrapper in the constructor. Ids without a
     * case do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldator.main.finance.p2p.balance.BalanceOperationViewModel viewModel = this.viewModel;


                // viewModel is copied into a local first, so the null check and the call use the
                // same reference even if setViewModel runs meanwhile. A null view model makes the
                // click a no-op.
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {




                    viewModel.dismissRechargeDialog();
                }
                break;
            }
            // Date text click: opens the picker through the view model, again only when one is
            // set.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldator.main.finance.p2p.balance.BalanceOperationViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {




                    viewModel.showDatePicker();
                }
                break;
            }
            // Confirm click: calls viewModel.submit. The fields' text has already reached the view
            // model through the inverse listeners as the user typed, not at this moment.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldator.main.finance.p2p.balance.BalanceOperationViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {




                    viewModel.submit();
                }
                break;
            }
        }
    }
    /**
     * Each of these getters resolves the string from the root view's resources on every call. The
     * Flag1 getters return the recharge strings and the Flag2 getters the withdraw strings, chosen
     * by viewModel.recharge in executeBindings.
     */
    private java.lang.String getTitleLabelJavaLangStringBalanceRechargeViewBalanceRechargeViewBalanceWithdrawViewFlag1() {
        return getRoot().getResources().getString(R.string.balance_recharge);
    }
    private java.lang.String getTitleLabelJavaLangStringBalanceRechargeViewBalanceRechargeViewBalanceWithdrawViewFlag2() {
        return getRoot().getResources().getString(R.string.balance_withdraw);
    }
    private java.lang.String getDateLabelJavaLangStringBalanceRechargeDateBalanceWithdrawDateFlag1() {
        return getRoot().getResources().getString(R.string.balance_recharge_date);
    }
    private java.lang.String getDateLabelJavaLangStringBalanceRechargeDateBalanceWithdrawDateFlag2() {
        return getRoot().getResources().getString(R.string.balance_withdraw_date);
    }
    private java.lang.String getPrincipalLabelJavaLangStringBalanceRechargePrincipalBalanceWithdrawPrincipalFlag1() {
        return getRoot().getResources().getString(R.string.balance_recharge_principal);
    }
    private java.lang.String getPrincipalLabelJavaLangStringBalanceRechargePrincipalBalanceWithdrawPrincipalFlag2() {
        return getRoot().getResources().getString(R.string.balance_withdraw_principal);
    }
    /**
     * Overloads without a component fall back to DataBindingUtil's default component.
     */
    public static DialogBalanceRechargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent, inflation goes through DataBindingUtil.inflate, which honours root and
     * attachToRoot.
     */
    public static DialogBalanceRechargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogBalanceRechargeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_balance_recharge, root, attachToRoot, bindingComponent);
    }
    public static DialogBalanceRechargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then binds the resulting root.
     */
    public static DialogBalanceRechargeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_balance_recharge, null, false), bindingComponent);
    }
    public static DialogBalanceRechargeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects a view whose tag is not this layout's root tag, for example a root from another
     * layout, with a RuntimeException naming the tag found. A null tag also fails.
     */
    public static DialogBalanceRechargeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_balance_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBalanceRechargeBinding(bindingComponent, view);
    }
}
