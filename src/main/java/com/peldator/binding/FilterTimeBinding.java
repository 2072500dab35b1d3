/*
 * Keeps a filter-time layout in step with a BaseFilterTimeViewModel and turns taps on it into
 * model calls. Model property changes arrive through onFieldChange() and onModelChanged(), which
 * OR dirty bits into mDirtyFlags; setModel() and invalidateAll() also set bits and request a
 * rebind. executeBindings() later takes and clears those bits under the lock, reads only the model
 * values the bits call for and writes only the affected views. Clicks on six views go through
 * numbered OnClickListener objects to _internalCallbackOnClick(), which calls the matching model
 * method only when a model is set.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

import com.peldator.R;
import com.peldator.main.finance.p2p.analysis.BaseFilterTimeViewModel;

/**
 * Binds a BaseFilterTimeViewModel to the filter-time layout: range choices, start and end date
 * texts and the title. Dirty bits in mDirtyFlags: 0x1 model replaced or all properties changed,
 * 0x2 property 193, 0x4 property 183, 0x8 property 217, 0x10 property 61, 0x20 full rebind. Bits
 * from 0x40 upward are only ever set on the local copy inside executeBindings().
 */
public class FilterTimeBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    /**
     * Neither included layouts nor extra view ids are used, so mapBindings() takes every view from
     * its binding tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sBindingIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.RelativeLayout root;
    private final android.widget.LinearLayout container;
    private final android.widget.TextView titleText;
    private final com.peldator.views.IconFontView iconOne;
    private final android.widget.LinearLayout layoutOne;
    private final com.peldator.views.IconFontView iconTwo;
    private final android.widget.LinearLayout layoutTwo;
    private final com.peldator.views.IconFontView iconThree;
    private final android.widget.TextView textOne;
    private final android.widget.TextView textTwo;
    private final android.widget.TextView textThree;
    private final android.view.View.OnClickListener onClickTitle;
    private final android.view.View.OnClickListener onClickLayoutOne;
    private final android.view.View.OnClickListener onClickLayoutTwo;
    private final android.view.View.OnClickListener onClickTextOne;
    private final android.view.View.OnClickListener onClickTextThree;
    /**
     * Attached to container, not to root, in executeBindings(); its number 1 leads to
     * selectAllTime().
     */
    private final android.view.View.OnClickListener onClickRoot;
    /**
     * Stays null until setModel(); both executeBindings() and the click callback read it when they
     * run, not when it is set.
     */
    private BaseFilterTimeViewModel model;
    /**
     * Starts with every bit set; invalidateAll() in the constructor narrows this to 0x20 before any update
     * runs.
     */
    private long mDirtyFlags = -1;

    /**
     * Maps the 11 tagged views of the inflated layout into bindings[] by binding index, which is
     * why titleText comes from index 10 although it is declared third.
     */
    public FilterTimeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed fields; setModel() registers the model as field 0, the
        // only id onFieldChange() handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sBindingIncludes, sViewsWithIds);
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Each tag is cleared once its view is mapped; setRootTag(root) below then stores this
        // binding on the root view.
        this.root.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[10];
        this.titleText.setTag(null);
        this.iconOne = (com.peldator.views.IconFontView) bindings[2];
        this.iconOne.setTag(null);
        this.layoutOne = (android.widget.LinearLayout) bindings[3];
        this.layoutOne.setTag(null);
        this.iconTwo = (com.peldator.views.IconFontView) bindings[4];
        this.iconTwo.setTag(null);
        this.layoutTwo = (android.widget.LinearLayout) bindings[5];
        this.layoutTwo.setTag(null);
        this.iconThree = (com.peldator.views.IconFontView) bindings[6];
        this.iconThree.setTag(null);
        this.textOne = (android.widget.TextView) bindings[7];
        this.textOne.setTag(null);
        this.textTwo = (android.widget.TextView) bindings[8];
        this.textTwo.setTag(null);
        this.textThree = (android.widget.TextView) bindings[9];
        this.textThree.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickTitle = new OnClickListener(this, 6);
        // Each listener's number, including 6 on the line above, matches a case in _internalCallbackOnClick(int, View)
        // below: 1 container, 2 layoutOne, 3 layoutTwo, 4 textOne, 5 textThree, 6 titleText.
        // Changing one side without the other sends a click to a different model method.
        this.onClickLayoutOne = new OnClickListener(this, 2);
        this.onClickLayoutTwo = new OnClickListener(this, 3);
        this.onClickTextOne = new OnClickListener(this, 4);
        this.onClickTextThree = new OnClickListener(this, 5);
        this.onClickRoot = new OnClickListener(this, 1);
        // Schedules the first binding with only 0x20 set, which writes every view and attaches all
        // six listeners.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, leaving only 0x20. Every mask in executeBindings() includes 0x20, so the next
     * update rebinds every view and reattaches the listeners. A new mask without 0x20 would be
     * skipped on the first binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any change is pending, including a full rebind requested by invalidateAll().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 113 is accepted; any other id returns false so the caller knows this
        // layout has no such variable. A value of another type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        switch(variableId) {
            case 113 :
                setModel((BaseFilterTimeViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only 0x1, not 0x20, so the listeners are not reattached; they read this.model at click
     * time and follow the new model anyway. A null model is accepted and executeBindings() then binds defaults.
     */
    public void setModel(BaseFilterTimeViewModel model) {
        // Moves the field-0 observation from the previous model to this one, so property changes
        // of the old model stop reaching onFieldChange().
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        // Schedules executeBindings() rather than running it, so several changes in a row are
        // applied in one pass.
        super.requestRebind();
    }
    public BaseFilterTimeViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; a true result from onModelChanged() tells
        // the library a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((BaseFilterTimeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to its dirty bit, and executeBindings() picks the views to touch from those bits.
     * Unknown ids return false and leave the flags unchanged. Id 0 sets 0x1, the same bit as a
     * model replacement, so everything is rebound.
     */
    private boolean onModelChanged(BaseFilterTimeViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Id 217 sets 0x8, which only masks 0x3f, 0x3d and 0x2d contain: selectedIndex and
            // startTime are reread and only textOne's text is reset.
            case 217: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // Id 193 sets 0x2, which only masks 0x3f and 0x23 contain: showFilterTime is reread,
            // animateShow() runs and titleText's visibility is reset.
            case 193: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Id 183 sets 0x4, found in 0x3d, 0x25, 0x35 and 0x2d: icons, text colours and both
            // date texts are all recomputed.
            case 183: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Id 61 sets 0x10, found in 0x3d and 0x35: selectedIndex and endTime are reread and
            // only textThree's text is reset.
            case 61: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change that arrives while
        // views are being written sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of the field, so every value in this pass comes from the same model even if
        // setModel() runs meanwhile.
        BaseFilterTimeViewModel model = this.model;
        boolean modelEndTimeTxtVisible = false;
        int modelSelectedIndex = 0;
        int modelShowFilterTimeViewVisibility = 0;
        boolean modelShowFilterTime = false;
        long modelEndTime = 0;
        int modelSelectedIndexEq2ViewVisibility = 0;
        long modelStartTime = 0;
        boolean modelStartTimeTxtVisible = false;
        int modelSelectedIndexEq3ViewColorRes = 0;
        int modelSelectedIndexEq1ViewVisibility = 0;
        int modelSelectedIndexEq0ViewVisibility = 0;
        boolean modelSelectedIndexEq3 = false;
        boolean modelSelectedIndexEq2 = false;
        boolean modelSelectedIndexEq1 = false;
        boolean modelSelectedIndexEq0 = false;

        // 0x3f is the union of all six bits the update methods set; a pass with none of them reads
        // and writes nothing.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Runs for every bit except 0x2, because besides the icons and colours both date texts
            // need modelSelectedIndexEq3.
            if ((dirtyFlags & 0x3dL) != 0) {
                    if (model != null) {
                        // read model.selectedIndex
                        modelSelectedIndex = model.getSelectedIndex();
                    }


                    // read model.selectedIndex == 3
                    modelSelectedIndexEq3 = (modelSelectedIndex) == (3);
                if((dirtyFlags & 0x25L) != 0) {
                    if(modelSelectedIndexEq3) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Resolves the colour value itself, which setTextColor() takes: index 3 gives
                // text_color_gray_4, any other index, including the 0 left by a null model, gives
                // text_color_gray_9.
                if((dirtyFlags & 0x25L) != 0) {
                        // read model.selectedIndex == 3 ? @color/text_color_gray_4 : @color/text_color_gray_9
                        modelSelectedIndexEq3ViewColorRes = modelSelectedIndexEq3 ? getColorFromResource(getRoot(), R.color.text_color_gray_4) : getColorFromResource(getRoot(), R.color.text_color_gray_9);
                }

                // Exactly one of indexes 0, 1 and 2 makes its icon VISIBLE; for index 3 or any
                // value outside 0 to 3 all three icons are GONE. A null model leaves index 0, so
                // iconOne shows.
                if ((dirtyFlags & 0x25L) != 0) {

                        // read model.selectedIndex == 2
                        modelSelectedIndexEq2 = (modelSelectedIndex) == (2);
                        // read model.selectedIndex == 1
                        modelSelectedIndexEq1 = (modelSelectedIndex) == (1);
                        // read model.selectedIndex == 0
                        modelSelectedIndexEq0 = (modelSelectedIndex) == (0);
                    if((dirtyFlags & 0x25L) != 0) {
                        if(modelSelectedIndexEq2) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x25L) != 0) {
                        if(modelSelectedIndexEq1) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0x25L) != 0) {
                        if(modelSelectedIndexEq0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // read model.selectedIndex == 2 ? View.VISIBLE : View.GONE
                        modelSelectedIndexEq2ViewVisibility = modelSelectedIndexEq2 ? View.VISIBLE : View.GONE;
                        // read model.selectedIndex == 1 ? View.VISIBLE : View.GONE
                        modelSelectedIndexEq1ViewVisibility = modelSelectedIndexEq1 ? View.VISIBLE : View.GONE;
                        // read model.selectedIndex == 0 ? View.VISIBLE : View.GONE
                        modelSelectedIndexEq0ViewVisibility = modelSelectedIndexEq0 ? View.VISIBLE : View.GONE;
                }
            }

             // Runs for a new model, id 193 or a full rebind; with a null model showFilterTime
             // stays false, so the title goes GONE and animateShow() gets false.
             if ((dirtyFlags & 0x23L) != 0) {

                    if (model != null) {
                        // read model.showFilterTime
                        modelShowFilterTime = model.getShowFilterTime();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(modelShowFilterTime) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read model.showFilterTime ? View.VISIBLE : View.GONE
                    modelShowFilterTimeViewVisibility = modelShowFilterTime ? View.VISIBLE : View.GONE;
            }
             // The end date is shown only when index is 3 and endTime is positive; for example
             // index 3 with endTime 0 sets 0x40000, so endTimeLabel is used instead of a formatted
             // date.
             if ((dirtyFlags & 0x35L) != 0) {

                    if (model != null) {
                        // read model.endTime
                        modelEndTime = model.getEndTime();
                     }

                        // read model.selectedIndex == 3 & model.endTime > 0
                        modelEndTimeTxtVisible = modelSelectedIndexEq3 & (modelEndTime) > (((long) 0));
                // Of the bits set here, 0x40000 and 0x80000 are read below to choose whether
                // endTimeLabel or the formatted endTime is fetched.
                if((dirtyFlags & 0x35L) != 0) {
                    if(modelEndTimeTxtVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
             // Mirrors the end-time block for textOne: index 3 with startTime 1 shows the
             // formatted date, index 3 with startTime 0 or any other index shows startTimeLabel.
             if ((dirtyFlags & 0x2dL) != 0) {

                    if (model != null) {
                        // read model.startTime
                        modelStartTime = model.getStartTime();
                     }


                        // read model.startTime > 0 & model.selectedIndex == 3
                        modelStartTimeTxtVisible = (modelStartTime) > (((long) 0)) & modelSelectedIndexEq3;
                // 0x800 and 0x400 decide below whether formatDottedDate(startTime) or
                // startTimeLabel is fetched.
                if((dirtyFlags & 0x2dL) != 0) {
                    if(modelStartTimeTxtVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }

        }
        // Each text source is fetched only when its bit says it will be shown, so
        // formatDottedDate() never runs for a hidden date and a label is read only when used.
        java.lang.String modelStartTimeT = ((dirtyFlags & 0x800L) != 0) ? com.peldator.util.DateUtils.formatDottedDate(modelStartTime) : null;
        java.lang.String modelEndTimeLabel = ((dirtyFlags & 0x40000L) != 0 && model != null) ? model.endTimeLabel : null;
        java.lang.String modelEndTimeT = ((dirtyFlags & 0x80000L) != 0) ? com.peldator.util.DateUtils.formatDottedDate(modelEndTime) : null;
        java.lang.String modelStartTimeLabel = ((dirtyFlags & 0x400L) != 0 && model != null) ? model.startTimeLabel : null;
        // When 0x2d is clear this is null but textOne is not written either, so the view keeps its
        // last text; with a null model both sources are null and textOne is set to null.
        java.lang.String modelStartTimeTxt = ((dirtyFlags & 0x2dL) != 0) ? ((modelStartTimeTxtVisible) ? (modelStartTimeT) : (modelStartTimeLabel)) : null;
        java.lang.String modelEndTimeTxt = ((dirtyFlags & 0x35L) != 0) ? ((modelEndTimeTxtVisible) ? (modelEndTimeT) : (modelEndTimeLabel)) : null;
        // Only a full rebind from invalidateAll() sets the click listeners; model changes leave them in place.
        if ((dirtyFlags & 0x20L) != 0) {

            this.container.setOnClickListener(onClickRoot);
            this.titleText.setOnClickListener(onClickTitle);
            this.layoutOne.setOnClickListener(onClickLayoutOne);
            this.layoutTwo.setOnClickListener(onClickLayoutTwo);
            this.textOne.setOnClickListener(onClickTextOne);
            this.textThree.setOnClickListener(onClickTextThree);
        }
        // Runs only for a new model, id 183 or a full rebind; textTwo gets only this colour and
        // never a text.
        if ((dirtyFlags & 0x25L) != 0) {

            this.iconOne.setVisibility(modelSelectedIndexEq0ViewVisibility);
            this.iconTwo.setVisibility(modelSelectedIndexEq1ViewVisibility);
            this.iconThree.setVisibility(modelSelectedIndexEq2ViewVisibility);
            this.textOne.setTextColor(modelSelectedIndexEq3ViewColorRes);
            this.textTwo.setTextColor(modelSelectedIndexEq3ViewColorRes);
            this.textThree.setTextColor(modelSelectedIndexEq3ViewColorRes);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Called on every pass that has 0x23 set, even when showFilterTime keeps its value,
            // for example after a model swap.
            BaseFilterTimeViewModel.animateShow(this.root, modelShowFilterTime);
            this.titleText.setVisibility(modelShowFilterTimeViewVisibility);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            TextViewBindingAdapter.setText(this.textOne, modelStartTimeTxt);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            TextViewBindingAdapter.setText(this.textThree, modelEndTimeTxt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int mSourceId, android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.peldator.main.finance.p2p.analysis.BaseFilterTimeViewModel model = this.model;


        // mSourceId is the number given to each OnClickListener in the constructor; a number
        // outside 1 to 6 matches no case and does nothing. Every case checks the model first, so
        // taps before setModel() are dropped.
        switch(mSourceId) {
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.selectAllTime();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.selectThisMonth();
                }
                break;
            }
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.selectThisYear();
                }
                break;
            }
            case 4: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.showStartDatePicker();
                }
                break;
            }
            case 5: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.showEndDatePicker();
                }
                break;
            }
            case 6: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.hideFilterTime();
                }
                break;
            }
        }
    }
    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static FilterTimeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates filter_time_layout through DataBindingUtil, passing parent and attachToRoot to the
     * inflater unchanged.
     */
    public static FilterTimeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FilterTimeBinding)android.databinding.DataBindingUtil.inflate(inflater, com.peldator.R.layout.filter_time_layout, root, attachToRoot, bindingComponent);
    }
    public static FilterTimeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind(), so the tag check
     * applies here too.
     */
    public static FilterTimeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.peldator.R.layout.filter_time_layout, null, false), bindingComponent);
    }
    public static FilterTimeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FilterTimeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag is exactly this string; a different or null tag
        // throws RuntimeException naming the tag before any binding is created.
        if (!"layout/filter_time_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilterTimeBinding(bindingComponent, view);
    }
}
