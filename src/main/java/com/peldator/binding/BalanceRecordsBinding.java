/*
 * Drives the balance records screen from a BalanceViewModel and shows the model's total,
 * formatted, in balanceText. The model is registered as observed field 0, so its change
 * notifications pass through onFieldChange into dirty bits, and executeBindings then rewrites the
 * text. Five click listeners are created in the constructor and attached on the first full bind.
 * They send taps on the avatar, help icon, settings icon, recharge row and withdraw row back
 * through _internalCallbackOnClick to model methods. The refresh layout and record list are public
 * fields for the caller to drive; no model data is bound to them.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.p2p.balance.BalanceViewModel;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.IconFontView;
import com.peldator.views.RefreshLayout;

public class BalanceRecordsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps two layout ids to array slots 7 and 8 so that mapBindings can find the refresh layout
     * and the record list by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.balance_refresh, 7);
        sViewsWithIds.put(R.id.record_list, 8);
    }

    public final TextView balanceText;
    public final RefreshLayout balanceRefresh;
    private final LinearLayout headerLayout;
    private final ImageView avatarImage;
    private final IconFontView helpIcon;
    private final IconFontView settingsIcon;
    private final LinearLayout rechargeLayout;
    private final LinearLayout withdrawLayout;
    public final RecyclerView recordList;
    /**
     * Bit 0x1 means the model was replaced or reported a whole-object change (field id 0). Bit 0x2
     * means field id 235 changed, and bit 0x4 means a full refresh from invalidateAll.
     */
    private long dirtyFlags = -1;
    private BalanceViewModel viewModel;

    public BalanceRecordsBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, which setViewModel fills at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.balanceText = (TextView) bindings[3];
        this.balanceText.setTag(null);
        // Unlike the views stored from tagged slots, the two views reached through sViewsWithIds
        // are not retagged.
        this.balanceRefresh = (RefreshLayout) bindings[7];
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.helpIcon = (IconFontView) bindings[2];
        this.helpIcon.setTag(null);
        this.settingsIcon = (IconFontView) bindings[4];
        this.settingsIcon.setTag(null);
        this.rechargeLayout = (LinearLayout) bindings[5];
        this.rechargeLayout.setTag(null);
        this.withdrawLayout = (LinearLayout) bindings[6];
        this.withdrawLayout.setTag(null);
        this.recordList = (RecyclerView) bindings[8];
        setRootTag(root);
        // The ids 1 to 5 given here must match the cases in _internalCallbackOnClick(...). The field names do not follow
        // the id order.
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.fifthClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.thirdClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.fourthClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only this bit attaches the click listeners. They are set on the first pass after
            // construction and after any later invalidateAll, never on ordinary model updates.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 250:
                setViewModel((BalanceViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BalanceViewModel ViewModel) {
        // Moves observed slot 0 from the old model to the new one, so only the current model's
        // notifications reach onFieldChange. Passing null leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public BalanceViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BalanceViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A true result means the change concerns this binding. Field ids other than 0 and 235 return
     * false and set no bit, so they cause no rebind.
     */
    private boolean onChangeViewModel(BalanceViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 235: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        double ViewModelTotal = 0;
        String balanceTextandroidTextJavaLangString = null;
        BalanceViewModel ViewModel = this.viewModel;

        // Mask 0x7 covers all three bits. A new model, a field 235 change or a full refresh each
        // reformat the total.
        if ((dirtyFlags & 0x7L) != 0) {
            if (ViewModel != null) {
                // With no model the total stays 0, and that zero is still formatted and written to
                // balanceText instead of keeping the previous text.
                ViewModelTotal = ViewModel.getTotal();
            }

            balanceTextandroidTextJavaLangString = NumberFormatUtil.formatTwoDecimalsTrimmed(ViewModelTotal);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.balanceText, balanceTextandroidTextJavaLangString);
        }
        // The listeners are final and built once, so reattaching them on a later full refresh sets
        // the same objects again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.avatarImage.setOnClickListener(firstClickListener);
            this.helpIcon.setOnClickListener(secondClickListener);
            this.settingsIcon.setOnClickListener(thirdClickListener);
            this.rechargeLayout.setOnClickListener(fourthClickListener);
            this.withdrawLayout.setOnClickListener(fifthClickListener);
        }
    }

    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener fifthClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;

    /**
     * sourceId is the number each listener received in the constructor: 1 avatar calls close, 2
     * help calls showNonStandardRemind, 3 settings calls showInputDialog, 4 recharge calls
     * showRechargeDialog and 5 withdraw calls showWithdrawDialog. The model is read at tap time,
     * so a tap after setViewModel reaches the new model. A tap while no model is set does nothing,
     * and the tapped view argument is not used.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelBoolean = false;
        switch (sourceId) {
            case 1: {
                BalanceViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.close();
                }
                break;
            }
            case 2: {
                BalanceViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.showNonStandardRemind();
                }
                break;
            }
            case 5: {
                BalanceViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.showWithdrawDialog();
                }
                break;
            }
            case 3: {
                BalanceViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.showInputDialog();
                }
                break;
            }
            case 4: {
                BalanceViewModel viewModel = this.viewModel;

                viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.showRechargeDialog();
                }
                break;
            }
        }
    }

    public static BalanceRecordsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BalanceRecordsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the given parent and attach flag, and casts the result
        // to this binding type.
        return (BalanceRecordsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_balance_records, root, attachToRoot, bindingComponent);
    }

    public static BalanceRecordsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BalanceRecordsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag in bind before building the binding.
        return bind(inflater.inflate(R.layout.activity_balance_records, null, false), bindingComponent);
    }

    public static BalanceRecordsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws unless the root carries this layout's marker tag, which keeps a view from another
     * layout out of these typed fields.
     */
    public static BalanceRecordsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_balance_records_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BalanceRecordsBinding(bindingComponent, view);
    }
}
