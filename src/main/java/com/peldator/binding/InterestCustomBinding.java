/*
 * Binds the interest-bearing custom asset form to a CustomAssetEditor in both directions.
 * executeBindings moves the editor's properties into the text fields and toggles, and one listener
 * object per field copies user edits back through the editor's setters. The shared state is a long
 * of dirty bits: invalidateAll, setViewModel and property-change events set bits under a lock, and
 * executeBindings takes and clears them, then refreshes only the views whose masks match. Clicks
 * on the title, the payment text and the two buttons come back through one id-keyed callback and
 * call the editor's actions.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peldator.R;
import com.peldator.views.BounceScrollView;
import com.peldator.views.ClearEditText;

public class InterestCustomBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
	/**
	 * No included layouts are bound, so mapBindings receives null for them.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id rather than by binding tag. Their numbers are slots in the array
     * mapBindings returns, placed after the thirteen tagged views in slots 0 to 12.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        		sViewsWithIds.put(R.id.finance_scrollview, 13);
        		sViewsWithIds.put(R.id.new_product_info, 14);
    }
    // views
    public final BounceScrollView scrollView;
    public final LinearLayout buttonLayout;
    /**
     * The widget and viewModel fields left package-private are read directly by the listener
     * classes in this package.
     */
    final ClearEditText recordNameEdit;
    final EditText principalEdit;
    public final TextView titleText;
    private final LinearLayout visibilityLayout;
    final EditText yieldEdit;
    final EditText cycleEdit;
    final ToggleButton yieldYearToggle;
    final ToggleButton cycleMonthToggle;
    public final Button continueButton;
    private final Button doneButton;
    final TextView paymentText;
    final EditText remarkEdit;
    private final RelativeLayout rootLayout;
    // variables
    com.peldator.main.finance.customize.CustomAssetEditor viewModel;
    // listeners
    private InverseBindingListener recordNameListener = new InterestRecordNameListener(this);
    /**
     * Each inverse listener keeps this binding and is attached to its widget in the first
     * executeBindings pass. Field initializers run after super(), so passing this here hands over
     * a binding whose views are not yet assigned.
     */
    private InverseBindingListener principalListener = new InterestPrincipalListener(this);
    private InverseBindingListener yieldListener = new InterestYieldListener(this);
    private InverseBindingListener yieldYearListener = new InterestYieldYearListener(this);
    private InverseBindingListener cycleListener = new InterestCycleListener(this);
    private InverseBindingListener cycleMonthListener = new InterestCycleMonthListener(this);
    private InverseBindingListener paymentListener = new InterestPaymentListener(this);
    private InverseBindingListener remarkListener = new InterestRemarkListener(this);
    /**
     * These are created in the constructor with fixed ids, and each click they receive is routed
     * to _internalCallbackOnClick with that id.
     */
    private final View.OnClickListener doneClickListener;
    private final View.OnClickListener continueClickListener;
    private final View.OnClickListener paymentClickListener;
    private final View.OnClickListener titleClickListener;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 0x800.
     */
    private long dirtyFlags = -1;

    public InterestCustomBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observed-object slot. setViewModel registers the editor in slot
        // 0, and onFieldChange dispatches slot 0 events.
        super(bindingComponent, root, 1);
        // 15 is the total view count: tagged slots 0 to 12 plus the id-mapped slots 13 and 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.scrollView = (BounceScrollView) bindings[13];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recordNameEdit = (ClearEditText) bindings[1];
        this.recordNameEdit.setTag(null);
        this.visibilityLayout = (LinearLayout) bindings[10];
        this.visibilityLayout.setTag(null);
        this.doneButton = (Button) bindings[12];
        this.doneButton.setTag(null);
        this.principalEdit = (EditText) bindings[2];
        this.principalEdit.setTag(null);
        this.yieldEdit = (EditText) bindings[4];
        this.yieldEdit.setTag(null);
        this.yieldYearToggle = (ToggleButton) bindings[5];
        this.yieldYearToggle.setTag(null);
        this.cycleEdit = (EditText) bindings[6];
        this.cycleEdit.setTag(null);
        this.cycleMonthToggle = (ToggleButton) bindings[7];
        this.cycleMonthToggle.setTag(null);
        this.paymentText = (TextView) bindings[8];
        this.paymentText.setTag(null);
        this.remarkEdit = (EditText) bindings[9];
        this.remarkEdit.setTag(null);
        this.continueButton = (Button) bindings[11];
        this.continueButton.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[14];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // listeners
        doneClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        continueClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        paymentClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        titleClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first pass therefore fills every view and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every refresh mask in executeBindings
                // includes 0x800, so this one bit means "everything".
                dirtyFlags = 0x800L;
        }
        // Schedules a pass of executeBindings instead of running it now, so several changes can be
        // combined into one pass.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x800 left by invalidateAll, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 250 is the id this binding uses for its view model variable, the same id
            // setViewModel passes to notifyPropertyChanged.
            case 250 :
                setViewModel((com.peldator.main.finance.customize.CustomAssetEditor) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.peldator.main.finance.customize.CustomAssetEditor viewModel) {
        // Moves observation in slot 0 to the new editor, or ends it when null is passed, so the
        // editor's later property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is part of every read mask, so a new editor reloads all bound views. The
            // listener setup guarded by 0x800 alone is not repeated.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public com.peldator.main.finance.customize.CustomAssetEditor getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.peldator.main.finance.customize.CustomAssetEditor) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own dirty bit: recordName 0x2, principal 0x4, valueTime 0x8,
     * yield 0x10, isYieldYear 0x20, cycle 0x40, isCycleMonth 0x80, payment 0x100, remark 0x200 and
     * isEditModel 0x400. A known id returns true; an unknown id returns false and sets nothing.
     */
    private boolean onChangeViewModel(com.peldator.main.finance.customize.CustomAssetEditor ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change to all properties. It sets 0x1, the same bit a new
            // editor sets, so every view reloads.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // cycle
            case 43: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            // isCycleMonth
            case 44: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            // isEditModel
            case 59: {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
            // payment
            case 147: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
            // principal
            case 158: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            // recordName
            case 170: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            // remark
            case 173: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
            // valueTime
            case 246: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            // yield
            case 259: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            // isYieldYear
            case 260: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // then sets fresh bits and causes another pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isYieldYear = false;
        java.lang.String cycle = null;
        java.lang.String remark = null;
        java.lang.String valueTimeString = null;
        boolean viewModelIsEditModel = false;
        // The field is read once, so the whole pass uses one editor even if setViewModel swaps it
        // partway through.
        com.peldator.main.finance.customize.CustomAssetEditor viewModel = this.viewModel;
        java.lang.String recordName = null;
        java.lang.String principal = null;
        java.lang.String yield = null;
        boolean isCycleMonth = false;
        java.lang.String payment = null;
        int viewModelIsEditModelViewGONEViewVISIBLE = 0;

        // 0xfff covers all twelve bits from 0x1 to 0x800, so no getter runs when nothing is dirty.
        if(     (dirtyFlags & 0xfffL) != 0) {

                // 0xc01 is 0x800 | 0x400 | 0x1: a full invalidation, an isEditModel change or a
                // new editor. Example: an isEditModel event sets only 0x400, so this read and the
                // visibility update run and no other view is touched.
                if ((dirtyFlags & 0xc01L) != 0) {
                    // read viewModel.isEditModel
                    viewModelIsEditModel = viewModel != null ? viewModel.isEditModel() : false;
                    if ((dirtyFlags & 0xc01L) != 0) {
                        if(viewModelIsEditModel) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read viewModel.isEditModel ? View.GONE : View.VISIBLE
                    viewModelIsEditModelViewGONEViewVISIBLE = viewModelIsEditModel ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                // Each remaining read uses the same mask as its view update below, so a value is
                // fetched only when its view will be set. For example, 0x901 is 0x800 | 0x100
                // (payment) | 0x1.
                if ((dirtyFlags & 0x901L) != 0) {
                    // read viewModel.payment
                    payment = viewModel != null ? viewModel.getPayment() : null;
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    // read viewModel.yield
                    yield = viewModel != null ? viewModel.getYield() : null;
                }
                if ((dirtyFlags & 0xa01L) != 0) {
                    // read viewModel.remark
                    remark = viewModel != null ? viewModel.getRemark() : null;
                }
                if ((dirtyFlags & 0x881L) != 0) {
                    // read viewModel.isCycleMonth
                    isCycleMonth = viewModel != null ? viewModel.isCycleMonth() : false;
                }
                if ((dirtyFlags & 0x803L) != 0) {
                    // read viewModel.recordName
                    recordName = viewModel != null ? viewModel.getRecordName() : null;
                }
                if ((dirtyFlags & 0x821L) != 0) {
                    // read viewModel.isYieldYear
                    isYieldYear = viewModel != null ? viewModel.isYieldYear() : false;
                }
                if ((dirtyFlags & 0x841L) != 0) {
                    // read viewModel.cycle
                    cycle = viewModel != null ? viewModel.getCycle() : null;
                }
                // With no editor, valueTime falls back to 0L and formatDate still runs, so the
                // title receives the formatted 0L rather than null.
                if ((dirtyFlags & 0x809L) != 0) {
                    // read com.peldator.util.DateUtils.formatDate(viewModel.valueTime)
                    valueTimeString = com.peldator.util.DateUtils.formatDate(viewModel != null ? viewModel.getValueTime() : 0L);
                }
                if ((dirtyFlags & 0x805L) != 0) {
                    // read viewModel.principal
                    principal = viewModel != null ? viewModel.getPrincipal() : null;
                }
        }

        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. This
        // breaks the loop of text watcher, setter, property event, rebind and setText back into
        // the same view.
        if ((dirtyFlags & 0x803L) != 0) {
            TextViewBindingAdapter.setText(this.recordNameEdit, recordName);
        }
        // Listeners are attached only when 0x800 is set, that is, after invalidateAll. Swapping
        // the editor through setViewModel keeps them, and they pick up the new editor because they
        // read binding.viewModel on each change.
        if((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.recordNameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, recordNameListener);
            this.doneButton.setOnClickListener(doneClickListener);
            TextViewBindingAdapter.setTextWatcher(this.principalEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, principalListener);
            TextViewBindingAdapter.setTextWatcher(this.yieldEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, yieldListener);
            // The plain checked-change listener is null, so only the inverse listener reacts when
            // the toggle flips.
            CompoundButtonBindingAdapter.setListeners(this.yieldYearToggle,(CompoundButton.OnCheckedChangeListener)null, yieldYearListener);
            TextViewBindingAdapter.setTextWatcher(this.cycleEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cycleListener);
            CompoundButtonBindingAdapter.setListeners(this.cycleMonthToggle,(CompoundButton.OnCheckedChangeListener)null, cycleMonthListener);
            // paymentText takes both a click listener, which opens the editor's repay-way dialog,
            // and a text watcher, which sends its text to setPayment.
            this.paymentText.setOnClickListener(paymentClickListener);
            TextViewBindingAdapter.setTextWatcher(this.paymentText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, paymentListener);
            TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, remarkListener);
            this.continueButton.setOnClickListener(continueClickListener);
            this.titleText.setOnClickListener(titleClickListener);
        }
        // visibilityLayout is GONE while the editor is in edit mode and VISIBLE otherwise,
        // including when no editor is set.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.visibilityLayout.setVisibility(viewModelIsEditModelViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            TextViewBindingAdapter.setText(this.principalEdit, principal);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            TextViewBindingAdapter.setText(this.yieldEdit, yield);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            // CompoundButtonBindingAdapter.setChecked does nothing when the toggle already has
            // this state, so the inverse listener is not fired again.
            CompoundButtonBindingAdapter.setChecked(this.yieldYearToggle, isYieldYear);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.cycleEdit, cycle);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cycleMonthToggle, isCycleMonth);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(this.paymentText, payment);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            TextViewBindingAdapter.setText(this.remarkEdit, remark);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            // The title shows the formatted valueTime, and clicking it calls onValueTimeClick.
            TextViewBindingAdapter.setText(this.titleText, valueTimeString);
        }
    }
    // callback listeners
    @Override
    public final void _internalCallbackOnClick(int id, android.view.View viewArg) {
        // Ids come from the listeners built in the constructor: 1 title, 2 payment text, 3
        // continueButton, 4 doneButton.
        switch(id) {
            // Each case reads viewModel into a local, so the null check and the call act on the
            // same object. A click with no editor does nothing.
            case 1: {
                // viewModel
		com.peldator.main.finance.customize.CustomAssetEditor viewModel = this.viewModel;
		 // viewModel != null
		if (viewModel != null) {
                viewModel.onValueTimeClick();
            }
                
                break;
                }
            case 2: {
                // viewModel
		com.peldator.main.finance.customize.CustomAssetEditor viewModel = this.viewModel;
		 // viewModel != null
		if (viewModel != null) {
                // Opens the repayment-way choice. The text it leads to comes back through
                // paymentText's text watcher.
                viewModel.showRepayWayDialog();
            }
                
                break;
                }
            case 3: {
                // viewModel
		com.peldator.main.finance.customize.CustomAssetEditor viewModel = this.viewModel;
		 // viewModel != null
		if (viewModel != null) {
                viewModel.saveAndContinue();
            }
                
                break;
                }
            case 4: {
                // viewModel
		com.peldator.main.finance.customize.CustomAssetEditor viewModel = this.viewModel;
		 // viewModel != null
		if (viewModel != null) {
                viewModel.saveAndClose();
            }
                
                break;
                }
        }
    }

	/**
	 * Uses the default DataBindingComponent.
	 */
	public static InterestCustomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
	public static InterestCustomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds its binding, which is cast to this class.
        return (InterestCustomBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_add_insterest_custom, root, attachToRoot, bindingComponent);
    }
    public static InterestCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static InterestCustomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // below is applied.
        return bind(inflater.inflate(R.layout.fragment_add_insterest_custom, null, false), bindingComponent);
    }
    public static InterestCustomBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static InterestCustomBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
       // The root view's tag must equal this layout's binding tag. Any other view, including an
       // untagged one whose getTag is null, makes this throw.
       if(!"layout/fragment_add_insterest_custom_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
       return new InterestCustomBinding(bindingComponent, view);
    }
}
