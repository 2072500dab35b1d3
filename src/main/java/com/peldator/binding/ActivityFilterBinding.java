/*
 * Keeps the filter screen's views in step with an AnalysisFilterViewModel, and sends the screen's
 * clicks and remark edits back to it. A new model set through setModel, or a change the model
 * reports, sets bits in dirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and refreshes only the views whose mask they hit. The six click
 * listeners all use this object as their Listener and reach _internalCallbackOnClick by id, while
 * typing in remarkEdit goes through remarkListener to RemarkBindingListener, which writes the text
 * into the model's filter. Instances come from the static inflate and bind methods, which check
 * the root view's layout tag.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.peldator.R;
import com.peldator.main.finance.p2p.analysis.AnalysisFilterViewModel;
import com.peldator.main.finance.p2p.analysis.FilterLabels;
import com.peldator.util.StringUtil;
import com.peldator.views.ClearEditText;

/**
 * Binds the filter screen to an AnalysisFilterViewModel. Dirty bits: 0x1 model replaced or its
 * field 0, 0x2 model field 223, 0x4 model field 73, 0x8 full pass set by invalidateAll(). Every view update in
 * executeBindings() is gated on a mask built from these bits.
 */
public class ActivityFilterBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * With no included layouts and no views captured by id alone, mapBindings locates every view
     * through its binding tag.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Package-visible because RemarkBindingListener reads this field's text on every edit.
     */
    final ClearEditText remarkEdit;
    /**
     * RemarkBindingListener reads this as well as the methods here; it stays null until setModel
     * is called, and each read that dereferences it checks for null first.
     */
    AnalysisFilterViewModel model;
    /**
     * Starts with every bit set so hasPendingBindings() reports pending work from the start. The invalidateAll() call in the
     * constructor then replaces this with 0x8.
     */
    private long dirtyFlags = -1;
    /**
     * Attached to remarkEdit on the full pass, it passes the edit field's text to the model
     * filter's remark.
     */
    private android.databinding.InverseBindingListener remarkListener = new RemarkBindingListener(this);
    private final android.widget.LinearLayout rootLayout;
    private final View.OnClickListener onClickListener6;
    private final android.widget.ImageView iconView;
    private final View.OnClickListener onClickListener5;
    private final android.widget.Button confirmButton;
    private final View.OnClickListener onClickListener4;
    private final android.widget.TextView titleText;
    private final View.OnClickListener onClickListener3;
    private final android.widget.LinearLayout filterRow;
    private final android.widget.TextView amountText;
    private final View.OnClickListener onClickListener2;
    private final android.widget.LinearLayout statusRow;
    private final View.OnClickListener onClickListener1;
    private final android.widget.TextView valueText;
    private final android.widget.LinearLayout typeRow;
    private final android.widget.TextView summaryText;

    /**
     * The 1 passed to super is the number of observed objects, which matches the single slot 0
     * that setModel registers the model in.
     */
    public ActivityFilterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // The 11 slots hold the bound views by layout index, from 0 for the root up to 10 for the
        // confirm button, and the casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has located it.
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[10];
        this.confirmButton.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.filterRow = (android.widget.LinearLayout) bindings[3];
        this.filterRow.setTag(null);
        this.amountText = (android.widget.TextView) bindings[4];
        this.amountText.setTag(null);
        this.statusRow = (android.widget.LinearLayout) bindings[5];
        this.statusRow.setTag(null);
        this.valueText = (android.widget.TextView) bindings[6];
        this.valueText.setTag(null);
        this.typeRow = (android.widget.LinearLayout) bindings[7];
        this.typeRow.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[8];
        this.summaryText.setTag(null);
        this.remarkEdit = (ClearEditText) bindings[9];
        this.remarkEdit.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // The number given to each listener is the callback id that _internalCallbackOnClick(int, View) switches on, so
        // the id-to-action mapping lives there.
        this.onClickListener6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.onClickListener5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.onClickListener4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.onClickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.onClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.onClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs last, so every view and listener field above is assigned before the first full pass
        // is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not ORed. 0x8 alone falls inside every mask in
            // executeBindings (0xf, 0xb, 0xd and 0x8), so the full pass covers any bits that were
            // already pending.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit has not yet been consumed by executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 113 is the id of the model variable; any other id returns false, which tells the
            // caller this layout has no such variable.
            case 113:
                setModel((AnalysisFilterViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(AnalysisFilterViewModel Model) {
        // Slot 0 now observes the new model, so its later property changes reach onFieldChange
        // with localFieldId 0; the previous model is no longer observed through this slot.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            // 0x1 is in both value masks, 0xb and 0xd, so a new model refreshes the time label and
            // every filter-derived view. It does not touch the click listeners, which only the 0x8
            // pass attaches.
            dirtyFlags |= 0x1L;
        }
        // Lets observers of this binding learn that the model variable changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    public AnalysisFilterViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Only slot 0, the model, is observed, so any other slot id falls through and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                result = onModelFieldChanged((AnalysisFilterViewModel) object, fieldId);
                break;
        }
        return result;
    }

    /**
     * Maps a model property id to a dirty bit and returns true to ask for a rebind; ids other than
     * 0, 223 and 73 return false and leave dirtyFlags as it is. For example, field 223 sets 0x2,
     * and in executeBindings only the 0xb mask contains 0x2, so only amountText's text is
     * refreshed.
     */
    private boolean onModelFieldChanged(AnalysisFilterViewModel ModelObj, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                break;
            }
            case 223: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                break;
            }
            case 73: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                break;
            }
            default:
                result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock means a change reported while the pass runs
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String timeLabelModel = null;
        com.peldator.main.finance.p2p.analysis.AnalysisFilterViewModel model = this.model;
        java.lang.String remarkFilter = null;
        boolean remarkEmptyRemark = false;
        int colorTypeLabelModelTypeColorStatusColorTimeIsAllColor = 0;
        java.lang.String remarkFilterRemark = null;
        int colorStatusLabelStatusColorStatusColorTimeIsAllColor = 0;
        boolean statusIsAllStatus = false;
        com.peldator.main.finance.p2p.analysis.AnalysisFilter filter = null;
        int colorRemarkEmptyRemarkColorTypeLabelModelTypeColor = 0;
        java.lang.String statusFilter = null;
        java.lang.String statusLabelRemarkTypeLabelStatus = null;
        java.lang.String typeLabelModelType = null;
        boolean timeIsAllModelType = false;
        java.lang.String typeFilter = null;

        // With a null model the filter stays null, so a null status, remark and time type go into
        // FilterLabels and StringUtil, and the views show whatever those return for null.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x8, 0x2 and 0x1, so the time label is reread on a full pass, on a new model,
            // or when field 223 changes.
            if ((dirtyFlags & 0xbL) != 0) {
                if (model != null) {
                    timeLabelModel = model.getTimeLabel();
                }
            }
            // 0xd is 0x8, 0x4 and 0x1, so the filter and everything derived from it are reread on
            // a full pass, on a new model, or when field 73 changes.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    filter = model.getFilter();
                }

                // getRemark() supplies the text for remarkEdit, while the remark field itself
                // drives the empty check and summaryText.
                if (filter != null) {
                    remarkFilter = filter.getRemark();
                    statusFilter = filter.getStatus();
                    remarkFilterRemark = filter.remark;
                    typeFilter = filter.timeType;
                }
                typeLabelModelType = FilterLabels.statusLabel(statusFilter);
                statusIsAllStatus = FilterLabels.isAllStatus(statusFilter);
                remarkEmptyRemark = StringUtil.isEmpty2(remarkFilterRemark);
                timeIsAllModelType = FilterLabels.isAllTime(typeFilter);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (statusIsAllStatus) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (remarkEmptyRemark) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (timeIsAllModelType) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Each row's colour is grey 9 when its value counts as all or empty and grey 4
                // otherwise: statusIsAllStatus colours valueText, remarkEmptyRemark colours
                // summaryText, and timeIsAllModelType colours amountText.
                colorStatusLabelStatusColorStatusColorTimeIsAllColor = statusIsAllStatus ? getColorFromResource(getRoot(), R.color.text_color_gray_9) : getColorFromResource(getRoot(), R.color.text_color_gray_4);
                colorRemarkEmptyRemarkColorTypeLabelModelTypeColor = remarkEmptyRemark ? getColorFromResource(getRoot(), R.color.text_color_gray_9) : getColorFromResource(getRoot(), R.color.text_color_gray_4);
                colorTypeLabelModelTypeColorStatusColorTimeIsAllColor = timeIsAllModelType ? getColorFromResource(getRoot(), R.color.text_color_gray_9) : getColorFromResource(getRoot(), R.color.text_color_gray_4);
            }
        }

        // summaryText shows the filter_all string when StringUtil.isEmpty2 reports the remark as
        // empty, and shows the remark itself otherwise.
        if ((dirtyFlags & 0xdL) != 0) {
            if (remarkEmptyRemark) {
                statusLabelRemarkTypeLabelStatus = getRoot().getResources().getString(R.string.filter_all);
            } else {
                statusLabelRemarkTypeLabelStatus = remarkFilterRemark;
            }
        }
        // The listeners and the remark text watcher depend only on this binding, so they are
        // attached once, on the 0x8 pass. The callback ids are iconView 1, titleText 2, filterRow
        // 3, statusRow 4, typeRow 5 and confirmButton 6.
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconView.setOnClickListener(onClickListener1);
            this.confirmButton.setOnClickListener(onClickListener6);
            this.titleText.setOnClickListener(onClickListener2);
            this.filterRow.setOnClickListener(onClickListener3);
            this.statusRow.setOnClickListener(onClickListener4);
            this.typeRow.setOnClickListener(onClickListener5);
            // The text watcher's only active part is remarkListener, so each edit in remarkEdit is
            // written back into the model's filter.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // amountText takes its text from the time label but its colour from the filter's time
            // type, so the two are updated under different masks.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, timeLabelModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.amountText.setTextColor(colorTypeLabelModelTypeColorStatusColorTimeIsAllColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, typeLabelModelType);
            this.valueText.setTextColor(colorStatusLabelStatusColorStatusColorTimeIsAllColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, statusLabelRemarkTypeLabelStatus);
            this.summaryText.setTextColor(colorRemarkEmptyRemarkColorTypeLabelModelTypeColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEdit, remarkFilter);
        }
    }

    /**
     * The model is read once into a local, and a click is ignored while it is null. Id 1 calls
     * cancel, 2 reset, 3 openTimePicker, 4 openStatusMenu, 5 openPlatformPicker and 6 save.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        switch (callbackId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.peldator.main.finance.p2p.analysis.AnalysisFilterViewModel model = this.model;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.cancel();
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.peldator.main.finance.p2p.analysis.AnalysisFilterViewModel model = this.model;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.reset();
                }
                break;
            }
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.peldator.main.finance.p2p.analysis.AnalysisFilterViewModel model = this.model;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.openTimePicker();
                }
                break;
            }
            case 4: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.peldator.main.finance.p2p.analysis.AnalysisFilterViewModel model = this.model;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.openStatusMenu();
                }
                break;
            }
            case 5: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.peldator.main.finance.p2p.analysis.AnalysisFilterViewModel model = this.model;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.openPlatformPicker();
                }
                break;
            }
            case 6: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.peldator.main.finance.p2p.analysis.AnalysisFilterViewModel model = this.model;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.save();
                }
                break;
            }
        }
    }

    public static ActivityFilterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFilterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFilterBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_filter, root, attachToRoot, bindingComponent);
    }

    public static ActivityFilterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, then binds the new root view directly.
     */
    public static ActivityFilterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_filter, null, false), bindingComponent);
    }

    public static ActivityFilterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFilterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // check tag
        Object tag = view.getTag();
        // Only a root carrying this layout's tag is accepted; a view from another layout throws
        // instead of being bound.
        if (!"layout/activity_filter_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityFilterBinding(bindingComponent, view);
    }
}
