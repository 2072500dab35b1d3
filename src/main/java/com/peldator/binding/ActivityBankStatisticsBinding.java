/*
 * Binds a BankStatisticsViewModel to the bank statistics layout. The constructor captures the
 * inflated views. Property changes on the view model set bits in mDirtyFlags, and executeBindings
 * reads only the getters whose bits are set, then writes the matching TextViews and the radio
 * group's checked button. Two clickable views route through _internalCallbackOnClick to finish and
 * goToAddInvest. The radio group hands user changes to a BankRadioListener. Every view-model read
 * and call is guarded against null, so until setViewModel runs the screen shows formatted zeros
 * and the item_text_daishou titles.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.util.NumberFormatUtil;

public class ActivityBankStatisticsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no bound expression to their slot in the array mapBindings
     * returns. These take slots 12 to 15, after the bound slots 0 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.wait_princale_title, 12);
        sViewsWithIds.put(R.id.radio_left_item, 13);
        sViewsWithIds.put(R.id.radio_right_item, 14);
        sViewsWithIds.put(R.id.bank_record_list, 15);
    }
    // variables
    com.peldator.main.finance.bank.BankStatisticsViewModel viewModel;
    // listeners
    private android.databinding.InverseBindingListener checkedtobStatistics = new com.peldator.binding.BankRadioListener(this);
    /**
     * Bit 0x1 is the view model itself and 0x100 is a full rebind. Bits 0x2 to 0x80 are single
     * properties: bankName, waitInterest, waitPrincipal, annualYield, doneInterest, selectRadioId
     * and showDone, in that order. Starting at -1 makes hasPendingBindings report true even before
     * the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ListView bankRecordList;
    private final android.widget.LinearLayout rootLayout;
    /**
     * Clicking it calls viewModel.finish through mCallback18.
     */
    private final android.widget.TextView mboundView1;
    /**
     * Title chosen by showDone between item_text_done_princle and item_text_daishou_princle.
     */
    private final android.widget.TextView mboundView10;
    /**
     * Title chosen by showDone between item_text_done_interest and item_text_daishou_interest.
     */
    private final android.widget.TextView mboundView11;
    /**
     * Shows getBankName as returned, or nothing when there is no view model.
     */
    private final android.widget.TextView mboundView2;
    /**
     * Clicking it calls viewModel.goToAddInvest through mCallback17.
     */
    private final com.peldator.views.IconFontView mboundView3;
    /**
     * Shows the formatted sum of waitPrincipal and waitInterest.
     */
    private final android.widget.TextView mboundView4;
    /**
     * Shows getAnnualYield unformatted, since it is already a String.
     */
    private final android.widget.TextView mboundView5;
    /**
     * Shows waitPrincipal through NumberFormatUtil.format.
     */
    private final android.widget.TextView mboundView6;
    /**
     * Shows waitInterest through NumberFormatUtil.format.
     */
    private final android.widget.TextView mboundView7;
    /**
     * Shows doneInterest through NumberFormatUtil.format, or formatted 0.0 with no view model.
     */
    private final android.widget.TextView mboundView8;
    public final android.widget.RadioButton radioLeftItem;
    public final android.widget.RadioButton radioRightItem;
    /**
     * Its checked button follows getSelectRadioId under bit 0x40.
     */
    public final android.widget.RadioGroup radioSort;
    public final android.widget.TextView waitPrincaleTitle;

    // OnClick Listener Setter
    private final android.view.View.OnClickListener mCallback17;
    /**
     * mCallback17 carries source id 2 and mCallback18 carries source id 1; both hand that id to
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback18;

    // General Methods
    public ActivityBankStatisticsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 is the count of observed objects; the view model is the only one, at local field
        // id 0, as updateRegistration and onFieldChange use.
        super(bindingComponent, root, 1);
        // 16 is the number of view slots, 0 to 15; slots 12 to 15 come from sViewsWithIds and the
        // rest from the layout's binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bankRecordList = (android.widget.ListView) bindings[15];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each bound view has its binding tag cleared once captured; views found by id, such as
        // bankRecordList and the two radio buttons, keep their tags.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.peldator.views.IconFontView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.radioLeftItem = (android.widget.RadioButton) bindings[13];
        this.radioRightItem = (android.widget.RadioButton) bindings[14];
        this.radioSort = (android.widget.RadioGroup) bindings[9];
        this.radioSort.setTag(null);
        this.waitPrincaleTitle = (android.widget.TextView) bindings[12];
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it
        // later.
        this.setRootTag(root);
        // listeners
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // These source ids must match the case labels in _internalCallbackOnClick, or clicks reach
        // the wrong view-model method or none.
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings reads every property and wires
        // the click and radio listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This is enough because every mask in executeBindings
                // includes 0x100, so this bit alone refreshes every view.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since sIncludes is null and there are no
            // included layouts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 250 is the id this layout uses for viewModel, the same id setViewModel reports. A
            // value of another type throws ClassCastException, and any other id returns false.
            if (250 == variableId) {
                setViewModel((com.peldator.main.finance.bank.BankStatisticsViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.peldator.main.finance.bank.BankStatisticsViewModel viewModel) {
        // Moves the observer from the previous view model to the new one under local field id 0,
        // so the new model's property changes reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is in every property mask, so a new view model refreshes all text and the
            // checked button. It does not rerun the listener wiring kept under 0x100.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public com.peldator.main.finance.bank.BankStatisticsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.peldator.main.finance.bank.BankStatisticsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.peldator.main.finance.bank.BankStatisticsViewModel ViewModel, int fieldId) {
        // Field id 0 means every property changed, so it sets the same bit as a new view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 186) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 254) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 255) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // An unknown field id returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while the views are
        // being written then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double defaultDoneInterest = 0.0;
        java.lang.String viewModelAnnualYield = null;
        com.peldator.main.finance.bank.BankStatisticsViewModel viewModel = this.viewModel;
        java.lang.String doneInterestText = null;
        double viewModelWaitPrincipal = 0.0;
        java.lang.String waitInterestText = null;
        double viewModelWaitInterest = 0.0;
        java.lang.String waitPrincipalText;
        java.lang.String interestTitle;
        java.lang.String waitTotalText;
        int viewModelSelectRadioId;
        java.lang.String viewModelBankName;
        java.lang.String principalTitle;

        // 0x1ff covers every bit this binding uses. When none is set, the else branch nulls the
        // locals and no view below is written.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Trace: a doneInterest change sets 0x20, 0x121 matches, the value is formatted, and
            // below only mboundView8 is written.
            if ((dirtyFlags & 0x121L) != 0) {
                // read viewModel.doneInterest
                doneInterestText = NumberFormatUtil.format(viewModel != null ? viewModel.getDoneInterest() : defaultDoneInterest);
            }
            if (((dirtyFlags & 0x111L) != 0) && (viewModel != null)) {
                // read viewModel.annualYield
                viewModelAnnualYield = viewModel.getAnnualYield();
            }
            // Principal and interest are read together because the total needs both. A change to
            // either recomputes the total, but only the changed value's own text is rebuilt. For
            // example, 0x4 alone passes 0x10d and 0x105 but not 0x109, so waitPrincipalText stays
            // null and mboundView6 is not touched.
            if ((dirtyFlags & 0x10dL) != 0) {
                // With no view model both stay 0.0, so the total becomes the formatted 0.0.
                if (viewModel != null) {
                    // read viewModel.waitPrincipal
                    viewModelWaitPrincipal = viewModel.getWaitPrincipal();
                    // read viewModel.waitInterest
                    viewModelWaitInterest = viewModel.getWaitInterest();
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    waitPrincipalText = NumberFormatUtil.format(viewModelWaitPrincipal);
                }
                else {
                    waitPrincipalText = null;
                }
                // principal and interest still to be received
                waitTotalText = NumberFormatUtil.format(viewModelWaitPrincipal + viewModelWaitInterest);
                if ((dirtyFlags & 0x105L) != 0) {
                    waitInterestText = NumberFormatUtil.format(viewModelWaitInterest);
                }
            }
            else {
                waitPrincipalText = null;
                waitTotalText = null;
            }
            // With no view model, or when neither 0x40 nor 0x1 nor 0x100 is set, the id passed on
            // is 0.
            if (((dirtyFlags & 0x141L) != 0) && (viewModel != null)) {
                // read viewModel.selectRadioId
                viewModelSelectRadioId = viewModel.getSelectRadioId();
            }
            else {
                viewModelSelectRadioId = 0;
            }
            // One showDone read picks both column titles; with no view model it counts as false.
            if ((dirtyFlags & 0x181L) != 0) {
                boolean viewModelShowDone;
                if (viewModel != null) {
                    // read viewModel.showDone
                    viewModelShowDone = viewModel.isShowDone();
                }
                else {
                    viewModelShowDone = false;
                }
                if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModelShowDone) {
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.showDone ? @string/item_text_done_princle : @string/item_text_daishou_princle
                if (viewModelShowDone) {
                    principalTitle = getRoot().getResources().getString(R.string.item_text_done_princle);
                }
                else {
                    principalTitle = getRoot().getResources().getString(R.string.item_text_daishou_princle);
                }

                // read viewModel.showDone ? @string/item_text_done_interest : @string/item_text_daishou_interest
                interestTitle = ((viewModelShowDone) ? (getRoot().getResources().getString(R.string.item_text_done_interest)) : (getRoot().getResources().getString(R.string.item_text_daishou_interest)));
            }
            else {
                interestTitle = null;
                principalTitle = null;
            }
            // The bank name is read only under 0x2, 0x1 or 0x100 and only when a view model
            // exists.
            if (((dirtyFlags & 0x103L) != 0) && (viewModel != null)) {
                // read viewModel.bankName
                viewModelBankName = viewModel.getBankName();
            }
            else {
                viewModelBankName = null;
            }
        }
        else {
            viewModelBankName = null;
            waitTotalText = null;
            waitPrincipalText = null;
            viewModelSelectRadioId = 0;
            interestTitle = null;
            waitInterestText = null;
            principalTitle = null;
            doneInterestText = null;
            viewModelAnnualYield = null;
        }
        // Listener wiring happens only on a full rebind, so replacing the view model keeps these
        // listeners. The click callbacks read this.viewModel at click time, so they reach the new
        // model.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView1.setOnClickListener(mCallback18);
            this.mboundView3.setOnClickListener(mCallback17);
            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioSort, (android.widget.RadioGroup.OnCheckedChangeListener)null, checkedtobStatistics);
        }
        // Each view below is written only when its own property bit, 0x1 or 0x100 is set, so views
        // whose data did not change are left alone.
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, principalTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, interestTitle);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBankName);
        }
        if ((dirtyFlags & 0x10dL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, waitTotalText);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelAnnualYield);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, waitPrincipalText);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, waitInterestText);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, doneInterestText);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            android.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radioSort, viewModelSelectRadioId);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the OnClickListener instances built in the constructor: 1 from
        // mboundView1, 2 from mboundView3.
        switch(sourceId) {
            case 1: {
                // viewModel.finish();
                com.peldator.main.finance.bank.BankStatisticsViewModel viewModel = this.viewModel;

                // Set true when the view model is non-null, so a click with no view model does
                // nothing.
                boolean viewModelJavaLangObjectNull = false;
                if ((null) != (viewModel)) {
                    viewModelJavaLangObjectNull = true;
                }


                if (viewModelJavaLangObjectNull) {
                    viewModel.finish();
                }
                break;
            }
            // Clicking mboundView3 lands here and calls goToAddInvest on the current view model.
            case 2: {
                // viewModel.goToAddInvest();
                com.peldator.main.finance.bank.BankStatisticsViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                if ((null) != (viewModel)) {
                    viewModelJavaLangObjectNull = true;
                }


                if (viewModelJavaLangObjectNull) {
                    viewModel.goToAddInvest();
                }
                break;
            }
        }
    }

    /**
     * Uses the default DataBindingComponent and lets DataBindingUtil attach to root as requested.
     */
    public static ActivityBankStatisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBankStatisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_bank_statistics and builds the binding for
        // it; the result is cast to this class.
        return (ActivityBankStatisticsBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_bank_statistics, root, attachToRoot, bindingComponent);
    }

    public static ActivityBankStatisticsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBankStatisticsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the new root's tag in bind.
        return bind(inflater.inflate(R.layout.activity_bank_statistics, null, false), bindingComponent);
    }

    public static ActivityBankStatisticsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBankStatisticsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_bank_statistics_0" is accepted; any other view,
        // including one with a null tag, gets a RuntimeException.
        if (!"layout/activity_bank_statistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBankStatisticsBinding(bindingComponent, view);
    }
}
