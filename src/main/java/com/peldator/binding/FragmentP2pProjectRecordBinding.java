/*
 * Binds the P2P project record layout to an AddP2PProjectViewModel by copying the vm's properties
 * into the mapped views and passing user input back. The constructor maps the views and creates
 * nine click listeners, then invalidateAll() schedules the first pass. A vm property change comes
 * in through onFieldChange() and onVmChanged(), which turn the property id into one bit of
 * dirtyFlags. executeBindings() then takes and clears those bits under the lock and rewrites only
 * the views whose masks match. Text watchers and checked-change listeners send edits back through
 * the inverse listeners, and clicks go through _internalCallbackOnClick() to the vm method chosen
 * by source id.
 */
package com.peldator.binding;

import com.peldator.R;

/**
 * Implementing the click-callback Listener lets each of the nine OnClickListener fields hand its
 * source id back to _internalCallbackOnClick(), so all click handling sits in one switch on this
 * binding.
 */
public class FragmentP2pProjectRecordBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No layout is included through include tags, so null is passed to mapBindings() and no child
     * bindings are created.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R view ids to binding slots for views that carry no binding expression and are found by
     * id rather than by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // mapBindings() puts each id listed here at the given slot, so every slot must stay below
        // the size 39 passed in the constructor; an entry at slot 39 would need that size raised.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.finance_scrollview, 30);
        sViewsWithIds.put(R.id.new_product_info, 31);
        sViewsWithIds.put(R.id.invest_current_source, 32);
        sViewsWithIds.put(R.id.new_dead_line, 33);
        sViewsWithIds.put(R.id.new_interest, 34);
        sViewsWithIds.put(R.id.new_period, 35);
        sViewsWithIds.put(R.id.new_way_of_repay, 36);
        sViewsWithIds.put(R.id.save_as_template_text, 37);
        sViewsWithIds.put(R.id.p2p_template_list, 38);
    }
    // views
    public final android.widget.TextView headerText;
    /**
     * Slots 30 to 38 come from sViewsWithIds. None of them is written by the binding pass in executeBindings().
     */
    public final com.peldator.views.BounceScrollView financeScrollView;
    /**
     * Slot 32, looked up by id only; no listener or value is ever set on it here.
     */
    public final android.widget.TextView investCurrentSource;
    /**
     * Slot 1; its clicks reach source id 1, which calls vm.openPlatformPicker().
     */
    private final android.widget.LinearLayout contentLayout;
    /**
     * Slot 10; shows vm.getPm() (property 135), reports text changes through recordTextListener,
     * and its clicks call vm.onRepayWayClick() as source 3.
     */
    final android.widget.TextView repayWayText;
    /**
     * Slot 14; its text is vm.getRewardCurrent() (property 139) and edits go out through
     * amountTextListener.
     */
    final android.widget.EditText amountEdit;
    /**
     * Slot 15; its text is vm.getRewardDiscount() (property 140) and edits go out through
     * rateTextListener.
     */
    final android.widget.EditText rateEdit;
    /**
     * Slot 16; passed with isShowManage() to AddP2PProjectViewModel.setItemVisible().
     */
    private final android.widget.LinearLayout rateLayout;
    /**
     * Slot 17; its text is vm.getManagementFees() (property 132) and edits go out through
     * termTextListener.
     */
    final android.widget.EditText termEdit;
    /**
     * Slot 18; passed with isShowTemp() to AddP2PProjectViewModel.setItemVisible().
     */
    private final android.widget.RelativeLayout detailLayout;
    final android.widget.TextView summaryText;
    /**
     * Slot 22; its text color follows isShowReward() and its clicks call vm.toggleShowReward() as
     * source 4.
     */
    private final android.widget.TextView rewardText;
    /**
     * Slot 23; its text color follows isShowManage() and its clicks call vm.toggleShowManage() as
     * source 5.
     */
    private final android.widget.TextView manageFeeText;
    /**
     * Slot 24; its text color follows isShowTemp() and its clicks call vm.toggleShowTemp() as
     * source 6.
     */
    private final android.widget.TextView templateText;
    /**
     * Slot 25; visible only while isShowTip() is true, and GONE otherwise or when there is no vm.
     */
    private final android.widget.ImageView arrowIcon;
    /**
     * Slot 6; its text is vm.getYield() (property 144).
     */
    final android.widget.EditText nameEdit;
    /**
     * Slot 7; its checked state is vm.isYieldType() (property 145) and user toggles go out through
     * autoRepayListener.
     */
    final android.widget.ToggleButton autoRepayToggle;
    /**
     * Slot 8; its text is vm.getCycle() (property 128) and edits go out through
     * periodTextListener.
     */
    final android.widget.EditText noteEdit;
    /**
     * Slot 9; its checked state is vm.isCycleType() (property 129), whether it is clickable is
     * vm.isCycleTypeCheckable() (property 130), and toggles go out through reinvestListener.
     */
    final android.widget.ToggleButton reinvestToggle;
    /**
     * Slot 26; GONE while vm.isEditModel() is true, and VISIBLE otherwise or with no vm.
     */
    public final android.widget.LinearLayout saveLayout;
    /**
     * Slot 28; its label switches between edit_done_account and done_account on isEditModel(), and
     * its clicks call vm.saveAndClose() as source 8.
     */
    public final android.widget.Button saveButton;
    public final android.widget.Button continueButton;
    /**
     * This field and the next take slots 33 and 34 by id and are never bound.
     */
    public final android.widget.LinearLayout deadLineLayout;
    public final android.widget.LinearLayout interestLayout;
    /**
     * Slot 13; passed with isShowReward() to AddP2PProjectViewModel.setItemVisible().
     */
    public final android.widget.LinearLayout fieldLayout;
    /**
     * Slot 12; its text is vm.getPaymentDate() (property 133) and edits go out through
     * descTextListener.
     */
    public final android.widget.EditText descEdit;
    /**
     * Slot 11; VISIBLE only while vm.isShowPaymentDate() (property 141) is true.
     */
    public final android.widget.LinearLayout templateLayout;
    public final android.widget.LinearLayout periodLayout;
    public final android.widget.LinearLayout productInfoLayout;
    /**
     * Slot 5; shows vm.getValuedate() (property 143) formatted by DateUtils.formatYearMonthDay(),
     * and its clicks call vm.onDateClick() as source 2.
     */
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout wayOfRepayLayout;
    /**
     * Slot 0, the layout root whose tag bind() checks and which setRootTag() marks.
     */
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    /**
     * Slot 38 by id; no adapter or data is set on it here.
     */
    public final android.widget.ListView templateListView;
    /**
     * Slot 4; its text is vm.getPrincipal() (property 136) and edits go out through
     * nameEditListener.
     */
    public final android.widget.EditText phoneEdit;
    /**
     * Slot 3; its text is vm.getProjectName() (property 137) and edits go out through
     * phoneTextListener.
     */
    public final com.peldator.views.ClearEditText searchEdit;
    /**
     * Slot 21; its text is vm.getRemark() (property 138) and edits go out through
     * cardTextListener.
     */
    public final android.widget.EditText emailEdit;
    /**
     * Slot 19; its checked state is vm.isSaveTemplate() (property 131) and changes go out through
     * checkListener.
     */
    public final android.widget.CheckBox agreeCheck;
    public final android.widget.TextView saveAsTemplateText;
    /**
     * Slot 20; its text is vm.getTemplateName() (property 142) and edits go out through
     * emailTextListener.
     */
    public final com.peldator.views.ClearEditText passwordEdit;
    // variables
    com.peldator.main.finance.p2p.AddP2PProjectViewModel vm;
    // listeners
    private android.databinding.InverseBindingListener recordTextListener = new P2pPmListener(this);
    /**
     * The listener class names do not match the field names. Which view each one serves is decided
     * only by the attach calls in executeBindings(). For example, summaryText gets nameTextListener and nameEdit
     * gets remarkTextListener.
     */
    private android.databinding.InverseBindingListener amountTextListener = new P2pRewardCurrentListener(this);
    /**
     * Each inverse listener is built once per binding with this binding as its argument. The
     * listener block in executeBindings() reattaches the same objects on every full rebind rather
     * than creating new ones.
     */
    private android.databinding.InverseBindingListener rateTextListener = new P2pRewardDiscountListener(this);
    private android.databinding.InverseBindingListener termTextListener = new P2pManagementFeesListener(this);
    private android.databinding.InverseBindingListener nameTextListener = new P2pPlatformNameListener(this);
    private android.databinding.InverseBindingListener remarkTextListener = new P2pYeildListener(this);
    /**
     * Attached with CompoundButtonBindingAdapter.setListeners(), so it fires on checked changes of
     * autoRepayToggle rather than on text changes.
     */
    private android.databinding.InverseBindingListener autoRepayListener = new P2pYieldTypeListener(this);
    private android.databinding.InverseBindingListener periodTextListener = new P2pCycleListener(this);
    private android.databinding.InverseBindingListener reinvestListener = new P2pCycleTypeListener(this);
    private android.databinding.InverseBindingListener descTextListener = new P2pPaymentDateListener(this);
    private android.databinding.InverseBindingListener nameEditListener = new P2pPrincipalListener(this);
    private android.databinding.InverseBindingListener phoneTextListener = new P2pProjectNameListener(this);
    private android.databinding.InverseBindingListener cardTextListener = new P2pRemarkListener(this);
    /**
     * Also a checked-change listener, attached to agreeCheck.
     */
    private android.databinding.InverseBindingListener checkListener = new P2pSaveTemplateListener(this);
    private android.databinding.InverseBindingListener emailTextListener = new P2pTemplateNameListener(this);
    // Other Fields
    private final android.view.View.OnClickListener rootClickListener;
    private final android.view.View.OnClickListener titleClickListener;
    private final android.view.View.OnClickListener dueClickListener;
    private final android.view.View.OnClickListener feeClickListener;
    private final android.view.View.OnClickListener dueDateClickListener;
    private final android.view.View.OnClickListener repayClickListener;
    private final android.view.View.OnClickListener addClickListener;
    private final android.view.View.OnClickListener saveClickListener;
    /**
     * Source 9; set on headerText, and its click calls vm.toggleTemplateDeleteMode().
     */
    private final android.view.View.OnClickListener headerClickListener;
    // End Other Fields
    private long dirtyFlags = -1;

    /**
     * The 1 passed to super is the number of observable slots, and slot 0 is the vm that setVm()
     * registers. dirtyFlags starts at -1 from its initializer and is overwritten by the
     * invalidateAll() call at the end of this constructor.
     */
    public FragmentP2pProjectRecordBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns 39 slots: tagged views land at their binding index
        // and id-only views at the slot from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.headerText = (android.widget.TextView) bindings[29];
        // Clearing the binding tag frees the view's tag for other use. Views found only by id,
        // such as financeScrollView, are not cleared here.
        this.headerText.setTag(null);
        this.financeScrollView = (com.peldator.views.BounceScrollView) bindings[30];
        this.investCurrentSource = (android.widget.TextView) bindings[32];
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.repayWayText = (android.widget.TextView) bindings[10];
        this.repayWayText.setTag(null);
        this.amountEdit = (android.widget.EditText) bindings[14];
        this.amountEdit.setTag(null);
        this.rateEdit = (android.widget.EditText) bindings[15];
        this.rateEdit.setTag(null);
        this.rateLayout = (android.widget.LinearLayout) bindings[16];
        this.rateLayout.setTag(null);
        this.termEdit = (android.widget.EditText) bindings[17];
        this.termEdit.setTag(null);
        this.detailLayout = (android.widget.RelativeLayout) bindings[18];
        this.detailLayout.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[2];
        this.summaryText.setTag(null);
        this.rewardText = (android.widget.TextView) bindings[22];
        this.rewardText.setTag(null);
        this.manageFeeText = (android.widget.TextView) bindings[23];
        this.manageFeeText.setTag(null);
        this.templateText = (android.widget.TextView) bindings[24];
        this.templateText.setTag(null);
        this.arrowIcon = (android.widget.ImageView) bindings[25];
        this.arrowIcon.setTag(null);
        this.nameEdit = (android.widget.EditText) bindings[6];
        this.nameEdit.setTag(null);
        this.autoRepayToggle = (android.widget.ToggleButton) bindings[7];
        this.autoRepayToggle.setTag(null);
        this.noteEdit = (android.widget.EditText) bindings[8];
        this.noteEdit.setTag(null);
        this.reinvestToggle = (android.widget.ToggleButton) bindings[9];
        this.reinvestToggle.setTag(null);
        this.saveLayout = (android.widget.LinearLayout) bindings[26];
        this.saveLayout.setTag(null);
        this.saveButton = (android.widget.Button) bindings[28];
        this.saveButton.setTag(null);
        this.continueButton = (android.widget.Button) bindings[27];
        this.continueButton.setTag(null);
        this.deadLineLayout = (android.widget.LinearLayout) bindings[33];
        this.interestLayout = (android.widget.LinearLayout) bindings[34];
        this.fieldLayout = (android.widget.LinearLayout) bindings[13];
        this.fieldLayout.setTag(null);
        this.descEdit = (android.widget.EditText) bindings[12];
        this.descEdit.setTag(null);
        this.templateLayout = (android.widget.LinearLayout) bindings[11];
        this.templateLayout.setTag(null);
        this.periodLayout = (android.widget.LinearLayout) bindings[35];
        this.productInfoLayout = (android.widget.LinearLayout) bindings[31];
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.wayOfRepayLayout = (android.widget.LinearLayout) bindings[36];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.templateListView = (android.widget.ListView) bindings[38];
        this.phoneEdit = (android.widget.EditText) bindings[4];
        this.phoneEdit.setTag(null);
        this.searchEdit = (com.peldator.views.ClearEditText) bindings[3];
        this.searchEdit.setTag(null);
        this.emailEdit = (android.widget.EditText) bindings[21];
        this.emailEdit.setTag(null);
        this.agreeCheck = (android.widget.CheckBox) bindings[19];
        this.agreeCheck.setTag(null);
        this.saveAsTemplateText = (android.widget.TextView) bindings[37];
        this.passwordEdit = (com.peldator.views.ClearEditText) bindings[20];
        this.passwordEdit.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding() can find it
        // later.
        setRootTag(root);
        // listeners
        rootClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id reported back to _internalCallbackOnClick(): 1 is
        // contentLayout, 2 titleText, 3 repayWayText, 4 rewardText, 5 manageFeeText, 6
        // templateText, 7 continueButton, 8 saveButton and 9 headerText.
        titleClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        dueClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        feeClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        dueDateClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        repayClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        addClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        saveClickListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        headerClickListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        // Must stay after the listener fields are assigned, because the pass it schedules attaches
        // those fields to the views.
        invalidateAll();
    }

    /**
     * Marks only bit 24 (0x1000000) as dirty. Every update mask in executeBindings() includes this bit, so one
     * pass refreshes all views. It also reattaches every listener, because that block is gated by
     * this bit alone.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending property bits are dropped. Nothing is lost,
            // because bit 24 alone already re-reads every property.
            dirtyFlags = 0x1000000L;
        }
        // Called outside the lock; the rebind itself runs later through the ViewDataBinding
        // scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings() clears it, and again
            // after any setVm() or property change until the next pass runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 252 is the vm. Any other id returns false and leaves this binding unchanged. A
     * value that is not a AddP2PProjectViewModel throws ClassCastException here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 252:
            setVm((com.peldator.main.finance.p2p.AddP2PProjectViewModel) variable);
        break;
        default:
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces the view model. A null vm is accepted, and every vm-backed view then falls back to
     * the defaults set at the top of executeBindings().
     */
    public void setVm(com.peldator.main.finance.p2p.AddP2PProjectViewModel Vm) {
        // Watches the new vm in observable slot 0, so its property changes reach onFieldChange()
        // with localFieldId 0.
        updateRegistration(0, Vm);
        // Assigned before the dirty bit is set, so the pass that reads this.vm sees the new value.
        this.vm = Vm;
        synchronized (this) {
            // Bit 0 is part of every per-property mask in executeBindings(). Setting it alone re-reads every vm
            // property on the next pass, without reattaching listeners.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding using the same id 252 that setVariable(int, Object) accepts for
        // the vm.
        notifyPropertyChanged(252);
        // Schedules the pass that consumes bit 0.
        super.requestRebind();
    }

    public com.peldator.main.finance.p2p.AddP2PProjectViewModel getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot. Any other slot returns false and schedules no
        // rebind.
        switch (localFieldId) {
        case 0 :
            return onVmChanged((com.peldator.main.finance.p2p.AddP2PProjectViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a vm property id into one dirty bit. Returning true means a rebind is needed. For
     * example, id 134 sets 0x2, and mask 0x1000003 then sends vm.getPlatformName() to summaryText.
     */
    private boolean onVmChanged(com.peldator.main.finance.p2p.AddP2PProjectViewModel Vm, int fieldId) {
        switch (fieldId) {
            // Id 0 sets the same bit as a vm swap, so every vm property is re-read on the next
            // pass, but listeners are not reattached because bit 24 stays clear.
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Each id below owns exactly one bit from 0x2 up to 0x800000. The mask in executeBindings() for that
            // property is its bit plus 0x1 and 0x1000000. A new property must take an unused bit,
            // and its mask must be updated to match.
            case 134 : {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 137 : {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 136 : {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 143 : {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 144 : {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 145 : {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 128 : {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 129 : {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 130 : {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 135 : {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 141 : {
                synchronized(this) {
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
            case 133 : {
                synchronized(this) {
                        dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 208 : {
                synchronized(this) {
                        dirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 139 : {
                synchronized(this) {
                        dirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 140 : {
                synchronized(this) {
                        dirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 201 : {
                synchronized(this) {
                        dirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 132 : {
                synchronized(this) {
                        dirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 211 : {
                synchronized(this) {
                        dirtyFlags |= 0x40000L;
                }
                return true;
            }
            case 131 : {
                synchronized(this) {
                        dirtyFlags |= 0x80000L;
                }
                return true;
            }
            case 142 : {
                synchronized(this) {
                        dirtyFlags |= 0x100000L;
                }
                return true;
            }
            case 138 : {
                synchronized(this) {
                        dirtyFlags |= 0x200000L;
                }
                return true;
            }
            case 213 : {
                synchronized(this) {
                        dirtyFlags |= 0x400000L;
                }
                return true;
            }
            case 59 : {
                synchronized(this) {
                        dirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        // Ids not listed change no bit and return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags to a local and clears the field in one locked step. Changes that arrive
        // during the pass set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults reach the views when vm is null. Each write block below uses the same
        // mask as the read block that fills its value, so a view never gets a default because its
        // read was skipped.
        java.lang.String vmPaymentDate = null;
        int vmShowTempViewGONEViewVISIBLE = 0;
        boolean vmShowManage = false;
        int vmShowManageColorGrayTextColorTextColor4 = 0;
        java.lang.String vmPm = null;
        boolean vmYieldType = false;
        boolean vmCycleTypeCheckable = false;
        java.lang.String vmYieldValue = null;
        long vmValueDate = 0L;
        boolean vmCycleType = false;
        java.lang.String vmManagementFees = null;
        boolean vmShowTip = false;
        java.lang.String vmRewardDiscount = null;
        int vmShowManageFeesColorGrayTextColorTextColor4 = 0;
        java.lang.String androidStringEditDoneAccountRootgetResourcesGetStringDoneAccount = null;
        java.lang.String vmRewardCurrent = null;
        int vmShowTipViewVISIBLEViewGONE1 = 0;
        boolean vmShowReward1 = false;
        java.lang.String vmPrincipal = null;
        java.lang.String vmValueDateJavaLangStringFormatYearMonthDayVmBoolean = null;
        int boolShowPaymentDateViewVISIBLEViewGONE = 0;
        boolean vmShowPaymentDate = false;
        java.lang.String vmRemark = null;
        int vmShowRewardColorGrayTextColorTextColor4 = 0;
        java.lang.String vmRiskLevel = null;
        boolean vmSelectManaged = false;
        boolean vmShowManageFees1 = false;
        boolean vmShowTemp1 = false;
        java.lang.String vmTermUnit = null;
        java.lang.String vmDueText = null;
        // A local snapshot, so a concurrent setVm() cannot swap the vm between the null checks and
        // the getter calls.
        com.peldator.main.finance.p2p.AddP2PProjectViewModel vm = this.vm;
        java.lang.String vmName = null;
        // Covers bits 0 to 24, which are every property bit plus the full-rebind bit. When none is
        // set, no read runs, and the listener and write blocks skip too.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


            if (((dirtyFlags & 0x1800001L) != 0)) {
                    // read vm.selectManaged
                    if (vm != null) {
                        // With no vm this stays false, so saveLayout shows and saveButton gets
                        // done_account; true hides saveLayout and uses edit_done_account.
                        vmSelectManaged = vm.isEditModel();
                    }
                if((dirtyFlags & 0x1800001L) != 0) {
                    if(vmSelectManaged) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read vm.selectManaged ? View.GONE : View.VISIBLE
                    vmShowTempViewGONEViewVISIBLE = vmSelectManaged ? android.view.View.GONE : android.view.View.VISIBLE;


                    // read vm.selectManaged ? @string/edit_done_account : @string/done_account
                    androidStringEditDoneAccountRootgetResourcesGetStringDoneAccount = vmSelectManaged ? getRoot().getResources().getString(R.string.edit_done_account) : getRoot().getResources().getString(R.string.done_account);
            }
            if ((dirtyFlags & 0x1000003L) != 0) {
                    // read vm.pm
                    if (vm != null) {
                        vmPm = vm.getPlatformName();
                    }
            }
            if ((dirtyFlags & 0x1000021L) != 0) {
                    // read vm.yieldValue
                    if (vm != null) {
                        // Property 144 (bit 0x20), written to nameEdit.
                        vmYieldValue = vm.getYield();
                    }
            }
            if ((dirtyFlags & 0x1000101L) != 0) {
                    // read vm.cycleType
                    if (vm != null) {
                        // Property 129 (bit 0x100), which sets whether reinvestToggle is checked.
                        vmCycleType = vm.isCycleType();
                    }
            }
            if ((dirtyFlags & 0x1004001L) != 0) {
                    // read vm.rewardCurrent
                    if (vm != null) {
                        vmRewardCurrent = vm.getRewardCurrent();
                    }
            }
            if ((dirtyFlags & 0x1020001L) != 0) {
                    // read vm.managementFees
                    if (vm != null) {
                        vmManagementFees = vm.getManagementFees();
                    }
            }
            if ((dirtyFlags & 0x1008001L) != 0) {
                    // read vm.rewardDiscount
                    if (vm != null) {
                        vmRewardDiscount = vm.getRewardDiscount();
                    }
            }
            if ((dirtyFlags & 0x1000041L) != 0) {
                    // read vm.yieldType
                    if (vm != null) {
                        vmYieldType = vm.isYieldType();
                    }
            }
            if ((dirtyFlags & 0x1000081L) != 0) {
                    // read vm.termUnit
                    if (vm != null) {
                        vmTermUnit = vm.getCycle();
                    }
            }
            if ((dirtyFlags & 0x1000401L) != 0) {
                    // read vm.pm
                    if (vm != null) {
                        // Two getters feed different views: getPlatformName() above goes to
                        // summaryText, and getPm() here goes to repayWayText under property 135.
                        vmDueText = vm.getPm();
                    }
            }
            if ((dirtyFlags & 0x1100001L) != 0) {
                    // read vm.riskLevel
                    if (vm != null) {
                        vmRiskLevel = vm.getTemplateName();
                    }
            }
            if ((dirtyFlags & 0x1000009L) != 0) {
                    // read vm.principal
                    if (vm != null) {
                        vmPrincipal = vm.getPrincipal();
                    }
            }
            if ((dirtyFlags & 0x1200001L) != 0) {
                    // read vm.remark
                    if (vm != null) {
                        vmRemark = vm.getRemark();
                    }
            }
            if ((dirtyFlags & 0x1080001L) != 0) {
                    // read vm.showTemp
                    if (vm != null) {
                        vmShowTemp1 = vm.isSaveTemplate();
                    }
            }
            if ((dirtyFlags & 0x1000201L) != 0) {
                    // read vm.cycleTypeCheckable
                    if (vm != null) {
                        vmCycleTypeCheckable = vm.isCycleTypeCheckable();
                    }
            }
            if ((dirtyFlags & 0x1000011L) != 0) {
                    // read vm.valueDate
                    if (vm != null) {
                        // With a null vm the value stays 0L and is still passed to
                        // formatYearMonthDay(), so titleText gets whatever that method returns for
                        // 0.
                        vmValueDate = vm.getValuedate();
                    }

                    // read DateUtils.formatYearMonthDay(vm.valueDate)
                    vmValueDateJavaLangStringFormatYearMonthDayVmBoolean = com.peldator.util.DateUtils.formatYearMonthDay(vmValueDate);
            }
            // When showManageFees is false, templateText uses text_color_gray_4 instead of
            // finance_add_item_gray_text. The same pattern applies to showReward and showManage
            // below.
            if ((dirtyFlags & 0x1040001L) != 0) {
                    // read vm.showManageFees
                    if (vm != null) {
                        // Property 211 sets bit 0x40000, so one change here recolors templateText
                        // and re-applies setItemVisible() to detailLayout in the same pass.
                        vmShowManageFees1 = vm.isShowTemp();
                    }
                if((dirtyFlags & 0x1040001L) != 0) {
                    if(vmShowManageFees1) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                    // read vm.showManageFees ? @color/finance_add_item_gray_text : @color/text_color_gray_4
                    vmShowManageFeesColorGrayTextColorTextColor4 = vmShowManageFees1 ? getColorFromResource(getRoot(), R.color.finance_add_item_gray_text) : getColorFromResource(getRoot(), R.color.text_color_gray_4);
            }
            if ((dirtyFlags & 0x1000005L) != 0) {
                    // read vm.name
                    if (vm != null) {
                        vmName = vm.getProjectName();
                    }
            }
            if ((dirtyFlags & 0x1002001L) != 0) {
                    // read vm.showReward
                    if (vm != null) {
                        // Property 208 (bit 0x2000). False, or a null vm, picks text_color_gray_4
                        // for rewardText.
                        vmShowReward1 = vm.isShowReward();
                    }
                if((dirtyFlags & 0x1002001L) != 0) {
                    if(vmShowReward1) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read vm.showReward ? @color/finance_add_item_gray_text : @color/text_color_gray_4
                    vmShowRewardColorGrayTextColorTextColor4 = vmShowReward1 ? getColorFromResource(getRoot(), R.color.finance_add_item_gray_text) : getColorFromResource(getRoot(), R.color.text_color_gray_4);
            }
            if ((dirtyFlags & 0x1000801L) != 0) {
                    // read vm.showPaymentDate
                    if (vm != null) {
                        // Property 141 (bit 0x800). templateLayout is hidden unless this returns
                        // true.
                        vmShowPaymentDate = vm.isShowPaymentDate();
                    }
                if((dirtyFlags & 0x1000801L) != 0) {
                    if(vmShowPaymentDate) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                    // read vm.showPaymentDate ? View.VISIBLE : View.GONE
                    boolShowPaymentDateViewVISIBLEViewGONE = vmShowPaymentDate ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1400001L) != 0) {
                    // read vm.showTip
                    if (vm != null) {
                        // Property 213 (bit 0x400000), the only input to arrowIcon's visibility.
                        vmShowTip = vm.isShowTip();
                    }
                if((dirtyFlags & 0x1400001L) != 0) {
                    if(vmShowTip) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read vm.showTip ? View.VISIBLE : View.GONE
                    vmShowTipViewVISIBLEViewGONE1 = vmShowTip ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1010001L) != 0) {
                    // read vm.showManage
                    if (vm != null) {
                        // Property 201 (bit 0x10000), which drives both rateLayout and the color
                        // of manageFeeText.
                        vmShowManage = vm.isShowManage();
                    }
                if((dirtyFlags & 0x1010001L) != 0) {
                    if(vmShowManage) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read vm.showManage ? @color/finance_add_item_gray_text : @color/text_color_gray_4
                    vmShowManageColorGrayTextColorTextColor4 = vmShowManage ? getColorFromResource(getRoot(), R.color.finance_add_item_gray_text) : getColorFromResource(getRoot(), R.color.text_color_gray_4);
            }
            if ((dirtyFlags & 0x1001001L) != 0) {
                    // read vm.paymentDate
                    if (vm != null) {
                        // Property 133 (bit 0x1000), written to descEdit.
                        vmPaymentDate = vm.getPaymentDate();
                    }
            }
        }
        // Listeners are attached only on a full rebind, meaning after invalidateAll(), not on every vm change.
        // The watchers therefore stay attached across setVm calls.
        if ((dirtyFlags & 0x1000000L) != 0) {

            // Setting a click listener replaces the previous one, so repeating this block on each
            // invalidateAll() does not stack click listeners.
            this.headerText.setOnClickListener(headerClickListener);
            this.contentLayout.setOnClickListener(rootClickListener);
            this.repayWayText.setOnClickListener(dueClickListener);
            // With only the InverseBindingListener given, the adapter installs one TextWatcher
            // that calls recordTextListener on each text change. It also removes the watcher it
            // installed on this view before, so reattaching does not add a second one.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.repayWayText, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, recordTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEdit, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, amountTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rateEdit, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, rateTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.termEdit, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, termTextListener);
            // summaryText is a plain TextView but still gets a watcher, so text set from the vm
            // also fires nameTextListener.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.summaryText, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, nameTextListener);
            // rewardText, manageFeeText and templateText take source ids 4, 5 and 6, which are the
            // three toggle callbacks.
            this.rewardText.setOnClickListener(feeClickListener);
            this.manageFeeText.setOnClickListener(dueDateClickListener);
            this.templateText.setOnClickListener(repayClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, remarkTextListener);
            // The null first argument means no plain OnCheckedChangeListener. Each checked change
            // calls autoRepayListener instead, including changes made by setChecked() in the write
            // blocks.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.autoRepayToggle,(android.widget.CompoundButton.OnCheckedChangeListener) null, autoRepayListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteEdit, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, periodTextListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.reinvestToggle,(android.widget.CompoundButton.OnCheckedChangeListener) null, reinvestListener);
            this.saveButton.setOnClickListener(saveClickListener);
            // continueButton is wired to addClickListener, source id 7, which calls vm.saveAndContinue().
            this.continueButton.setOnClickListener(addClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descEdit, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, descTextListener);
            this.titleText.setOnClickListener(titleClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, nameEditListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, phoneTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, cardTextListener);
            // agreeCheck reports through checkListener in the same way, and its checked state
            // comes from isSaveTemplate().
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheck,(android.widget.CompoundButton.OnCheckedChangeListener) null, checkListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, 
            		(android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            		, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            		, emailTextListener);
        }
        // From here on, each block writes one view from values read above. Each mask is that
        // property's bit, plus 0x1 for a vm swap and 0x1000000 for a full rebind. For example,
        // 0x1000401 means repayWayText is rewritten when field 135 changes, when the vm is replaced, or
        // on a full rebind.
        if ((dirtyFlags & 0x1000401L) != 0) {

            // Writing text here triggers the watcher attached above, so the inverse listener also
            // runs after vm-driven changes. setText() returns early when the content is already
            // equal, and that stops a value typed by the user from looping back.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.repayWayText, vmDueText);
        }
        if ((dirtyFlags & 0x1004001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountEdit, vmRewardCurrent);
        }
        if ((dirtyFlags & 0x1008001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rateEdit, vmRewardDiscount);
        }
        // showManage controls both whether rateLayout is enabled and the text color of
        // manageFeeText.
        if ((dirtyFlags & 0x1010001L) != 0) {

            // setItemVisible() is a static helper on AddP2PProjectViewModel that takes the layout
            // and a boolean; with a null vm it gets false.
            com.peldator.main.finance.p2p.AddP2PProjectViewModel.setItemVisible(this.rateLayout, vmShowManage);
            this.manageFeeText.setTextColor(vmShowManageColorGrayTextColorTextColor4);
        }
        if ((dirtyFlags & 0x1020001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.termEdit, vmManagementFees);
        }
        // showManageFees controls both whether detailLayout is enabled and the text color of
        // templateText.
        if ((dirtyFlags & 0x1040001L) != 0) {

            com.peldator.main.finance.p2p.AddP2PProjectViewModel.setItemVisible(this.detailLayout, vmShowManageFees1);
            this.templateText.setTextColor(vmShowManageFeesColorGrayTextColorTextColor4);
        }
        if ((dirtyFlags & 0x1000003L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, vmPm);
        }
        // showReward controls both the text color of rewardText and whether fieldLayout is enabled.
        if ((dirtyFlags & 0x1002001L) != 0) {

            this.rewardText.setTextColor(vmShowRewardColorGrayTextColorTextColor4);
            com.peldator.main.finance.p2p.AddP2PProjectViewModel.setItemVisible(this.fieldLayout, vmShowReward1);
        }
        if ((dirtyFlags & 0x1400001L) != 0) {

            this.arrowIcon.setVisibility(vmShowTipViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x1000021L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, vmYieldValue);
        }
        if ((dirtyFlags & 0x1000041L) != 0) {

            // setChecked() only changes the button when the state differs, so an unchanged value
            // fires no checked-change callback.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoRepayToggle, vmYieldType);
        }
        if ((dirtyFlags & 0x1000081L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteEdit, vmTermUnit);
        }
        if ((dirtyFlags & 0x1000101L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reinvestToggle, vmCycleType);
        }
        if ((dirtyFlags & 0x1000201L) != 0) {

            // Only affects clicks by the user; the setChecked() call above still changes the state
            // when clickable is false.
            this.reinvestToggle.setClickable(vmCycleTypeCheckable);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {

            // Both writes share mask 0x1800001, so property 59 (bit 0x800000) updates the
            // visibility and the button label together.
            this.saveLayout.setVisibility(vmShowTempViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, androidStringEditDoneAccountRootgetResourcesGetStringDoneAccount);
        }
        if ((dirtyFlags & 0x1001001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.descEdit, vmPaymentDate);
        }
        if ((dirtyFlags & 0x1000801L) != 0) {

            this.templateLayout.setVisibility(boolShowPaymentDateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000011L) != 0) {

            // Rewritten on mask 0x1000011, so a change to property 143 (bit 0x10) reformats the
            // date.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmValueDateJavaLangStringFormatYearMonthDayVmBoolean);
        }
        if ((dirtyFlags & 0x1000009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, vmPrincipal);
        }
        if ((dirtyFlags & 0x1000005L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, vmName);
        }
        if ((dirtyFlags & 0x1200001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, vmRemark);
        }
        if ((dirtyFlags & 0x1080001L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheck, vmShowTemp1);
        }
        if ((dirtyFlags & 0x1100001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, vmRiskLevel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean vmNotNull = false;
        // localize variables for thread safety
        com.peldator.main.finance.p2p.AddP2PProjectViewModel vm = this.vm;
        // The vm is read once into a local. With no vm every click is ignored, and an id outside 1
        // to 9 falls through the switch with no effect.
        vmNotNull = vm != null;
        switch(sourceId) {
            case 1: {
                if (vmNotNull) {

                    // Source 1, from contentLayout.
                    vm.openPlatformPicker();
                }
                break;
            }
            case 2: {
                if (vmNotNull) {

                    // Source 2, from titleText.
                    vm.onDateClick();
                }
                break;
            }
            case 3: {
                if (vmNotNull) {

                    // Source 3, from repayWayText.
                    vm.onRepayWayClick();
                }
                break;
            }
            case 4: {
                if (vmNotNull) {

                    // Source 4, from rewardText. The toggles here change only vm state; views
                    // change only if the vm then reports a property id that onVmChanged() maps,
                    // such as 208 for isShowReward().
                    vm.toggleShowReward();
                }
                break;
            }
            case 5: {
                if (vmNotNull) {

                    vm.toggleShowManage();
                }
                break;
            }
            case 6: {
                if (vmNotNull) {

                    // Source 6, from templateText.
                    vm.toggleShowTemp();
                }
                break;
            }
            case 7: {
                if (vmNotNull) {

                    vm.saveAndContinue();
                }
                break;
            }
            case 8: {
                if (vmNotNull) {

                    // Source 8, from saveButton.
                    vm.saveAndClose();
                }
                break;
            }
            case 9: {
                if (vmNotNull) {

                    // Source 9, from headerText.
                    vm.toggleTemplateDeleteMode();
                }
                break;
            }
        }
    }
    /**
     * Inflates with the default binding component from android.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static FragmentP2pProjectRecordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentP2pProjectRecordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which looks up the binding for this layout and attaches
        // the result to root when attachToRoot is true.
        return (FragmentP2pProjectRecordBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragement_p2p_project_record, root, attachToRoot, bindingComponent);
    }
    public static FragmentP2pProjectRecordBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentP2pProjectRecordBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds the root through bind(), which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.fragement_p2p_project_record, null, false), bindingComponent);
    }
    public static FragmentP2pProjectRecordBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentP2pProjectRecordBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of fragement_p2p_project_record carries this tag. Any other view throws a
        // RuntimeException that names the tag it had.
        if (!"layout/fragement_p2p_project_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Passes the checked root to the constructor, which maps every slot and schedules the
        // first full pass.
        return new FragmentP2pProjectRecordBinding(bindingComponent, view);
    }
}
