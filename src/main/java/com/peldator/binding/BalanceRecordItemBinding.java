/*
 * Keeps one balance event row's views in step with a BalanceRecordViewModel. Setting the view
 * model, or a property change reported by it, sets bits in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings() later takes and clears those bits, reads only the
 * properties whose bits are set, and writes only the matching views. The title shows the type, the
 * date and amount come from the event, the remark row is hidden when the remark counts as empty,
 * and the root background alternates by row position. Instances come from the static inflate and
 * bind factories, whose constructor maps the layout's tagged views and schedules a first full
 * bind.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.finance.BalanceEvent;
import com.peldator.main.finance.p2p.balance.BalanceRecordViewModel;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;

/**
 * Binds one balance event row to a BalanceRecordViewModel. Dirty bits: 0x1 view model replaced or
 * all fields changed, 0x2 position, 0x4 type, 0x8 event, 0x10 remark, 0x20 full rebind. Every
 * refresh mask in executeBindings() includes 0x1 and 0x20.
 */
public class BalanceRecordItemBinding extends ViewDataBinding {

    /**
     * Null means the layout has no included layouts and no views bound only by id, so
     * mapBindings() finds all six views through their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView amountText;
    private final TextView dateText;
    private final TextView remarkText;
    private final LinearLayout remarkLayout;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    // variables
    private BalanceRecordViewModel mViewModel;
    // bit flags of the pending binding updates
    private long mDirtyFlags = -1L;

    public BalanceRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Each bound view lands at the index of its binding tag; 6 is the number of bound views,
        // and index 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[3];
        // Clearing the tag that the mapping step used leaves each view's tag free once it is
        // bound.
        this.amountText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.remarkText = (TextView) bindings[5];
        this.remarkText.setTag(null);
        this.remarkLayout = (LinearLayout) bindings[4];
        this.remarkLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Runs only after every view field is assigned, because the pass it schedules writes to
        // all of them, even before any view model is set.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the lone full-rebind bit 0x20. Every mask in executeBindings() tests that
     * bit, so the next pass rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * True while any change is still waiting for executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 250 is accepted, and it carries the view model; any other id returns false
     * so the caller knows it was not handled. A value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 250:
                setViewModel((BalanceRecordViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * updateRegistration moves the change observer from the old view model to this one under local
     * field id 0, so later property changes reach onFieldChange(). Bit 0x1 alone then makes every
     * group in executeBindings() re-read from the new model, and a null model binds the empty or
     * zero defaults.
     */
    public void setViewModel(BalanceRecordViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public BalanceRecordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only local field 0, the view model, is observed; returning true tells the framework that a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BalanceRecordViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id the view model reports to its own dirty bit, so only that property's
     * views are rewritten. Ids not listed return false and schedule no rebind.
     */
    private boolean onChangeViewModel(BalanceRecordViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // viewModel.event
            case 63: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // viewModel.position
            case 154: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // viewModel.remark
            case 173: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // viewModel.type
            case 242: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags inside one lock means a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BalanceRecordViewModel viewModel = mViewModel;
        String viewModelRemark = null;
        int remarkLayoutVisibility = 0;
        int rootLayoutColor;
        String remarkLabel;
        String viewModelType;
        String viewModelEventEventTimeFormatted;
        String viewModelEventAssetDeltaFormatted;

        // 0x3f covers every input bit; if none is set, all values stay null or zero and no view is
        // written below.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x25 is view model, type and full rebind; for example, a lone type change (0x4)
            // re-reads the type and rewrites only the title.
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                // read viewModel.type
                viewModelType = viewModel.getType();
            } else {
                viewModelType = null;
            }
            // 0x31 is view model, remark and full rebind.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.remark
                    viewModelRemark = viewModel.getRemark();
                }
                // The label is the finance_remark resource text followed by the remark; a remark
                // "abc" gives that prefix and then "abc".
                remarkLabel = getRoot().getResources().getString(R.string.finance_remark) + viewModelRemark;
                boolean remarkEmpty = StringUtil.isEmpty2(viewModelRemark);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (remarkEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // When StringUtil.isEmpty2 reports the remark empty, the whole remark row is GONE
                // and takes no space; otherwise it is VISIBLE.
                remarkLayoutVisibility = remarkEmpty ? View.GONE : View.VISIBLE;
            } else {
                remarkLabel = null;
                remarkLayoutVisibility = 0;
            }
            // 0x29 is view model, event and full rebind. A null view model or a null event falls
            // back to time 0 and delta 0.0, which are still formatted rather than leaving the date
            // and amount untouched.
            if ((dirtyFlags & 0x29L) != 0) {
                BalanceEvent viewModelEvent;
                if (viewModel != null) {
                    // read viewModel.event
                    viewModelEvent = viewModel.getEvent();
                } else {
                    viewModelEvent = null;
                }
                double balanceEventAssetDelta;
                long balanceEventEventTime;
                if (viewModelEvent != null) {
                    balanceEventAssetDelta = viewModelEvent.assetDelta;
                    balanceEventEventTime = viewModelEvent.eventTime;
                } else {
                    balanceEventEventTime = 0L;
                    balanceEventAssetDelta = 0.0;
                }
                // formatSignedDouble builds the amount text and formatDottedDate the date text,
                // both from the fields read just above.
                viewModelEventAssetDeltaFormatted = NumberFormatUtil.formatSignedDouble(balanceEventAssetDelta);
                viewModelEventEventTimeFormatted = DateUtils.formatDottedDate(balanceEventEventTime);
            } else {
                viewModelEventAssetDeltaFormatted = null;
                viewModelEventEventTimeFormatted = null;
            }
            // 0x23 is view model, position and full rebind.
            if ((dirtyFlags & 0x23L) != 0) {
                // rows alternate their background by position
                boolean evenPosition = (viewModel != null ? viewModel.getPosition() : 0) % 2 == 0;
                if (evenPosition) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                // Even rows are white and odd rows use item_background_color. Position 3 gives 3 %
                // 2 = 1, so the row takes the odd color. A null view model counts as position 0,
                // so the row is white.
                rootLayoutColor = evenPosition ? getColorFromResource(getRoot(), R.color.white)
                        : getColorFromResource(getRoot(), R.color.item_background_color);
            } else {
                rootLayoutColor = 0;
            }
        } else {
            rootLayoutColor = 0;
            viewModelEventAssetDeltaFormatted = null;
            remarkLabel = null;
            viewModelType = null;
            viewModelEventEventTimeFormatted = null;
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The resolved color is wrapped in a color drawable, which replaces the root's whole
            // background.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutColor));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelType);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Date and amount share the event bits, so they are always rewritten together.
            TextViewBindingAdapter.setText(this.dateText, viewModelEventEventTimeFormatted);
            TextViewBindingAdapter.setText(this.amountText, viewModelEventAssetDeltaFormatted);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Visibility and text share one mask, so a hidden remark row still receives its label
            // text.
            this.remarkLayout.setVisibility(remarkLayoutVisibility);
            TextViewBindingAdapter.setText(this.remarkText, remarkLabel);
        }
    }

    public static BalanceRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BalanceRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates balance_record_item through DataBindingUtil, and root is used as the parent
        // only when attachToRoot is true.
        return (BalanceRecordItemBinding) DataBindingUtil.inflate(inflater, R.layout.balance_record_item, root, attachToRoot, bindingComponent);
    }

    public static BalanceRecordItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BalanceRecordItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, and then
        // binds the resulting view.
        return bind(inflater.inflate(R.layout.balance_record_item, null, false), bindingComponent);
    }

    public static BalanceRecordItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BalanceRecordItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The inflated root carries this layout tag. A view from another layout, or one with no
        // tag, gets a RuntimeException.
        if ("layout/balance_record_item_0".equals(view.getTag())) {
            return new BalanceRecordItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
