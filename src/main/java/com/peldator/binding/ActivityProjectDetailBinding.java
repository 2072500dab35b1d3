/*
 * Binds the project detail screen one way, from a ProjectDetailViewModel to its views.
 * setViewModel registers the model so its property changes reach onChangeViewModel, which sets a
 * bit in mDirtyFlags. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views whose masks match. Four click listeners, told apart by source id,
 * forward taps on four text views to the model's onLeftClick, onRightClick, reset and
 * openAddInvest. The list view is only looked up by id and gets no binding.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.base.TitleBarViewModel;
import com.peldator.main.finance.p2p.ProjectDetailViewModel;

/**
 * Implements OnClickListener.Listener so the four source-id listeners call back into
 * _internalCallbackOnClick.
 */
public class ActivityProjectDetailBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // detail_list has no binding expression, so it is found by id into slot 7 and, unlike the
        // other views, keeps its tag.
        sViewsWithIds.put(R.id.detail_list, 7);
    }

    private final LinearLayout rootLayout;
    public final TextView projectTitle;
    private final TextView actionText;
    private final TextView amountText;
    private final TextView rateText;
    private final TextView statusText;
    private final TextView secondaryActionText;
    public final ListView detailList;

    /**
     * _internalCallbackOnClick reads this when a click happens, so while it is null every click
     * does nothing.
     */
    private ProjectDetailViewModel viewModel;

    public ActivityProjectDetailBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slots 1 to 6 are the six bound text views, and slot 7 is the list
        // found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.projectTitle = (TextView) bindings[4];
        this.projectTitle.setTag(null);
        this.detailList = (ListView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText = (TextView) bindings[1];
        this.actionText.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.rateText = (TextView) bindings[3];
        this.rateText.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.secondaryActionText = (TextView) bindings[6];
        this.secondaryActionText.setTag(null);
        setRootTag(root);
        // Source id 1 is actionText, 2 is projectTitle, 3 is statusText and 4 is
        // secondaryActionText, matching the branches in _internalCallbackOnClick.
        this.secondClickListener = new OnClickListener(this, 2);
        this.thirdClickListener = new OnClickListener(this, 3);
        this.fourthClickListener = new OnClickListener(this, 4);
        this.firstClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit; it is part of every mask below, and only this bit
            // attaches the click listeners.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so this binding's own bits alone decide.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            // Only id 250 is accepted; other ids return false, and a value of another type fails
            // the cast.
            case 250:
                setViewModel((ProjectDetailViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(final ProjectDetailViewModel ViewModel) {
        // Registers the model as local field 0 so its property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so a new model refreshes every bound view.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public ProjectDetailViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object FieldDependency, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ProjectDetailViewModel) FieldDependency, fieldId);
        }
        return false;
    }

    // Maps a changed view model property to the dirty flag of the views showing it.
    private boolean onChangeViewModel(final ProjectDetailViewModel ViewModel, final int fieldId) {
        // Bits by fieldId: 0 sets bit 1, the same as a new model; 225 sets 2 (title text, mask 11)
        // and 148 sets 4 (payment type, mask 13). No fieldId sets a bit that only mask 9 reads, so
        // those three views refresh only on a new model, fieldId 0 or a full rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            case 148:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            case 225:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and clearing happen together under the lock, so a change during this pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This local holds the model's title and hides the amountText field of the same name, so
        // the view is reached through this.amountText below.
        final String amountText;
        // Falls back to 0 when the model is null or mask 9 does not match.
        final int statusIcon;
        final String paymentType;
        final ProjectDetailViewModel ViewModel = this.viewModel;

        // Example: only fieldId 225 fired, so dirtyFlags is 2; 2 & 11 reads getTitle, while 2 & 9
        // and 2 & 13 are 0, so statusIcon stays 0, paymentType stays null and both of their blocks
        // below are skipped.
        if ((dirtyFlags & 15) != 0) {


            if (((dirtyFlags & 9) != 0)) {

                if (ViewModel != null) {
                    statusIcon = ViewModel.getRightSecondIcon();
                } else {
                    statusIcon = 0;
                }
            } else {
                statusIcon = 0;
            }
            if (((dirtyFlags & 11) != 0)) {

                if (ViewModel != null) {
                    amountText = ViewModel.getTitle();
                } else {
                    amountText = null;
                }
            } else {
                amountText = null;
            }
            if (((dirtyFlags & 13) != 0)) {

                if (ViewModel != null) {
                    paymentType = ViewModel.getPaymentType();
                } else {
                    paymentType = null;
                }
            } else {
                paymentType = null;
            }
        } else {
            amountText = null;
            statusIcon = 0;
            paymentType = null;
        }

        // Only invalidateAll sets bit 8, so the listeners are attached only on a full rebind.
        if ((dirtyFlags & 8) != 0) {
            this.projectTitle.setOnClickListener(this.secondClickListener);
            this.actionText.setOnClickListener(this.firstClickListener);
            this.statusText.setOnClickListener(this.thirdClickListener);
            this.secondaryActionText.setOnClickListener(this.fourthClickListener);
        }
        if ((dirtyFlags & 9) != 0) {

            // The model is passed even when null; these three calls share mask 9 and always run
            // together.
            TitleBarViewModel.initRight(projectTitle, ViewModel);
            TitleBarViewModel.initLeft(actionText, ViewModel);
            TitleBarViewModel.setTextIcon(statusText, statusIcon);
        }
        if ((dirtyFlags & 11) != 0) {

            // The model's title goes into the view held by the amountText field.
            TextViewBindingAdapter.setText(this.amountText, amountText);
        }
        if ((dirtyFlags & 13) != 0) {

            TextViewBindingAdapter.setText(this.rateText, paymentType);
        }
    }

    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;
    private final View.OnClickListener firstClickListener;
    private long mDirtyFlags = -1L;

    /**
     * Each branch reads the model when the click happens and calls nothing if it is null; ids not
     * created in the constructor match no branch.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        boolean ViewModelOnSecondClickJavaLangObjectNull = false;
        boolean ViewModelOnThirdClickJavaLangObjectNull = false;
        boolean ViewModelOpenAddInvestJavaLangObjectNull = false;
        boolean ViewModelOnFirstClickJavaLangObjectNull = false;
        switch (sourceId) {
            case 2: {
                ProjectDetailViewModel ViewModel = this.viewModel;


                ViewModelOnSecondClickJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelOnSecondClickJavaLangObjectNull) {


                    ViewModel.onRightClick();
                }
                break;
            }
            case 3: {
                ProjectDetailViewModel ViewModel = this.viewModel;


                ViewModelOnThirdClickJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelOnThirdClickJavaLangObjectNull) {


                    ViewModel.reset();
                }
                break;
            }
            case 4: {
                ProjectDetailViewModel ViewModel = this.viewModel;


                ViewModelOpenAddInvestJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelOpenAddInvestJavaLangObjectNull) {


                    ViewModel.openAddInvest();
                }
                break;
            }
            case 1: {
                ProjectDetailViewModel ViewModel = this.viewModel;


                ViewModelOnFirstClickJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelOnFirstClickJavaLangObjectNull) {


                    ViewModel.onLeftClick();
                }
                break;
            }
        }
    }
    /**
     * The attaching variant goes through DataBindingUtil with the default component.
     */
    public static ActivityProjectDetailBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectDetailBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ActivityProjectDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_project_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityProjectDetailBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectDetailBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the new root through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_project_detail, null, false), bindingComponent);
    }
    public static ActivityProjectDetailBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectDetailBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a RuntimeException
        // instead of being bound.
        if (!"layout/activity_project_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProjectDetailBinding(bindingComponent, view);
    }
}
