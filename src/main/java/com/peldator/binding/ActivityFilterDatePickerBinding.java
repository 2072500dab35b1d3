/*
 * Keeps the date picker screen's header and its included time section in step with a
 * FilterTimeActivityViewModel. Setting the view model, or a field-0 change, marks the binding
 * dirty. executeBindings then hands the view model to the included FilterTimeBinding through
 * setModel, and on every pass flushes that child's pending bindings so both update together.
 * invalidateAll and hasPendingBindings cover the child in the same way. The header icon and title
 * send their clicks to cancel and confirm through _internalCallbackOnClick.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.main.finance.p2p.analysis.FilterTimeActivityViewModel;

/**
 * Binds the date picker screen to a FilterTimeActivityViewModel and hosts an included
 * filter_time_layout binding. Dirty bits: 0x1 view model replaced or its field 0 changed, 0x2 full
 * pass set by invalidateAll().
 */
public class ActivityFilterDatePickerBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * The four slots match the four bindings that mapBindings fills, and setIncludes below
     * registers the one included layout.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    private FilterTimeActivityViewModel viewModel;
    private long dirtyFlags = -1;
    private final android.widget.LinearLayout container;
    private final FilterTimeBinding timeLayout;
    private final android.widget.ImageView iconView;
    private final android.widget.TextView titleText;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;

    static {
        sViewsWithIds = null;
        // filter_time_layout is included under root index 0, and its binding goes into slot 3,
        // which the constructor casts to FilterTimeBinding.
        sIncludes.setIncludes(0, new String[]{"filter_time_layout"},
                new int[]{3}, new int[]{R.layout.filter_time_layout});
    }

    public ActivityFilterDatePickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one observed slot, slot 0, used for the view model.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        // Slot 3 holds the child binding rather than a view, so it has no tag to clear.
        this.timeLayout = (FilterTimeBinding) bindings[3];
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        this.clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.clickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full pass here also rebinds every view of the
        // included layout.
        timeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when every one of this
        // binding's own bits is clear.
        if (timeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 250 is the view model's variable id; other ids return false.
            case 250:
                setViewModel((FilterTimeActivityViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FilterTimeActivityViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public FilterTimeActivityViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0 :
                result = onViewModelFieldChanged((FilterTimeActivityViewModel) object, fieldId);
                break;
        }
        return result;
    }

    /**
     * Only field 0 is watched; any other field id returns false, so no rebind is requested.
     */
    private boolean onViewModelFieldChanged(FilterTimeActivityViewModel ViewModelObj, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldator.main.finance.p2p.analysis.FilterTimeActivityViewModel viewModel = this.viewModel;
        // 0x3 covers both bits, so the child receives the view model on a full pass and whenever
        // the view model or its field 0 changes; a null view model is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.timeLayout.setModel(viewModel);
        }
        // The click listeners need only this binding, so they are set once, on the full pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.iconView.setOnClickListener(clickListener1);
            this.titleText.setOnClickListener(clickListener2);
        }
        // Runs outside every mask, so the included layout's pending changes are applied during
        // this pass.
        timeLayout.executePendingBindings();
    }

    /**
     * Clicks are ignored while the view model is null. Id 1 (iconView) calls cancel and id 2
     * (titleText) calls confirm.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        switch (callbackId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldator.main.finance.p2p.analysis.FilterTimeActivityViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.cancel();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldator.main.finance.p2p.analysis.FilterTimeActivityViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.confirm();
                }
                break;
            }
        }
    }

    public static ActivityFilterDatePickerBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFilterDatePickerBinding inflate(LayoutInflater inflater,
                                                          ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFilterDatePickerBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.activity_filter_date_picker, root, attachToRoot, bindingComponent);
    }

    public static ActivityFilterDatePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached and then binds the new root.
     */
    public static ActivityFilterDatePickerBinding inflate(LayoutInflater inflater,
                                                          android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_filter_date_picker, null, false),
                bindingComponent);
    }

    public static ActivityFilterDatePickerBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFilterDatePickerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // check tag
        Object tag = view.getTag();
        // The root must carry this layout's tag; any other tag throws.
        if (!"layout/activity_filter_date_picker_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityFilterDatePickerBinding(bindingComponent, view);
    }
}
