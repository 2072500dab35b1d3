/*
 * Fills one list row with a custom asset record taken from an observable view model, and forwards
 * taps on the row to that view model. setViewModel() and the view model's property callbacks only
 * set bits in dirtyFlags and request a rebind. executeBindings() later takes and clears those bits
 * under the same lock and writes just the views the bits cover. Which titles and amounts appear
 * depends on whether the record is done and whether its type is 0.
 */
package com.peldator.binding;

import android.view.View;

import com.peldator.R;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.util.NumberFormatUtil;

/**
 * Binds one custom asset record to its list row. Bits kept in dirtyFlags are 0x1 for the view
 * model, 0x2 for field 169, 0x4 for field 107 and 0x8 for the first pass. Bits from 0x10 upward
 * are set only on the local copy inside executeBindings().
 */
public class CustomAssetsProjectItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView interestText;
    private final android.widget.TextView nameText;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView waitPrincipalText;
    private final android.widget.TextView principalText;
    private final android.widget.TextView principalValueText;
    private final android.widget.TextView gainsTitleText;

    // variables
    private com.peldator.main.finance.customize.CustomAssetsItemViewModel mViewModel;
    private final android.widget.TextView yesterdayGainsText;
    /**
     * The invalidateAll() call in the constructor replaces this -1 with 0x8 before any pass runs.
     */
    private long dirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback32;

    public CustomAssetsProjectItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; setViewModel() fills slot 0, and
        // onFieldChange() receives the callbacks for it.
        super(bindingComponent, root, 1);
        // mapBindings collects the layout's 8 bound views at indices 0 to 7. Each is then cast to
        // its widget type and has its tag cleared once it has been found.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.interestText = (android.widget.TextView) bindings[3];
        this.interestText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.waitPrincipalText = (android.widget.TextView) bindings[6];
        this.principalText = (android.widget.TextView) bindings[2];
        this.principalText.setTag(null);
        this.principalValueText = (android.widget.TextView) bindings[5];
        this.principalValueText.setTag(null);
        this.gainsTitleText = (android.widget.TextView) bindings[4];
        this.gainsTitleText.setTag(null);
        this.yesterdayGainsText = (android.widget.TextView) bindings[7];
        this.yesterdayGainsText.setTag(null);
        this.waitPrincipalText.setTag(null);
        // One listener with source id 1 serves the whole row, and its clicks arrive in
        // _internalCallbackOnClick().
        this.mCallback32 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // tag the root view
        setRootTag(root);
        // Runs last, after every view and the listener are assigned, because the pass it schedules
        // writes to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bits. That loses nothing, because 0x8
            // lies in both masks 0xb and 0xd and in the listener test, so the next pass rewrites
            // every view.
            dirtyFlags = 0x8l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while some change recorded in dirtyFlags has not yet been taken by executeBindings().
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 250 returns false and leaves the binding unchanged.
        boolean variableSet = true;
        switch (variableId) {
        // 250 is the id of the viewModel variable
        case 250:
            setViewModel((com.peldator.main.finance.customize.CustomAssetsItemViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewModel(com.peldator.main.finance.customize.CustomAssetsItemViewModel ViewModel) {
        // register for the view model's property changes
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 lies in masks 0xb and 0xd, so the next pass reloads both the record and the
            // interest text from the new view model.
            dirtyFlags |= 0x1l;
        }
        // Tells observers of this binding that its viewModel variable changed; requestRebind()
        // below then schedules the pass.
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public com.peldator.main.finance.customize.CustomAssetsItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, registered in setViewModel(), is observed; any other slot reports no
        // change.
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((com.peldator.main.finance.customize.CustomAssetsItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.peldator.main.finance.customize.CustomAssetsItemViewModel ViewModel, int fieldId) {
        // A true result makes the base class schedule a rebind. Field ids not listed return false,
        // so those property changes leave the views as they are.
        switch (fieldId) {
        // Field 0 is a change to the whole object and is handled like setting the view model
        // again.
        case 0: {
            synchronized (this) {
                dirtyFlags |= 0x1l;
            }
            return true;
        }
        // Field 107 marks only the interest text (mask 0xd), while field 169 marks every
        // record-driven view (mask 0xb).
        case 107: {
            synchronized (this) {
                dirtyFlags |= 0x4l;
            }
            return true;
        }
        case 169: {
            synchronized (this) {
                dirtyFlags |= 0x2l;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a change recorded while this pass runs
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String principalTitle = null;
        CustomAssetsRecord record = null;
        boolean recordIsDone = false;
        java.lang.String interestTitle = null;
        com.peldator.main.finance.customize.CustomAssetsItemViewModel viewModel = mViewModel;
        java.lang.String recordName = null;
        boolean customAssetsTypeZero = false;
        java.lang.String viewModelCustomWaitPrinciple;

        if ((dirtyFlags & 0xfl) != 0) {
            if ((dirtyFlags & 0xbl) != 0) {
                if (viewModel != null) {
                    // A null view model leaves record null, and a null record counts as not done,
                    // type 0 and unnamed. For example, setViewModel(null) shows the not_interest
                    // title, blank gains text and formatAmount(0.0) as the amount.
                    record = viewModel.getRecord();
                }
                int recordType;
                if (record != null) {
                    recordIsDone = record.isDone;
                    recordType = record.getType();
                    recordName = record.getName();
                } else {
                    recordType = 0;
                }
                if ((dirtyFlags & 0xbl) != 0) {
                    if (recordIsDone) {
                        dirtyFlags |= 0x20l | 0x200l;
                    } else {
                        dirtyFlags |= 0x10l | 0x100l;
                    }
                }
                if ((dirtyFlags & 0x40l) != 0) {
                    if (recordIsDone) {
                        dirtyFlags |= 0x2000l;
                    } else {
                        dirtyFlags |= 0x1000l;
                    }
                }

                // recordIsDone ? @string/my_finance_recovery_principal : @string/finance_wait_principal
                principalTitle = recordIsDone
                        ? getRoot().getResources().getString(R.string.my_finance_recovery_principal)
                        : getRoot().getResources().getString(R.string.finance_wait_principal);
                // Type 0 sets local bit 0x80 and any other type sets 0x40. Only 0x40 lets the done
                // or waiting interest title be looked up further down, and type 0 gets the
                // not_interest title instead.
                customAssetsTypeZero = recordType == 0;
                if ((dirtyFlags & 0xbl) != 0) {
                    if (customAssetsTypeZero) {
                        dirtyFlags |= 0x80l;
                    } else {
                        dirtyFlags |= 0x40l;
                    }
                }
            }
            // The interest text is read whenever 0x1, 0x4 or 0x8 is set, so a pass caused only by
            // field 169 neither reads nor writes it.
            if ((dirtyFlags & 0xdl) != 0 && viewModel != null) {
                viewModelCustomWaitPrinciple = viewModel.getInterest();
            } else {
                viewModelCustomWaitPrinciple = null;
            }
        } else {
            // With none of the four tracked bits set, every value stays empty and none of the
            // views below is written.
            recordIsDone = false;
            record = null;
            principalTitle = null;
            viewModelCustomWaitPrinciple = null;
            recordName = null;
        }

        boolean doneOrTypeZero;
        java.lang.String gainsTitle;
        if ((dirtyFlags & 0xbl) != 0) {
            // Done records and type-0 records share one layout: blank gains title and value, and
            // the full principal. For example, isDone false with type 2 gives false here, which
            // sets local bits 0x400, 0x4000 and 0x10000 and selects the yesterday-gains title, its
            // value and the waiting principal.
            doneOrTypeZero = recordIsDone ? true : customAssetsTypeZero;
            if ((dirtyFlags & 0xbl) != 0) {
                if (doneOrTypeZero) {
                    dirtyFlags |= 0x800l | 0x8000l | 0x20000l;
                } else {
                    dirtyFlags |= 0x400l | 0x4000l | 0x10000l;
                }
            }
            // doneOrTypeZero ? @string/space : @string/yesterdayGains_title
            gainsTitle = doneOrTypeZero
                    ? getRoot().getResources().getString(R.string.space)
                    : getRoot().getResources().getString(R.string.yesterdayGains_title);
        } else {
            doneOrTypeZero = false;
            gainsTitle = null;
        }

        // recordIsDone ? @string/my_finance_recovery_interest : @string/my_finance_wait_interest
        java.lang.String interestStatusTitle = (dirtyFlags & 0x40l) != 0
                ? (recordIsDone ? getRoot().getResources().getString(R.string.my_finance_recovery_interest)
                : getRoot().getResources().getString(R.string.my_finance_wait_interest)) : null;
        if ((dirtyFlags & 0xbl) != 0) {
            interestTitle = customAssetsTypeZero ? getRoot().getResources().getString(R.string.not_interest) : interestStatusTitle;
        }
        // Each amount is formatted only when the local bit chosen above asks for it, so at most
        // two formatAmount() calls run per pass, and a null record formats 0.0.
        java.lang.String yesterdayGainsValue = (dirtyFlags & 0x10000l) != 0
                ? NumberFormatUtil.formatAmount(record != null ? record.yesterdayGains : 0.0) : null;
        java.lang.String waitPrincipalValue = (dirtyFlags & 0x4000l) != 0
                ? NumberFormatUtil.formatAmount(record != null ? record.waitPrincipal : 0.0) : null;
        java.lang.String principalValue = (dirtyFlags & 0x8000l) != 0
                ? NumberFormatUtil.formatAmount(record != null ? record.getPrincipal() : 0.0) : null;
        java.lang.String yesterdayGainsDisplay;
        if ((dirtyFlags & 0xbl) != 0) {
            // principalValueText shows getPrincipal() for done or type-0 records and waitPrincipal
            // otherwise. For example, a record that is not done and has type 1 takes
            // waitPrincipalValue here.
            if (!doneOrTypeZero) {
                principalValue = waitPrincipalValue;
            }
            yesterdayGainsDisplay = doneOrTypeZero ? getRoot().getResources().getString(R.string.space) : yesterdayGainsValue;
        } else {
            yesterdayGainsDisplay = null;
            principalValue = null;
        }

        // The listener is attached on the first pass only. It reads mViewModel at click time, so a
        // later view model change needs no new listener.
        if ((dirtyFlags & 0x8l) != 0) {
            this.rootLayout.setOnClickListener(mCallback32);
        }
        // All six record-driven views are written together whenever 0x1, 0x2 or 0x8 is set, even
        // if only one of their values changed.
        if ((dirtyFlags & 0xbl) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, recordName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.principalText, principalTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.interestText, interestTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gainsTitleText, gainsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.principalValueText, principalValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yesterdayGainsText, yesterdayGainsDisplay);
        }
        if ((dirtyFlags & 0xdl) != 0) {
            // This text comes from getInterest() on the view model, not from the
            // record, and it is the only view refreshed by field 107.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.waitPrincipalText, viewModelCustomWaitPrinciple);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.peldator.main.finance.customize.CustomAssetsItemViewModel viewModel = mViewModel;

        // The view model is read when the click happens, so a click with none set does nothing.
        // sourceId is not checked because the row has a single listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }

    public static CustomAssetsProjectItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The next overload inflates through DataBindingUtil
        // and attaches to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomAssetsProjectItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CustomAssetsProjectItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.custom_assets_project_item, root, attachToRoot, bindingComponent);
    }
    public static CustomAssetsProjectItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomAssetsProjectItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks and binds the new root through
        // bind().
        return bind(inflater.inflate(R.layout.custom_assets_project_item, null, false), bindingComponent);
    }
    public static CustomAssetsProjectItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomAssetsProjectItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws a
        // RuntimeException instead of being bound to the wrong views.
        if (!"layout/custom_assets_project_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomAssetsProjectItemBinding(bindingComponent, view);
    }
}
