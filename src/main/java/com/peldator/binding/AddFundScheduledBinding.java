/*
 * Keeps the scheduled fund form's eleven views in step with a ScheduledFundViewModel and sends the
 * form's clicks and text edits back to it. Property changes from the view model, or a new model
 * from setViewModel, set bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and rewrites only the views whose masks they hit. Bit 0x100
 * comes from invalidateAll, and only the pass that sees it attaches the click callbacks and text
 * watchers, so the constructor's call to invalidateAll is what makes the form respond to input.
 * Edits return through the Scheduled*Listener objects, and clicks arrive as numbered ids in
 * _internalCallbackOnClick.
 */
package com.peldator.binding;

import android.view.View;

import com.peldator.main.finance.fund.fastrecord.ScheduledFundViewModel;

/**
 * Serves as the Listener for the five numbered OnClickListener wrappers made in the constructor;
 * each wrapper reports to _internalCallbackOnClick with its id.
 */
public class AddFundScheduledBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * Null because there are no included layouts for mapBindings to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings gets no extra table of views found by id only; all eleven views come
     * from tag indexes.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView nameView;
    /**
     * Root at index 0; it gets no bound value and is kept only so its tag can be cleared.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout fundLayout;
    private final android.widget.Button doneButton;
    private final android.widget.TextView pickDateView;
    private final android.widget.TextView dateText;
    /**
     * Package-private so ScheduledPrincipalListener can read its text on change; feeEdit and
     * remarkEdit below are read the same way by their listeners.
     */
    final android.widget.EditText principalEdit;
    final android.widget.EditText feeEdit;
    final android.widget.EditText remarkEdit;
    private final android.widget.Button submitButton;
    public final android.widget.TextView pickerText;
    // variables
    ScheduledFundViewModel viewModel;
    /**
     * Built on first need in executeBindings, then reused and pointed at the current view model
     * each time mask 0x101 fires.
     */
    private DateNumClickListener dateNumClickListener;
    // listeners
    private android.databinding.InverseBindingListener nameListener = new ScheduledNameListener(this);
    /**
     * Inverse listeners hold this binding and look up viewModel only when text changes, so they
     * stay valid when setViewModel swaps the model.
     */
    private android.databinding.InverseBindingListener principalListener = new ScheduledPrincipalListener(this);
    private android.databinding.InverseBindingListener feeListener = new ScheduledFeeListener(this);
    private android.databinding.InverseBindingListener remarkListener = new ScheduledRemarkListener(this);
    /**
     * The numbers in these names do not match the click ids; the id given in the constructor is
     * what selects the case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;

    // dirty flag
    private long dirtyFlags = -1;
    /**
     * Expects the root of fragment_add_fund_scheduled; bind checks the root's tag before calling
     * this.
     */
    public AddFundScheduledBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; slot 0 holds the view model, registered in
        // setViewModel.
        super(bindingComponent, root, 1);
        // Collects the 11 tagged views into an array by tag index, and the casts below depend on
        // that order: for example, index 2 is nameView and index 10 is doneButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fundLayout = (android.widget.LinearLayout) bindings[1];
        this.fundLayout.setTag(null);
        this.doneButton = (android.widget.Button) bindings[10];
        this.doneButton.setTag(null);
        this.pickDateView = (android.widget.TextView) bindings[3];
        this.pickDateView.setTag(null);
        this.dateText = (android.widget.TextView) bindings[5];
        this.dateText.setTag(null);
        this.principalEdit = (android.widget.EditText) bindings[6];
        this.principalEdit.setTag(null);
        this.feeEdit = (android.widget.EditText) bindings[7];
        this.feeEdit.setTag(null);
        this.remarkEdit = (android.widget.EditText) bindings[8];
        this.remarkEdit.setTag(null);
        this.submitButton = (android.widget.Button) bindings[9];
        this.submitButton.setTag(null);
        this.pickerText = (android.widget.TextView) bindings[4];
        this.pickerText.setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x100, so the first pass fills every view and attaches every listener.
        invalidateAll();
    }

    /**
     * Replaces the pending bits rather than ORing into them. Every mask in executeBindings
     * contains 0x100, so the next pass rereads each value and reattaches all listeners, even with
     * no view model.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    /**
     * True from any change of dirtyFlags until the next executeBindings resets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Accepts only variable id 250, the id setViewModel announces; any other id changes nothing
     * and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 250 :
                // A value of another type passed for id 250 fails this cast with
                // ClassCastException.
                setViewModel((ScheduledFundViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Marks bit 0x1, which every value mask contains, so each bound text and the dateText click
     * listener refresh. Bit 0x100 stays clear, so the other listeners are not reattached. With
     * null, the next pass writes values derived from the defaults null, 0 and 0L.
     */
    public void setViewModel(ScheduledFundViewModel viewModel) {
        // Registered first, so later property changes of the new model arrive in onFieldChange
        // with local id 0 and the previous model is no longer observed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 250 changed.
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public ScheduledFundViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only local field 0, the view model, is observed; any other id is ignored and triggers no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ScheduledFundViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a view model property id into one dirty bit and returns true to request a rebind;
     * unknown ids return false. Example: id 159 sets 0x20, and of the masks in executeBindings
     * only 0x121 contains it, so only principalEdit is rewritten.
     */
    private boolean onChangeViewModel(ScheduledFundViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 means the whole object changed; bit 0x1 is in every value mask, so everything
            // refreshes.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 80: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 217: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            // Bit 0x8 lies in both 0x119 and 0x109, so a frequency change rewrites both dateText
            // and pickerText.
            case 76: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            // Bit 0x10 lies only in 0x119, so a new debit date number rewrites dateText but not
            // pickerText.
            case 54: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 159: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 70: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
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
     * Applies the pending bits. Each value is read only under the mask that needs it, falling back
     * to null, 0 or 0L without a view model, and each view is then written under that same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change reported while this pass runs
        // sets new bits for the next pass instead of being cleared along with these.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelGetFundNameAndCode = null;
        int viewModelGetDebitDateNum = 0;
        java.lang.String viewModelGetFrequency = null;
        android.view.View.OnClickListener viewModelOnDateNumClick = null;
        long viewModelGetStartTime = 0L;
        java.lang.String startTimeText = null;
        java.lang.String viewModelGetRemark = null;
        java.lang.String viewModelGetFee = null;
        java.lang.String frequencyDateDayDescription = null;
        java.lang.String viewModelGetPrinciple = null;
        // One local reference is used for the whole pass, even if the field is replaced meanwhile.
        ScheduledFundViewModel viewModel = this.viewModel;
        java.lang.String frequencyDescription = null;

        // 0x1ff spans bits 0x1 through 0x100, and every read below sits inside this test.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if (((dirtyFlags & 0x121L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.principle
                        viewModelGetPrinciple = viewModel.getPrincipal();
                    }
            }
            // Frequency and debit date number are read together, since the day text is built from
            // both.
            if (((dirtyFlags & 0x119L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.debitDateNum
                        viewModelGetDebitDateNum = viewModel.getDebitDateNum();
                        // read viewModel.frequency
                        viewModelGetFrequency = viewModel.getFrequency();
                    }


                    // 0x109 is a subset of 0x119, so every change that needs the frequency text
                    // also reaches this nested test.
                    if (((dirtyFlags & 0x109L) != 0)) {
                        // read RepeatFormatter.describeFrequency(viewModel.frequency)
                        frequencyDescription = com.peldator.util.RepeatFormatter.describeFrequency(viewModelGetFrequency);
                    }
                    // read RepeatFormatter.describeFrequencyDay(viewModel.frequency, viewModel.debitDateNum)
                    frequencyDateDayDescription = com.peldator.util.RepeatFormatter.describeFrequencyDay(viewModelGetFrequency, viewModelGetDebitDateNum);
            }
            // With no view model the listener stays null, and the write under the same mask
            // removes dateText's click listener.
            if (((dirtyFlags & 0x101L) != 0) && viewModel != null) {

                    // one click listener instance is reused across rebinds
                    viewModelOnDateNumClick = ((dateNumClickListener == null) ? (dateNumClickListener = new DateNumClickListener()) : dateNumClickListener).withViewModel(viewModel);
            }
            if (((dirtyFlags & 0x141L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.fee
                        viewModelGetFee = viewModel.getFee();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.remark
                        viewModelGetRemark = viewModel.getRemark();
                    }
            }
            // Without a view model the start time stays 0L and is still formatted and shown.
            if (((dirtyFlags & 0x105L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.startTime
                        viewModelGetStartTime = viewModel.getStartTime();
                    }


                    // read DateUtils.formatYearMonthDay(viewModel.startTime)
                    startTimeText = com.peldator.util.DateUtils.formatYearMonthDay(viewModelGetStartTime);
            }
            if (((dirtyFlags & 0x103L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.fundNameAndCode
                        viewModelGetFundNameAndCode = viewModel.getFundNameAndCode();
                    }
            }
        }
        // Writes follow, each guarded by the mask used for its read, so only views whose inputs
        // changed are touched.
        if ((dirtyFlags & 0x103L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelGetFundNameAndCode);
        }
        // Only full invalidation attaches listeners; they look up viewModel when an event happens,
        // so swapping the model needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            // nameView is a TextView yet gets a text watcher, so changes to its text go back to
            // the model through ScheduledNameListener.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            // Click ids: fundLayout 1, doneButton 5, pickDateView 2, submitButton 4, pickerText 3.
            this.fundLayout.setOnClickListener(mCallback4);
            this.doneButton.setOnClickListener(mCallback8);
            this.pickDateView.setOnClickListener(mCallback3);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.principalEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, principalListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feeEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, feeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkListener);
            this.submitButton.setOnClickListener(mCallback6);
            this.pickerText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.pickDateView, startTimeText);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // dateText uses a plain listener, not a numbered callback, and is rebound only when
            // the view model object changes.
            this.dateText.setOnClickListener(viewModelOnDateNumClick);
        }
        if ((dirtyFlags & 0x119L) != 0) {

            // Without a view model, describeFrequencyDay was called with a null frequency and day
            // 0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, frequencyDateDayDescription);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.principalEdit, viewModelGetPrinciple);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeEdit, viewModelGetFee);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEdit, viewModelGetRemark);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.pickerText, frequencyDescription);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int id, android.view.View arg0) {
        // Each case reads viewModel at click time and ignores the click while it is null. Id 1
        // opens fund search, 2 the date picker, 3 the frequency picker, 4 submits, and 5 submits
        // and closes.
        switch(id) {

        case 1: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ScheduledFundViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.openSearchFund();
            }
            break;
        }
        case 2: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ScheduledFundViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.showDatePicker();
            }
            break;
        }
        case 5: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ScheduledFundViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.submitAndClose();
            }
            break;
        }
        case 4: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ScheduledFundViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.submit();
            }
            break;
        }
        case 3: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ScheduledFundViewModel viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.showFrequencyPicker();
            }
            break;
        }
        }
    }
    /**
     * Inflates through DataBindingUtil with the default component; the returned binding is cast to
     * this class.
     */
    public static AddFundScheduledBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AddFundScheduledBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AddFundScheduledBinding)android.databinding.DataBindingUtil.inflate(inflater, com.peldator.R.layout.fragment_add_fund_scheduled, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and passes the new root to bind, which checks its tag.
     */
    public static AddFundScheduledBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AddFundScheduledBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.peldator.R.layout.fragment_add_fund_scheduled, null, false), bindingComponent);
    }
    public static AddFundScheduledBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException, naming the tag found, unless the view's tag marks it as the root of
     * fragment_add_fund_scheduled.
     */
    public static AddFundScheduledBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_add_fund_scheduled_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddFundScheduledBinding(bindingComponent, view);
    }

  /**
   * One instance per binding, reused across rebinds and retargeted by withViewModel.
   */
  public static class DateNumClickListener implements android.view.View.OnClickListener{
        private ScheduledFundViewModel viewModel;
        /**
         * Returns null for a null model, so the caller sets no click listener; otherwise returns
         * this.
         */
        public DateNumClickListener withViewModel(ScheduledFundViewModel viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the model set by the last withViewModel call.
            this.viewModel.onDateNumClick(arg0); 
        }
    }    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.fundNameAndCode
        flag 2 (0x4L): viewModel.startTime
        flag 3 (0x8L): viewModel.frequency
        flag 4 (0x10L): viewModel.debitDateNum
        flag 5 (0x20L): viewModel.principle
        flag 6 (0x40L): viewModel.fee
        flag 7 (0x80L): viewModel.remark
        flag 8 (0x100L): null
    flag mapping end*/
}
