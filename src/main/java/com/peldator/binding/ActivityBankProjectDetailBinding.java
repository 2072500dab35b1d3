/*
 * Keeps the bank project detail screen in step with one BankProjectDetailViewModel and sends its
 * four clicks back to it. setViewModel() registers the model in observer slot 0, and
 * onChangeViewModel() turns each property notification into one dirty bit before a rebind is
 * requested. executeBindings() copies and clears the flags under the lock and calls only the
 * getters whose bits are set. It then derives visibility from the record's type, remark, expiry
 * and recycle count, and writes the views. The click listeners are attached only on a full rebind,
 * and each calls a view-model method when a model is set.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.peldator.R;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.main.finance.bank.BankProjectDetailViewModel;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;

/**
 * Binds the activity_bank_project_detail layout to a BankProjectDetailViewModel. Each property
 * change sets a bit in mDirtyFlags, and executeBindings() refreshes only the views whose inputs those bits
 * cover.
 */
public class ActivityBankProjectDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 23 must match bindings[23] below and stay under the 24 slots passed to mapBindings(). This
        // view carries no expression, so its tag is never cleared.
        sViewsWithIds.put(R.id.wait_princale_title, 23);
    }
    // views
    public final android.widget.ImageView editButton;
    /**
     * Public like editButton, selectCheckBox and waitPrincipalTitle; the private views are written
     * only by executeBindings().
     */
    public final android.widget.ImageView deleteButton;
    public final android.widget.CheckBox selectCheckBox;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.RelativeLayout headerLayout;
    /**
     * Filled from slot 23; executeBindings() never writes it.
     */
    public final android.widget.TextView waitPrincipalTitle;
    /**
     * Receives the formatted wait principal (0x821 group).
     */
    private final android.widget.TextView principalText;
    /**
     * Receives the formatted wait interest (0x811 group).
     */
    private final android.widget.TextView rateText;
    /**
     * Receives getAnnualYield().
     */
    private final android.widget.TextView nameText;
    /**
     * Hidden for type-two records, like dateLayout and bottomLayout.
     */
    private final android.widget.LinearLayout rateLayout;
    /**
     * Receives getInvestTime().
     */
    private final android.widget.TextView remarkText;
    private final android.widget.LinearLayout dateLayout;
    /**
     * Receives getInvestCycle().
     */
    private final android.widget.TextView dateText;
    /**
     * Visible only for a type-one record.
     */
    private final android.widget.LinearLayout termLayout;
    /**
     * Receives the view model's getRecycle() string.
     */
    private final android.widget.TextView platformText;
    /**
     * Visible only for a type-one record whose recycle count is above 0.
     */
    private final android.widget.LinearLayout feeLayout;
    /**
     * Has no text binding; a click on it calls finish() on the view model.
     */
    private final android.widget.TextView titleText;
    /**
     * Receives the formatted expiry date, or the space string when none applies.
     */
    private final android.widget.TextView amountText;
    /**
     * Receives the remark label and hides when the remark is empty.
     */
    private final android.widget.TextView statusText;
    /**
     * Receives the record's bank name.
     */
    private final android.widget.TextView bankNameText;
    /**
     * Receives getTitle().
     */
    private final android.widget.TextView expireText;
    /**
     * Its background follows getProjectColor(), like headerLayout.
     */
    private final android.widget.LinearLayout bankLayout;
    /**
     * Receives the formatted sum of wait principal and wait interest.
     */
    private final android.widget.TextView totalText;
    private final android.widget.LinearLayout bottomLayout;
    // variables
    private com.peldator.main.finance.bank.BankProjectDetailViewModel mViewModel;

    /**
     * Starts with every bit set. The constructor ends by calling invalidateAll(), which replaces this value
     * with 0x800.
     */
    private long mDirtyFlags = -1;
    /**
     * The number passed to each listener in the constructor is the sourceId that
     * _internalCallbackOnClick switches on: 1 titleText, 2 editButton, 3 deleteButton, 4
     * selectCheckBox.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Reach it through bind() or inflate(), which check the root tag first. The listeners must be
     * created before invalidateAll(), because the pass that call schedules is what attaches them.
     */
    public ActivityBankProjectDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 is the number of observed slots; setViewModel() uses slot 0.
        super(bindingComponent, root, 1);
        // The casts below rely on each slot holding exactly that view type; an empty slot makes
        // the following setTag(null) throw NullPointerException.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.deleteButton = (android.widget.ImageView) bindings[6];
        this.deleteButton.setTag(null);
        this.editButton = (android.widget.ImageView) bindings[5];
        this.editButton.setTag(null);
        this.selectCheckBox = (android.widget.CheckBox) bindings[21];
        this.selectCheckBox.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.principalText = (android.widget.TextView) bindings[10];
        this.principalText.setTag(null);
        this.rateText = (android.widget.TextView) bindings[11];
        this.rateText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[12];
        this.nameText.setTag(null);
        this.rateLayout = (android.widget.LinearLayout) bindings[13];
        this.rateLayout.setTag(null);
        this.remarkText = (android.widget.TextView) bindings[14];
        this.remarkText.setTag(null);
        this.dateLayout = (android.widget.LinearLayout) bindings[15];
        this.dateLayout.setTag(null);
        this.dateText = (android.widget.TextView) bindings[16];
        this.dateText.setTag(null);
        this.termLayout = (android.widget.LinearLayout) bindings[17];
        this.termLayout.setTag(null);
        this.platformText = (android.widget.TextView) bindings[18];
        this.platformText.setTag(null);
        this.feeLayout = (android.widget.LinearLayout) bindings[19];
        this.feeLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[20];
        this.amountText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[22];
        this.statusText.setTag(null);
        this.bankNameText = (android.widget.TextView) bindings[3];
        this.bankNameText.setTag(null);
        this.expireText = (android.widget.TextView) bindings[4];
        this.expireText.setTag(null);
        this.bankLayout = (android.widget.LinearLayout) bindings[7];
        this.bankLayout.setTag(null);
        this.totalText = (android.widget.TextView) bindings[8];
        this.totalText.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[9];
        this.bottomLayout.setTag(null);
        this.waitPrincipalTitle = (android.widget.TextView) bindings[23];
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets 0x800, the only bit that attaches the click listeners; setViewModel() adds just
        // 0x1, so without this pass clicks would go unhandled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Every guard mask in executeBindings() includes 0x800, so pending
                // property bits would add nothing.
                mDirtyFlags = 0x800L;
        }
        // Schedules the pass; the flags stay set until executeBindings() copies and clears them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after every tracked change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 250 is the id setViewModel() hands to notifyPropertyChanged(). A value of the wrong type
        // throws ClassCastException, and any other id returns false without touching the flags.
        switch(variableId) {
            case 250 :
                setViewModel((com.peldator.main.finance.bank.BankProjectDetailViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * A null model is accepted. The next pass then leaves the texts null, the color 0, both
     * amounts 0.0, the check box unchecked and the record null, so the screen behaves as for type
     * 0.
     */
    public void setViewModel(com.peldator.main.finance.bank.BankProjectDetailViewModel viewModel) {
        // Slot 0 is the localFieldId that onFieldChange routes to onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every guard mask in executeBindings(), so a new view model refreshes all bound
            // views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel variable changed.
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public com.peldator.main.finance.bank.BankProjectDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.peldator.main.finance.bank.BankProjectDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1, which every guard mask in executeBindings() includes, so it refreshes
     * all views. Each other id sets one bit that names the getters to call next. Unknown ids
     * return false and leave the flags alone.
     */
    private boolean onChangeViewModel(com.peldator.main.finance.bank.BankProjectDetailViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            // 0x40 selects the 0x841 group: getAnnualYield() into nameText.
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            // 0x100 selects the 0x901 group: getInvestCycle() into dateText.
            case 108 :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            // 0x80 selects the 0x881 group: getInvestTime() into remarkText.
            case 109 :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            // 0x2 selects the 0x803 group: getProjectColor() as the background of headerLayout and
            // bankLayout.
            case 165 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            // 0x4 selects the 0x805 group: getRecord() and every view derived from it.
            case 169 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            // 0x200 selects the 0xa01 group: getRecycle() into platformText.
            case 171 :
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            // 0x400 selects the 0xc01 group: isRecycleable() into selectCheckBox.
            case 172 :
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            // 0x8 selects the 0x809 group: getTitle() into expireText.
            case 225 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            // 0x10 is in both 0x811 and 0x831, so rateText and totalText refresh.
            case 254 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            // 0x20 is in both 0x821 and 0x831, so principalText and totalText refresh.
            case 255 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    // Bits 0x1-0x400 mark changed view-model properties and 0x800 a full rebind;
    // higher bits record which branch of a conditional expression was taken.
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps a change that arrives while executeBindings() runs for the
        // next pass instead of wiping it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value keeps its default when its bit is clear or the model is null.
        boolean showExpiredDate = false;
        java.lang.String viewModelAnnualYield = null;
        BankProjectDetailViewModel viewModel = mViewModel;
        int recycleVisibility = 0;
        int viewModelProjectColor = 0;
        double viewModelWaitPrincipal = 0.0;
        java.lang.String viewModelRecycle = null;
        boolean recordRecycled = false;
        java.lang.String viewModelInvestTime = null;
        java.lang.String viewModelInvestCycle = null;
        double viewModelWaitInterest = 0.0;
        java.lang.String bankName;
        boolean viewModelRecycleable;
        int remarkVisibility;
        BankInvestRecord viewModelRecord;
        int typeTwoVisibility;
        boolean isTypeOne;
        int typeOneVisibility;
        java.lang.String waitInterestText;
        java.lang.String waitPrincipalText;
        java.lang.String viewModelTitle;
        java.lang.String waitTotalText;
        java.lang.String remarkLabel;

        // 0xfff covers all property bits and 0x800. The higher bits are only ever added to the
        // local copy below, so none of them is set on entry.
        if ((dirtyFlags & 0xfffL) != 0) {

                // Entered on a record change (0x4), a new model (0x1) or a full rebind (0x800).
                if ((dirtyFlags & 0x805L) != 0) {
                        // read viewModel.record
                        if(viewModel != null) {
                            viewModelRecord = viewModel.getRecord();
                        } else {
                            viewModelRecord = null;
                        }
                        int recordType;
                        java.lang.String recordRemark;
                        // A null record counts as type 0, with a null remark and a null bank name.
                        if(viewModelRecord != null) {
                            recordType = viewModelRecord.getType();
                            recordRemark = viewModelRecord.getRemark();
                            bankName = viewModelRecord.getBankName();
                        } else {
                            bankName = null;
                            recordRemark = null;
                            recordType = 0;
                        }
                        // Only type 1 lets the expiry date and the record's recycle count be read
                        // further down.
                        isTypeOne = recordType == 1;
                        boolean isTypeTwo = recordType == 2;
                    // A null remark is concatenated as the text null. statusText's visibility
                    // comes from StringUtil.isEmpty on the raw remark, not from this label.
                    remarkLabel = getRoot().getResources().getString(R.string.finance_remark) + recordRemark;
                    boolean remarkEmpty = StringUtil.isEmpty(recordRemark);
                // The high bits record the branch taken: 0x2000 allows the expiry read and
                // 0x800000 the recycle-count read further down.
                if((dirtyFlags & 0x805L) != 0) {
                    if(isTypeOne) {
                            dirtyFlags = dirtyFlags | 0x2000L | 0x80000L | 0x800000L;
                    } else {
                            dirtyFlags = dirtyFlags | 0x1000L | 0x40000L | 0x400000L;
                    }
                }
                if((dirtyFlags & 0x805L) != 0) {
                    if(isTypeTwo) {
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x805L) != 0) {
                    if(remarkEmpty) {
                            dirtyFlags |= 0x2000000L;
                    } else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                // Example: type 1 shows termLayout; type 2 hides rateLayout, dateLayout and
                // bottomLayout; type 0 or 3 hides termLayout and shows the other three.
                typeOneVisibility = isTypeOne ? android.view.View.VISIBLE : android.view.View.GONE;
                typeTwoVisibility = isTypeTwo ? android.view.View.GONE : android.view.View.VISIBLE;
                remarkVisibility = remarkEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                } else {
                    // These defaults never reach a view, because the views that use them are
                    // written only under the same 0x805 mask.
                    typeTwoVisibility = 0;
                    viewModelRecord = null;
                    isTypeOne = false;
                    typeOneVisibility = 0;
                    bankName = null;
                    remarkLabel = null;
                    remarkVisibility = 0;
                }
                // With a null model the getter is skipped and nameText gets null text.
                if ((dirtyFlags & 0x841L) != 0 && viewModel != null) {
                    viewModelAnnualYield = viewModel.getAnnualYield();
                }
                // A null model leaves color 0, which is still converted and set on both
                // backgrounds.
                if ((dirtyFlags & 0x803L) != 0 && viewModel != null) {
                    viewModelProjectColor = viewModel.getProjectColor();
                }
                // Both amounts are read together because totalText needs their sum even when only
                // one changed; a null model leaves both at 0.0.
                if ((dirtyFlags & 0x831L) != 0) {
                        if(viewModel != null) {
                            viewModelWaitPrincipal = viewModel.getWaitPrincipal();
                            viewModelWaitInterest = viewModel.getWaitInterest();
                        }
                    // Formatted only under 0x20, 0x1 or 0x800; otherwise it stays null and
                    // principalText is not written this pass.
                    if ((dirtyFlags & 0x821L) != 0) {
                        waitPrincipalText = NumberFormatUtil.formatTwoDecimalsTrimmed(viewModelWaitPrincipal);
                    } else {
                        waitPrincipalText = null;
                    }
                    // Computed on every 0x831 pass. Example: principal 1000.5 and interest 20.25
                    // give 1020.75 before formatting.
                    waitTotalText = NumberFormatUtil.formatTwoDecimalsTrimmed(viewModelWaitPrincipal + viewModelWaitInterest);
                    if ((dirtyFlags & 0x811L) != 0) {
                        waitInterestText = NumberFormatUtil.formatTwoDecimalsTrimmed(viewModelWaitInterest);
                    } else {
                        waitInterestText = null;
                    }
                } else {
                    waitInterestText = null;
                    waitPrincipalText = null;
                    waitTotalText = null;
                }
                // The view model's getRecycle() gives text for platformText; the record's
                // getRecycle() further down is compared as a number.
                if ((dirtyFlags & 0xa01L) != 0 && viewModel != null) {
                    viewModelRecycle = viewModel.getRecycle();
                }
                if ((dirtyFlags & 0x881L) != 0 && viewModel != null) {
                    viewModelInvestTime = viewModel.getInvestTime();
                }
                if ((dirtyFlags & 0x901L) != 0 && viewModel != null) {
                    viewModelInvestCycle = viewModel.getInvestCycle();
                }
                if ((dirtyFlags & 0x809L) != 0 && viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                // A click on the box goes to callback 4. The box's checked state is reset from
                // isRecycleable() only when 0x400, 0x1 or 0x800 is set.
                if ((dirtyFlags & 0xc01L) != 0 && viewModel != null) {
                    viewModelRecycleable = viewModel.isRecycleable();
                } else {
                    viewModelRecycleable = false;
                }
        } else {
            // Reached when no tracked bit is set, for example a pass with nothing pending; every
            // view guard below is then false.
            typeOneVisibility = 0;
            typeTwoVisibility = 0;
            viewModelInvestTime = null;
            viewModelRecycle = null;
            waitPrincipalText = null;
            viewModelInvestCycle = null;
            viewModelTitle = null;
            bankName = null;
            remarkVisibility = 0;
            remarkLabel = null;
            waitTotalText = null;
            viewModelRecycleable = false;
            viewModelAnnualYield = null;
            viewModelRecord = null;
            viewModelProjectColor = 0;
            waitInterestText = null;
            isTypeOne = false;
        }
        // Example: a type-one record with getRecycle() 3 gives true; a count of 0, or no record,
        // gives false.
        if ((dirtyFlags & 0x800000L) != 0) {
                recordRecycled = (viewModelRecord != null ? viewModelRecord.getRecycle() : 0) > 0;
        }
        long expiredDate;
        boolean hasExpiredDate;
        // The expiry is read only on the type-one branch.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModelRecord != null) {
                    expiredDate = viewModelRecord.getExpiredDate();
                } else {
                    expiredDate = 0L;
                }
                // An expiry of 0 or below means there is no date to show.
                hasExpiredDate = expiredDate > 0L;
        } else {
            hasExpiredDate = false;
            expiredDate = 0L;
        }
        // Makes type one a precondition: for any other type both flags end false, so feeLayout
        // hides and amountText gets the space string.
        if ((dirtyFlags & 0x805L) != 0) {
                if (!isTypeOne) {
                    hasExpiredDate = false;
                }
                if (!isTypeOne) {
                    recordRecycled = false;
                }
                if ((dirtyFlags & 0x805L) != 0) {
                    // 0x200000 is the only bit that lets the expiry be formatted below.
                    if (hasExpiredDate) {
                            dirtyFlags |= 0x200000L;
                    } else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x805L) != 0) {
                    if (recordRecycled) {
                            dirtyFlags |= 0x20000L;
                    } else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                showExpiredDate = hasExpiredDate;
                // Example: type 1 with recycle count 2 shows feeLayout; a count of 0, or any other
                // type, hides it.
                recycleVisibility = recordRecycled ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Only a type-one record with an expiry above 0 reaches DateUtils.formatDate; every other
        // case starts as null.
        java.lang.String expiredDateText = (dirtyFlags & 0x200000L) != 0
                ? DateUtils.formatDate(viewModelRecord != null ? viewModelRecord.getExpiredDate() : expiredDate) : null;
        if ((dirtyFlags & 0x805L) != 0) {
                if (!showExpiredDate) {
                    // Falls back to the space resource rather than null whenever no expiry
                    // applies.
                    expiredDateText = getRoot().getResources().getString(R.string.space);
                }
        } else {
            expiredDateText = null;
        }
        // Runs only on a full rebind, normally the one the constructor schedules. A new model
        // needs no reattaching, because each callback reads mViewModel at click time.
        if ((dirtyFlags & 0x800L) != 0) {

                this.deleteButton.setOnClickListener(mCallback3);
                this.editButton.setOnClickListener(mCallback2);
                this.selectCheckBox.setOnClickListener(mCallback4);
                this.titleText.setOnClickListener(mCallback1);
        }
        // Example: field id 172 sets only 0x400, so of all the view writes only this setChecked
        // runs.
        if ((dirtyFlags & 0xc01L) != 0) {

                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, viewModelRecycleable);
        }
        // Both bands get the same color.
        if ((dirtyFlags & 0x803L) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.headerLayout, android.databinding.adapters.Converters.convertColorToDrawable(viewModelProjectColor));
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.bankLayout, android.databinding.adapters.Converters.convertColorToDrawable(viewModelProjectColor));
        }
        if ((dirtyFlags & 0x821L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.principalText, waitPrincipalText);
        }
        if ((dirtyFlags & 0x811L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, waitInterestText);
        }
        if ((dirtyFlags & 0x841L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelAnnualYield);
        }
        // Everything derived from the record refreshes together, so a change to any record field
        // reaches the screen only through field id 169 or 0, or through a full rebind.
        if ((dirtyFlags & 0x805L) != 0) {

                this.rateLayout.setVisibility(typeTwoVisibility);
                this.dateLayout.setVisibility(typeTwoVisibility);
                // termLayout alone tracks type one; the rate, date and bottom layouts share
                // typeTwoVisibility.
                this.termLayout.setVisibility(typeOneVisibility);
                this.feeLayout.setVisibility(recycleVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, expiredDateText);
                // An empty remark hides statusText even though the label still holds its prefix.
                this.statusText.setVisibility(remarkVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, remarkLabel);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameText, bankName);
                this.bottomLayout.setVisibility(typeTwoVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, viewModelInvestTime);
        }
        if ((dirtyFlags & 0x901L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelInvestCycle);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.platformText, viewModelRecycle);
        }
        if ((dirtyFlags & 0x809L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.expireText, viewModelTitle);
        }
        // Refreshes when either amount changes.
        if ((dirtyFlags & 0x831L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, waitTotalText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelNull;
        // sourceId is the number each listener was built with; a click while no model is set is
        // dropped.
        switch(sourceId) {
            // titleText.
            case 1: {
                // localize variables for thread safety
                com.peldator.main.finance.bank.BankProjectDetailViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNull = viewModel != null;
                if (viewModelNull) {

                    viewModel.finish();
                }
                break;
            }
            // editButton.
            case 2: {
                // localize variables for thread safety
                com.peldator.main.finance.bank.BankProjectDetailViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNull = viewModel != null;
                if (viewModelNull) {

                    viewModel.editRecord();
                }
                break;
            }
            // deleteButton.
            case 3: {
                // localize variables for thread safety
                com.peldator.main.finance.bank.BankProjectDetailViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNull = viewModel != null;
                if (viewModelNull) {

                    viewModel.showDeleteDialog();
                }
                break;
            }
            // selectCheckBox. The click writes nothing back here; the box state is only read again
            // from isRecycleable() on a later 0x400, 0x1 or 0x800 pass.
            case 4: {
                // localize variables for thread safety
                com.peldator.main.finance.bank.BankProjectDetailViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNull = viewModel != null;
                if (viewModelNull) {

                    viewModel.toggleRecycle();
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent.
     */
    public static ActivityBankProjectDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes DataBindingUtil returns this binding type for activity_bank_project_detail.
     */
    public static ActivityBankProjectDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityBankProjectDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, com.peldator.R.layout.activity_bank_project_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityBankProjectDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and goes through bind(), so the root tag check applies.
     */
    public static ActivityBankProjectDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.peldator.R.layout.activity_bank_project_detail, null, false), bindingComponent);
    }
    public static ActivityBankProjectDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBankProjectDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the activity_bank_project_detail layout tag is accepted; any other tag, null
        // included, throws a RuntimeException that names it.
        if (!"layout/activity_bank_project_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBankProjectDetailBinding(bindingComponent, view);
    }
}
