/*
 * Connects a FundPurchaseViewModel to the fund purchase form in both directions. Model property
 * changes reach onFieldChange, which ORs one dirty bit per property. requestRebind later runs
 * executeBindings, which takes and clears the bits, calls only the getters whose masks match and
 * pushes the values into the views. Edits flow back through four InverseBindingListener helpers,
 * attached as text watchers on the first pass after invalidateAll, and clicks reach the model
 * through _internalCallbackOnClick. Every access to mDirtyFlags after construction holds the
 * binding's lock.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.fund.fastrecord.FundPurchaseViewModel;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;

/**
 * Binds a FundPurchaseViewModel to the fund purchase form. Dirty bits: 0x1 view model replaced or
 * field 0, 0x2 field 195, 0x4 field 159, 0x8 field 35, 0x10 field 118, 0x20 field 70, 0x40 field
 * 174, 0x80 set only by invalidateAll(). Bits 0x100 and 0x200 exist only in the local copy inside executeBindings().
 */
public class FragmentAddFundPurchaseBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: there are no included layouts and no views found by id, so mapBindings finds
     * all ten views through the binding tags in the layout.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    
    public final EditText principle;
    private final RelativeLayout containerLayout;
    private final LinearLayout selectFundLayout;
    /**
     * Package-private rather than private so ShowFundNameListener can read its text; feeInput and
     * remarksInput are open to FeeListener2 and RemarksListener in the same way.
     */
    final TextView fundName;
    private final TextView confirmDateText;
    private final TextView feeRatio;
    final EditText feeInput;
    final EditText remarksInput;
    private final Button saveButton;
    private final Button saveAndCloseButton;

    /**
     * Package-private so the four listener classes can read it on every edit; it may be null, and
     * each of them then drops the edit.
     */
    FundPurchaseViewModel viewModel;
    /**
     * Created in the constructor and attached to their views only on a pass that carries bit 0x80.
     */
    private android.databinding.InverseBindingListener principleListener;
    private android.databinding.InverseBindingListener showFundNameListener;
    private android.databinding.InverseBindingListener feeListener;
    private android.databinding.InverseBindingListener remarksListener;
    /**
     * Starts with every bit set. The invalidateAll() call at the end of the constructor then replaces this
     * with 0x80 alone.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * Each wraps this binding and a fixed id; a click calls _internalCallbackOnClick, which reads
     * viewModel at click time, so these never need replacing when the model changes.
     */
    private final View.OnClickListener selectFundClickListener;
    private final View.OnClickListener confirmDateClickListener;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener saveAndCloseClickListener;

    public FragmentAddFundPurchaseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, local id 0, which setViewModel fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
        this.principleListener = new PrincipleListener(this);
        this.showFundNameListener = new ShowFundNameListener(this);
        this.feeListener = new FeeListener2(this);
        this.remarksListener = new RemarksListener(this);
            // Returns the ten views indexed by the binding number each carries in the layout; the
            // casts below rely on that numbering.
            final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.principle = (EditText) bindings[3];
        this.principle.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.selectFundLayout = (LinearLayout) bindings[1];
        this.selectFundLayout.setTag(null);
        this.fundName = (TextView) bindings[2];
        this.fundName.setTag(null);
        this.confirmDateText = (TextView) bindings[4];
        this.confirmDateText.setTag(null);
        this.feeRatio = (TextView) bindings[5];
        this.feeRatio.setTag(null);
        this.feeInput = (EditText) bindings[6];
        this.feeInput.setTag(null);
        this.remarksInput = (EditText) bindings[7];
        this.remarksInput.setTag(null);
        this.saveButton = (Button) bindings[8];
        this.saveButton.setTag(null);
        this.saveAndCloseButton = (Button) bindings[9];
        this.saveAndCloseButton.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
		// Ids 1 to 4 pick the branch in _internalCallbackOnClick(int, View): 1 openFundSearch, 2 onConfirmDateClick, 3
		// savePurchase, 4 saveAndClose.
		this.selectFundClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		this.confirmDateClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
		this.saveClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
		this.saveAndCloseClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Sets 0x80 and schedules the first pass, which fills every view and attaches all
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so pending bits are dropped. That is enough, because 0x80 is in
        // every mask in executeBindings() and refreshes every view and attaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Only schedules a pass; several requests made before it runs collapse into a single
        // executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change until executeBindings takes the bits, so it tells whether a pending
        // pass still has views to update.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 250 is the only variable id this layout accepts; any other id returns false and changes
        // nothing. With 250, an object of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        switch (variableId) {
        
            case 250 : {
                setViewModel((FundPurchaseViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setViewModel(FundPurchaseViewModel viewModel) {
        // Moves the slot 0 observer from the old model to the new one, so the old model's changes
        // stop reaching onFieldChange; null just unregisters.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is part of every view model mask in executeBindings(), so replacing the model, even with null,
            // refreshes all bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public FundPurchaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so other local ids return false. A true result
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return updateViewModelField((FundPurchaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean updateViewModelField(FundPurchaseViewModel object, int fieldId) {
        // Field id 0 is the whole-object notification and sets 0x1, refreshing every view; an id
        // not listed falls through to false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 195) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String stringRepresentationViewModelNewValue = null;
        long viewModelConfirmDate = 0;
        String viewModelRemarks = null;
        String viewModelPrincipal = null;
        String viewModelShowFundName = null;
        String stringRepresentationViewModelConfirmDate = null;
        String formattedViewModelConfirmDate = null;
        String viewModelFee = null;
        float viewModelNewValueJavaLangFloat = 0F;
        // Taking and zeroing the bits under the lock means a change arriving during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FundPurchaseViewModel viewModel = this.viewModel;

        if (((dirtyFlags & 0xff) != 0)) {


                // 0x85 is 0x80, 0x4 and 0x1: principal is re-read after invalidateAll, a model
                // swap or a field 159 change, and not on fee or remarks changes.
                if (((dirtyFlags & 0x85) != 0)) {

                        if (viewModel != null) {
                            viewModelPrincipal = viewModel.getPrincipal();
                        }
                }
                // 0xa1 is 0x80, 0x20 and 0x1, so the fee follows field 70.
                if (((dirtyFlags & 0xa1) != 0)) {

                        if (viewModel != null) {
                            viewModelFee = viewModel.getFee();
                        }
                }
                // 0xc1 is 0x80, 0x40 and 0x1, so the remarks follow field 174.
                if (((dirtyFlags & 0xc1) != 0)) {

                        if (viewModel != null) {
                            viewModelRemarks = viewModel.getRemarks();
                        }
                }
                // 0x83 is 0x80, 0x2 and 0x1, so the fund name follows field 195.
                if (((dirtyFlags & 0x83) != 0)) {

                        if (viewModel != null) {
                            viewModelShowFundName = viewModel.getShowFundName();
                        }
                }
                // 0x89 is 0x80, 0x8 and 0x1, so the confirm date follows field 35.
                if (((dirtyFlags & 0x89) != 0)) {

                        if (viewModel != null) {
                            viewModelConfirmDate = viewModel.getConfirmDate();
                        }


                        if (((dirtyFlags & 0x89) != 0)) {
                            // A zero date never sets 0x100, so formatYearMonthDay is skipped; any
                            // non-zero value sets 0x100 and is formatted after the batch.
                            if((viewModelConfirmDate == 0)) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }
                // 0x91 is 0x80, 0x10 and 0x1, so the fee ratio follows field 118.
                if (((dirtyFlags & 0x91) != 0)) {

                        if (viewModel != null) {
                            viewModelNewValueJavaLangFloat = viewModel.getNewValue();
                        }


                        // The stored value is divided by 10000 before formatting, so a stored 25
                        // becomes 0.0025; with a null model it stays 0F and zero is still
                        // formatted and shown.
                        stringRepresentationViewModelNewValue = NumberFormatUtil.formatFloatFourDecimals(((viewModelNewValueJavaLangFloat) / (10000f)));
                }
        }// batch finished
        // Checked after the batch because 0x100 can only be set inside it.
        if (((dirtyFlags & 0x100L) != 0)) {

                formattedViewModelConfirmDate = DateUtils.formatYearMonthDay(viewModelConfirmDate);
        }
        if (((dirtyFlags & 0x89) != 0)) {

                // an unset confirm date shows a blank instead of a formatted date
                stringRepresentationViewModelConfirmDate = ((viewModelConfirmDate) == (0))?getRoot().getResources().getString(R.string.space):formattedViewModelConfirmDate;
        }
        // batch finished
        if (((dirtyFlags & 0x85) != 0)) {

            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so a value the watcher just wrote to the model does not come back and reset the
            // cursor.
            TextViewBindingAdapter.setText(this.principle, viewModelPrincipal);
        }
        // 0x80 comes only from invalidateAll(), so the text and click listeners are attached on that pass and
        // not on every field change.
        if (((dirtyFlags & 0x80) != 0)) {

            TextViewBindingAdapter.setTextWatcher(this.principle, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, principleListener);
            this.selectFundLayout.setOnClickListener(selectFundClickListener);
            TextViewBindingAdapter.setTextWatcher(this.fundName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, showFundNameListener);
            // confirmDateText raises callback 2 (onConfirmDateClick) and, under bit 0x8, shows the
            // confirm date.
            this.confirmDateText.setOnClickListener(confirmDateClickListener);
            TextViewBindingAdapter.setTextWatcher(this.feeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, feeListener);
            TextViewBindingAdapter.setTextWatcher(this.remarksInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, remarksListener);
            this.saveButton.setOnClickListener(saveClickListener);
            // saveAndCloseButton raises callback 4, which calls saveAndClose.
            this.saveAndCloseButton.setOnClickListener(saveAndCloseClickListener);
        }
        if (((dirtyFlags & 0x83) != 0)) {

            TextViewBindingAdapter.setText(this.fundName, viewModelShowFundName);
        }
        if (((dirtyFlags & 0x89) != 0)) {

            TextViewBindingAdapter.setText(this.confirmDateText, stringRepresentationViewModelConfirmDate);
        }
        if (((dirtyFlags & 0x91) != 0)) {

            // feeRatio gets no watcher, so this value only flows from the model to the view.
            TextViewBindingAdapter.setText(this.feeRatio, stringRepresentationViewModelNewValue);
        }
        if (((dirtyFlags & 0xa1) != 0)) {

            TextViewBindingAdapter.setText(this.feeInput, viewModelFee);
        }
        if (((dirtyFlags & 0xc1) != 0)) {

            TextViewBindingAdapter.setText(this.remarksInput, viewModelRemarks);
        }
    }
    /**
     * Called by the four OnClickListener wrappers with their ids; ids outside 1 to 4 match no case
     * and do nothing. Each case checks viewModel first, so a click with no model bound is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View sourceView) {
        // viewModel
        FundPurchaseViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(callbackId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.openFundSearch()
                if (viewModelJavaLangObjectNull) {



                    viewModel.openFundSearch();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onConfirmDateClick()
                if (viewModelJavaLangObjectNull) {



                    viewModel.onConfirmDateClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.savePurchase()
                if (viewModelJavaLangObjectNull) {



                    viewModel.savePurchase();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.saveAndClose()
                if (viewModelJavaLangObjectNull) {



                    viewModel.saveAndClose();
                }
                break;
            }
        }
    }
    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static FragmentAddFundPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates the layout under root, attaching it only when attachToRoot
     * is true, and returns the binding built for it.
     */
    public static FragmentAddFundPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAddFundPurchaseBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_add_fund_purchase, root, attachToRoot, bindingComponent);
    }
    public static FragmentAddFundPurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root gets no layout params from a container, then validates
     * and binds it through bind.
     */
    public static FragmentAddFundPurchaseBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_add_fund_purchase, null, false), bindingComponent);
    }
    public static FragmentAddFundPurchaseBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view whose tag is not this layout's marker, for example one inflated from another layout,
     * throws RuntimeException before any view is cast.
     */
    public static FragmentAddFundPurchaseBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_add_fund_purchase_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddFundPurchaseBinding(bindingComponent, view);
    }
}
