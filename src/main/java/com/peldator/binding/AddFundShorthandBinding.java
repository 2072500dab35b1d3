/*
 * Keeps the quick fund-record form in step with a FastRecordViewModel and sends its edits and
 * clicks back to it. Property changes and setViewModel set bits in dirtyFlags. executeBindings
 * takes and clears those bits under the lock and rewrites only the views whose masks they hit.
 * Five text views return edits through inverse listeners, and four clickable views report numbered
 * ids to _internalCallbackOnClick. The sign flag picks both the symbol and the color of
 * positiveIcon from resources. Listeners are attached only in the pass after invalidateAll, which
 * the constructor calls once.
 */
package com.peldator.binding;

import android.view.View;

import com.peldator.R;
import com.peldator.main.finance.fund.fastrecord.FastRecordViewModel;

/**
 * Serves as the Listener for the four numbered click wrappers, which report to
 * _internalCallbackOnClick with their ids.
 */
public class AddFundShorthandBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * Null because there are no included layouts for mapBindings to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so there is no extra id-only view table; all eleven views come from tag indexes.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.EditText principalInput;
    /**
     * Read by ShorthandSharesListener when its text changes.
     */
    public final android.widget.EditText sharesEdit;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout fundNameLayout;
    private final android.widget.Button saveAndCloseButton;
    /**
     * A TextView rather than an EditText, yet package-private and watched, so
     * ShorthandFundNameListener can copy its text back.
     */
    final android.widget.TextView fundNameEdit;
    /**
     * Display only: it receives the values text but has no watcher, so nothing flows back from it.
     */
    private final android.widget.TextView valuesText;
    /**
     * Shows the sign symbol in its matching color and toggles the sign when clicked.
     */
    private final com.peldator.views.IconFontView positiveIcon;
    final android.widget.EditText remarkEdit;
    private final android.widget.Button saveAndContinueButton;
    public final android.widget.EditText profitWorthEdit;
    // variables
    FastRecordViewModel viewModel;
    // listeners
    private android.databinding.InverseBindingListener principalListener = new ShorthandPrincipalListener(this);
    /**
     * Each listener holds this binding and reads viewModel only on a text change, so setViewModel
     * needs no listener update.
     */
    private android.databinding.InverseBindingListener sharesListener = new ShorthandSharesListener(this);
    private android.databinding.InverseBindingListener fundNameListener = new ShorthandFundNameListener(this);
    private android.databinding.InverseBindingListener remarkListener = new FundRemarkListener(this);
    private android.databinding.InverseBindingListener profitWorthListener = new FundProfitWorthListener(this);
    /**
     * Field numbers are not click ids; the constructor pairs 15 with id 1, 14 with 2, 16 with 3
     * and 17 with 4.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;

    // dirty flag
    private long dirtyFlags = -1;
    /**
     * Expects the root of fragment_add_fund_shorthand; bind checks that tag first.
     */
    public AddFundShorthandBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field; slot 0 takes the view model in setViewModel.
        super(bindingComponent, root, 1);
        // Index order used by the casts: 0 root, 1 fund name row, 2 fund name, 3 shares, 4 values,
        // 5 principal, 6 sign icon, 7 profit worth, 8 remark, 9 save and continue, 10 save and
        // close.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.principalInput = (android.widget.EditText) bindings[5];
        this.principalInput.setTag(null);
        this.sharesEdit = (android.widget.EditText) bindings[3];
        this.sharesEdit.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fundNameLayout = (android.widget.LinearLayout) bindings[1];
        this.fundNameLayout.setTag(null);
        this.saveAndCloseButton = (android.widget.Button) bindings[10];
        this.saveAndCloseButton.setTag(null);
        this.fundNameEdit = (android.widget.TextView) bindings[2];
        this.fundNameEdit.setTag(null);
        this.valuesText = (android.widget.TextView) bindings[4];
        this.valuesText.setTag(null);
        this.positiveIcon = (com.peldator.views.IconFontView) bindings[6];
        this.positiveIcon.setTag(null);
        this.remarkEdit = (android.widget.EditText) bindings[8];
        this.remarkEdit.setTag(null);
        this.saveAndContinueButton = (android.widget.Button) bindings[9];
        this.saveAndContinueButton.setTag(null);
        this.profitWorthEdit = (android.widget.EditText) bindings[7];
        this.profitWorthEdit.setTag(null);
        // Links this binding to the root view so it can be found from it.
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets 0x100 so the first pass fills and wires every view.
        invalidateAll();
    }

    /**
     * Overwrites the pending bits with 0x100 alone; that bit forces every value to be reread and
     * is the only trigger for attaching listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask includes 0x100. For example, 0x111 = 0x100 | 0x10 | 0x1 rebinds
                // principalInput.
                dirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of binding right away.
        requestRebind();
    }

    /**
     * True until executeBindings resets dirtyFlags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Only variable id 250 is accepted; other ids change nothing and return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 250 :
                setViewModel((FastRecordViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1, present in every value mask, so all bound texts and the sign icon refresh. Bit
     * 0x100 stays clear, so listeners are left as they are.
     */
    public void setViewModel(FastRecordViewModel viewModel) {
        // Done first so the new model's property changes reach onFieldChange with local id 0 and
        // the previous model stops being observed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 250 changed.
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public FastRecordViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only local field 0, the view model, is observed; other ids are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FastRecordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to one dirty bit and returns true to request a rebind; unknown ids return
     * false. Example: id 155 sets 0x20, and only mask 0x121 contains it, so only positiveIcon's
     * symbol and color are redone.
     */
    private boolean onChangeViewModel(FastRecordViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 means the whole object changed, so every view model mask fires.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 247: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 80: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            // Bit positions are local to this class: id 159 sets 0x10 here but 0x20 in
            // AddFundScheduledBinding, so masks cannot be copied between the two classes.
            case 159: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 164: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 155: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 188: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 173: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the pending bits. It reads each value under its mask, using null, false or 0 when
     * there is no view model, then writes each view under the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps changes that arrive during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelGetProfitWorthText = null;
        java.lang.String viewModelFundNameAndCode = null;
        boolean viewModelIsPositive = false;
        java.lang.String viewModelGetPrinciple = null;
        // A single local reference serves the whole pass.
        FastRecordViewModel viewModel = this.viewModel;
        java.lang.String positiveSymbol = null;
        java.lang.String viewModelGetValues = null;
        java.lang.String viewModelGetShares = null;
        java.lang.String viewModelGetRemark = null;
        // Stays 0 unless the 0x121 block runs, and is written only under that same mask.
        int positiveColor = 0;

        // 0x1ff spans bits 0x1 to 0x100, and all reads sit inside this test.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if (((dirtyFlags & 0x109L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.values
                        viewModelGetValues = viewModel.getValues();
                    }
            }
            // Read through getPrincle; ShorthandPrincipalListener writes back through setPrincle.
            if (((dirtyFlags & 0x111L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.principle
                        viewModelGetPrinciple = viewModel.getPrincle();
                    }
            }
            if (((dirtyFlags & 0x141L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.profitWorthText
                        viewModelGetProfitWorthText = viewModel.getProfitWorth();
                    }
            }
            if (((dirtyFlags & 0x105L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.shares
                        viewModelGetShares = viewModel.getShares();
                    }
            }
            if (((dirtyFlags & 0x103L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.fundNameAndCode
                        viewModelFundNameAndCode = viewModel.getFundNameAndCode();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.remark
                        viewModelGetRemark = viewModel.getRemark();
                    }
            }
            // Without a view model, isPositive stays false, so the icon shows icon_negative_sym in
            // fund_color_green; a positive model gives icon_positive_sym in fund_color_red.
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isPositive
                        viewModelIsPositive = viewModel.isPositive();
                    }
                // Branch bits go into the local snapshot only, after the field was cleared, so
                // they never count as pending bindings.
                if((dirtyFlags & 0x121L) != 0) {
                    if(viewModelIsPositive) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                        // read viewModel.isPositive ? fund_color_red : fund_color_green
                        positiveColor = ((viewModelIsPositive) ? (getColorFromResource(getRoot(), R.color.fund_color_red)) : (getColorFromResource(getRoot(), R.color.fund_color_green)));


                        // read viewModel.isPositive ? icon_positive_sym : icon_negative_sym
                        positiveSymbol = ((viewModelIsPositive) ? (getRoot().getResources().getString(R.string.icon_positive_sym)) : (getRoot().getResources().getString(R.string.icon_negative_sym)));
            }
        }
        // principalInput's text is set before its watcher is attached below, so on the first pass
        // the starting text is in place before principalListener is registered.
        if ((dirtyFlags & 0x111L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.principalInput, viewModelGetPrinciple);
        }
        // Only full invalidation attaches listeners; they look up viewModel when an event happens,
        // so swapping the model needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.principalInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, principalListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sharesEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sharesListener);
            // Click ids: fundNameLayout 1, saveAndCloseButton 4, positiveIcon 2,
            // saveAndContinueButton 3.
            this.fundNameLayout.setOnClickListener(mCallback15);
            this.saveAndCloseButton.setOnClickListener(mCallback17);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fundNameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fundNameListener);
            this.positiveIcon.setOnClickListener(mCallback14);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkListener);
            this.saveAndContinueButton.setOnClickListener(mCallback16);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profitWorthEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, profitWorthListener);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sharesEdit, viewModelGetShares);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fundNameEdit, viewModelFundNameAndCode);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valuesText, viewModelGetValues);
        }
        // Symbol and color come from the same isPositive read and are written under one mask, so
        // they always match.
        if ((dirtyFlags & 0x121L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.positiveIcon, positiveSymbol);
            // The value is a color int already resolved by getColorFromResource, not a resource
            // id.
            this.positiveIcon.setTextColor(positiveColor);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEdit, viewModelGetRemark);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.profitWorthEdit, viewModelGetProfitWorthText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int id, android.view.View arg0) {
        // Each case reads viewModel at click time and drops the click when it is null. Id 1 opens
        // fund search, 2 toggles the sign, 3 saves and continues, and 4 saves and closes.
        switch(id) {

        case 1: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FastRecordViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.openFundSearch();
            }
            break;
        }
        case 2: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FastRecordViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.togglePositive();
            }
            break;
        }
        case 3: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FastRecordViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.saveAndContinue();
            }
            break;
        }
        case 4: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FastRecordViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.saveAndClose();
            }
            break;
        }
        }
    }
    /**
     * Inflates through DataBindingUtil with the default component and casts the result.
     */
    public static AddFundShorthandBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AddFundShorthandBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AddFundShorthandBinding)android.databinding.DataBindingUtil.inflate(inflater, com.peldator.R.layout.fragment_add_fund_shorthand, root, attachToRoot, bindingComponent);
    }
    public static AddFundShorthandBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and passes the root to bind for the tag check.
     */
    public static AddFundShorthandBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.peldator.R.layout.fragment_add_fund_shorthand, null, false), bindingComponent);
    }
    public static AddFundShorthandBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException, naming the tag found, unless the view's tag marks it as the
     * fragment_add_fund_shorthand root.
     */
    public static AddFundShorthandBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_add_fund_shorthand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddFundShorthandBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.fundNameAndCode
        flag 2 (0x4L): viewModel.shares
        flag 3 (0x8L): viewModel.values
        flag 4 (0x10L): viewModel.principle
        flag 5 (0x20L): viewModel.isPositive
        flag 6 (0x40L): viewModel.profitWorthText
        flag 7 (0x80L): viewModel.remark
        flag 8 (0x100L): null
        flags 9-12 (0x200L-0x1000L): branches of viewModel.isPositive
    flag mapping end*/
}
