/*
 * Binds a BankFixedViewModel to a form of text inputs, two check controls and four clickable
 * views, in both directions. From model to view, setVm or a property change routed through
 * onFieldChange and markDirtyFor sets bits in mDirtyFlags, and executeBindings later takes and
 * clears those bits and rewrites only the views whose bits are set. From view to model, the full
 * pass requested by invalidateAll attaches seven inverse listeners, and each one reads its widget
 * back into vm. Clicks on the account row, the date text and the two buttons reach
 * _internalCallbackOnClick by source id and are forwarded to vm. The constructor must call
 * invalidateAll last so that the first pass finds every field assigned.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peldator.R;
import com.peldator.main.finance.bank.BankFixedViewModel;
import com.peldator.util.DateUtils;
import com.peldator.views.BounceScrollView;

/**
 * Implements the generated OnClickListener.Listener so the four click wrappers built in the
 * constructor call back into _internalCallbackOnClick.
 */
public class FragmentAddBankFixedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * No included layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by resource id rather than by binding tag, with their slot in the
     * bindings array; the static block fills it before any constructor runs.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Current model, package-private so the listener classes can read it; null until setVm is
     * called, and every reader checks for null.
     */
    BankFixedViewModel vm;
    /**
     * Each listener keeps this binding and reads vm at the moment it fires, so these instances
     * keep writing to whatever model is current after later setVm calls.
     */
    private InverseBindingListener principalListener = new BankPrincipalListener2(this);
    private InverseBindingListener nameListener = new BankNameListener3(this);
    private InverseBindingListener yieldListener = new BankYieldListener3(this);
    private InverseBindingListener cycleListener = new BankCycleListener2(this);
    private InverseBindingListener recycleableListener = new BankRecycleableListener(this);
    private InverseBindingListener remarkListener = new BankRemarkListener3(this);
    private InverseBindingListener cycleTypeListener = new BankCycleTypeListener(this);
    /**
     * Starts with every bit set; the constructor's invalidateAll() overwrites it with 1024 before the first
     * pass.
     */
    private long mDirtyFlags = -1;
    /**
     * Filled from mapBindings in the constructor; only tagged views are read or written by
     * executeBindings.
     */
    public final BounceScrollView scrollView;
    public final EditText principalInput;
    private final RelativeLayout rootLayout;
    private final LinearLayout accountRow;
    private final LinearLayout doneContainer;
    private final Button cancelButton;
    private final Button doneButton;
    /**
     * Package-private; the listener classes in this package read these widgets when their inverse
     * binding fires.
     */
    final TextView nameView;
    final EditText yieldInput;
    private final TextView amountView;
    final EditText cycleInput;
    final CheckBox recycleCheck;
    final EditText remarkInput;
    public final LinearLayout sectionContainer;
    public final ToggleButton cycleTypeToggle;
    /**
     * Built in the constructor; each wrapper forwards a click with its fixed source id to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener onRowClick;
    private final View.OnClickListener onAmountClick;
    private final View.OnClickListener onCancelClick;
    private final View.OnClickListener onDoneClick;

    static {
        // Slots 13 and 14 hold views found by id; mapBindings is sized 15 so that slots 0 to 14
        // exist.
        sViewsWithIds.put(R.id.add_bank_scroll, 13);
        sViewsWithIds.put(R.id.new_dead_line, 14);
    }

    /**
     * The 1 passed to super is the count of observed local fields; setVm registers the model in
     * slot 0.
     */
    public FragmentAddBankFixedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills slots 0 to 14; each cast below relies on the layout putting that widget at that
        // slot, so a layout change needs matching indexes.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.scrollView = (BounceScrollView) bindings[13];
        this.principalInput = (EditText) bindings[3];
        // Each tagged view has its tag cleared once it is mapped; scrollView and sectionContainer
        // come from sViewsWithIds and keep theirs.
        this.principalInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountRow = (LinearLayout) bindings[1];
        this.accountRow.setTag(null);
        this.doneContainer = (LinearLayout) bindings[10];
        this.doneContainer.setTag(null);
        this.cancelButton = (Button) bindings[11];
        this.cancelButton.setTag(null);
        this.doneButton = (Button) bindings[12];
        this.doneButton.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.yieldInput = (EditText) bindings[4];
        this.yieldInput.setTag(null);
        this.amountView = (TextView) bindings[5];
        this.amountView.setTag(null);
        this.cycleInput = (EditText) bindings[6];
        this.cycleInput.setTag(null);
        this.recycleCheck = (CheckBox) bindings[8];
        this.recycleCheck.setTag(null);
        this.remarkInput = (EditText) bindings[9];
        this.remarkInput.setTag(null);
        this.sectionContainer = (LinearLayout) bindings[14];
        this.cycleTypeToggle = (ToggleButton) bindings[7];
        this.cycleTypeToggle.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from that
        // view.
        setRootTag(root);
        // The second argument is the sourceId that _internalCallbackOnClick(int, View) switches on: 1 row, 2 amount, 3
        // cancelButton, 4 doneButton. Keep both sides in step.
        this.onRowClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.onAmountClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.onCancelClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.onDoneClick = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Runs last, so the click-listener fields are already assigned when the 1024 pass in executeBindings()
        // attaches them.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 1024, the one bit that every group mask in
     * executeBindings contains, so the next pass fetches every value and also attaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the -1 start value that the constructor later replaces.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Only id 252 is recognised and routed to setVm; a value that is not a BankFixedViewModel
     * makes the cast throw, while null passes through. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            case 252:
                setVm((BankFixedViewModel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * Setting bit 1 makes every fetch in executeBindings() reread from the new model. Null is allowed; executeBindings() then
     * writes null text, false check states and shows the done container.
     */
    public void setVm(BankFixedViewModel vm) {
        // Moves the slot 0 observation from the old model to the new one, so property changes on
        // the new model reach onFieldChange.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that its vm variable changed.
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    public BankFixedViewModel getVm() {
        return this.vm;
    }

    /**
     * Slot 0, the model, is the only observed field; a true result tells the base class that a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirtyFor((BankFixedViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each model property id to the dirty bit of the one view group it drives, while id 0
     * marks the whole model through bit 1; unknown ids return false and cause no rebind. Example:
     * id 12 sets bit 4, and the next pass refreshes only principalInput, since 1029 & 4 is nonzero
     * and every other group mask lacks bit 4.
     */
    private boolean markDirtyFor(BankFixedViewModel object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 8:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 9:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 10:
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            case 11:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 12:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 14:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case 15:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 16:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 172:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Each group mask is 1024 + 1 + that group's own bit, so a group is recomputed on a full pass,
     * on a new vm or on its own property change. Example: if only id 15 fired, the flags are 16;
     * 1041 & 16 is nonzero, so the value date is reformatted, while 1029 & 16 is zero and
     * principalInput is left as it is.
     */
    @Override
    protected void executeBindings() {
        int visibleEdit;
        String principal = null;
        long dirtyFlags;
        boolean isEdit;
        boolean isMonth;
        boolean recycleable;
        String doneText = null;
        String yield = null;
        String valueDay = null;
        String cycle = null;
        String remark = null;
        String bankName = null;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets its bits again and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local so every fetch in this pass uses the same model reference.
        BankFixedViewModel viewModel = this.vm;
        // 2047 covers every bit from 1 through 1024; with none set, nothing is fetched and the
        // defaults in the else branch apply.
        if ((2047 & dirtyFlags) != 0) {
            if ((1029 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    principal = viewModel.getPrincipal();
                }
            }
            // 1537 is 1024 + 512 + 1; the editing flag drives both the done container's visibility
            // and the done button's text.
            if ((1537 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    isEdit = viewModel.isEditing();
                } else {
                    isEdit = false;
                }
                if ((1537 & dirtyFlags) != 0) {
                    if (isEdit) {
                        dirtyFlags |= 4096;
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 2048;
                        dirtyFlags |= 8192;
                    }
                }
                // 8 and 0 are View.GONE and View.VISIBLE: the done container is hidden while the
                // model is editing and shown otherwise, including when no model is bound.
                if (isEdit) {
                    visibleEdit = 8;
                } else {
                    visibleEdit = 0;
                }
                // Each time this group runs, the label is loaded again from the root view's
                // resources.
                if (isEdit) {
                    doneText = getRoot().getResources().getString(R.string.edit_done_account);
                } else {
                    doneText = getRoot().getResources().getString(R.string.done_account);
                }
            } else {
                visibleEdit = 0;
                doneText = null;
            }
            if ((1027 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    bankName = viewModel.getBankName();
                }
            }
            if ((1281 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    remark = viewModel.getRemark();
                }
            }
            if ((1089 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    isMonth = viewModel.isMonthCycle();
                } else {
                    isMonth = false;
                }
            } else {
                isMonth = false;
            }
            if ((1033 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    yield = viewModel.getYield();
                }
            }
            if ((1041 & dirtyFlags) != 0) {
                long valueDate;
                // A null model gives a value date of 0, which is still formatted and shown in
                // amountView.
                if (viewModel != null) {
                    valueDate = viewModel.getValueDate();
                } else {
                    valueDate = 0;
                }
                valueDay = DateUtils.formatYearMonthDay(valueDate);
            }
            if ((1153 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    recycleable = viewModel.isRecycleable();
                } else {
                    recycleable = false;
                }
            } else {
                recycleable = false;
            }
            if ((1057 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    cycle = viewModel.getCycle();
                }
            }
        } else {
            visibleEdit = 0;
            isMonth = false;
            recycleable = false;
        }
        // On the first pass principalInput gets its text before its watcher is attached below,
        // while the other text views get theirs after their watchers are in place.
        if ((1029 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.principalInput, principal);
        }
        // Listeners are attached only on the full rebind requested by invalidateAll()
        if ((1024 & dirtyFlags) != 0) {
            // Only invalidateAll() sets bit 1024, so a new view model keeps these listeners rather than
            // attaching them again.
            TextViewBindingAdapter.setTextWatcher(this.principalInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.principalListener);
            this.accountRow.setOnClickListener(this.onRowClick);
            this.cancelButton.setOnClickListener(this.onCancelClick);
            this.doneButton.setOnClickListener(this.onDoneClick);
            TextViewBindingAdapter.setTextWatcher(this.nameView, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.nameListener);
            TextViewBindingAdapter.setTextWatcher(this.yieldInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.yieldListener);
            this.amountView.setOnClickListener(this.onAmountClick);
            TextViewBindingAdapter.setTextWatcher(this.cycleInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.cycleListener);
            // The check controls are given no plain OnCheckedChangeListener, only their inverse
            // listener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.recycleCheck, (CompoundButton.OnCheckedChangeListener) null, this.recycleableListener);
            TextViewBindingAdapter.setTextWatcher(this.remarkInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.remarkListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cycleTypeToggle, (CompoundButton.OnCheckedChangeListener) null, this.cycleTypeListener);
        }
        // Visibility and button text are applied together because both come from the same editing
        // flag.
        if ((1537 & dirtyFlags) != 0) {
            this.doneContainer.setVisibility(visibleEdit);
            TextViewBindingAdapter.setText(this.doneButton, doneText);
        }
        if ((1027 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameView, bankName);
        }
        if ((1033 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.yieldInput, yield);
        }
        if ((1041 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.amountView, valueDay);
        }
        if ((1057 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.cycleInput, cycle);
        }
        // With a null model both check controls are set to unchecked, because recycleable and
        // isMonth then stay false.
        if ((1153 & dirtyFlags) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.recycleCheck, recycleable);
        }
        if ((1281 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.remarkInput, remark);
        }
        if ((1089 & dirtyFlags) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cycleTypeToggle, isMonth);
        }
    }

    /**
     * Looks up vm at click time and calls one model method per id: 1 openBankList, 2
     * pickValueDate, 3 submitRecord, 4 submitAndExit. With no model bound each case returns
     * without acting, and unknown ids are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean z = true;
        BankFixedViewModel bankFixedViewModel;
        switch (sourceId) {
            case 1:
                bankFixedViewModel = this.vm;
                if (bankFixedViewModel == null) {
                    z = false;
                }
                if (z) {
                    bankFixedViewModel.openBankList();
                    return;
                }
                return;
            case 2:
                bankFixedViewModel = this.vm;
                if (bankFixedViewModel == null) {
                    z = false;
                }
                if (z) {
                    bankFixedViewModel.pickValueDate();
                    return;
                }
                return;
            case 3:
                bankFixedViewModel = this.vm;
                if (bankFixedViewModel == null) {
                    z = false;
                }
                if (z) {
                    bankFixedViewModel.submitRecord();
                    return;
                }
                return;
            case 4:
                bankFixedViewModel = this.vm;
                if (bankFixedViewModel == null) {
                    z = false;
                }
                if (z) {
                    bankFixedViewModel.submitAndExit();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Uses the default binding component; whether the inflated view is attached to root is left to
     * DataBindingUtil.inflate.
     */
    public static FragmentAddBankFixedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddBankFixedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAddBankFixedBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_add_bank_fixed, root, attachToRoot, bindingComponent);
    }

    public static FragmentAddBankFixedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then hands the view to bind, which checks its
     * layout tag.
     */
    public static FragmentAddBankFixedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_add_bank_fixed, null, false), bindingComponent);
    }

    public static FragmentAddBankFixedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root whose tag equals the layout marker string; any other tag, null included,
     * throws a RuntimeException that names the tag.
     */
    public static FragmentAddBankFixedBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_add_bank_fixed_0".equals(view.getTag())) {
            return new FragmentAddBankFixedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
