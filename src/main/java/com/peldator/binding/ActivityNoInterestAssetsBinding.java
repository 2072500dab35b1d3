/*
 * Binds the activity_no_interest_assets layout to an AssetsDetailViewModel, showing the name,
 * principal and remark of the CustomAssetsRecord returned by getRecord(). Three click callbacks
 * share one dispatcher, _internalCallbackOnClick, which routes by source id to finish, editRecord
 * or showDeleteDialog on the current view model. Any dirty bit makes executeBindings() reread the
 * whole record, format the principal through NumberFormatUtil and hide the remark line when
 * StringUtil.isEmpty2 reports the remark empty. Click listeners are attached only on a full
 * rebind, while the record texts are set on every pass that has dirty bits.
 */
package com.peldator.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.main.finance.customize.AssetsDetailViewModel;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;

public class ActivityNoInterestAssetsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes and no id-only views, so every slot that mapBindings fills comes from a
        // binding tag on the view.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final ImageView deleteIcon;
    public final ImageView editIcon;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView nameText;
    private final TextView principalText;
    private final TextView remarkText;
    private final View.OnClickListener editClickListener;
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener moreClickListener;
    /**
     * Observed through slot 0, so its property notifications come back through onFieldChange.
     */
    private AssetsDetailViewModel viewModel;
    /**
     * Dirty bits: 1 means the view model was replaced or all its properties changed, 2 means
     * property 169, and 4 means a full rebind, set only by invalidateAll(). Mask 7 covers all three, so any
     * change rereads the whole record.
     */
    private long mDirtyFlags;

    public ActivityNoInterestAssetsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Overwritten with 4 by invalidateAll() at the end of the constructor, so the first pass
        // is a full rebind.
        this.mDirtyFlags = -1L;
        // Seven slots: 0 root, 1 title, 2 name, 3 edit icon, 4 delete icon, 5 principal, 6 remark.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.principalText = (TextView) bindings[5];
        this.principalText.setTag(null);
        this.remarkText = (TextView) bindings[6];
        this.remarkText.setTag(null);
        this.deleteIcon = (ImageView) bindings[4];
        this.deleteIcon.setTag(null);
        this.editIcon = (ImageView) bindings[3];
        this.editIcon.setTag(null);
        setRootTag(root);
        // Source ids: 1 for the title, which calls finish; 2 for the edit icon, which calls
        // editRecord; 3 for the delete icon, which calls showDeleteDialog.
        this.deleteClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.editClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.moreClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no include, so only this binding's own flags count.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 250 is accepted; any other id returns false and changes nothing.
            case 250:
                setViewModel((AssetsDetailViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(AssetsDetailViewModel ViewModel) {
        // Slot 0 stops observing the previous view model and starts observing this one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(250);
        // Bit 1 falls inside mask 7, so executeBindings() rereads the record from the new view model.
        super.requestRebind();
    }

    public AssetsDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AssetsDetailViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(AssetsDetailViewModel AssetsDetailViewModel, int fieldId) {
        // Field ids other than 0 and 169 return false, so changes to other properties do not
        // refresh the screen.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            case 169: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        CustomAssetsRecord recordViewModel = null;
        java.lang.String recordRemark = null;
        java.lang.String recordPrincipalItoStringRecord = null;
        java.lang.String recordName = null;
        int recordRemarkIsEmptyViewVISIBLEViewGONE = 0;
        double recordPrincipal = 0;
        java.lang.String recordRemarkIidentify = null;

        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and gets another rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AssetsDetailViewModel viewModel = this.viewModel;
        if (((dirtyFlags & 7) != 0)) {


            if (((dirtyFlags & 7) != 0)) {
                // With no view model, recordViewModel stays null, and the record fields keep their
                // defaults below.
                if (viewModel != null) {
                    // read AssetsDetailViewModel.record
                    recordViewModel = viewModel.getRecord();
                }


                // With a null record, the name and remark stay null and the principal stays 0.
                if (recordViewModel != null) {
                    // read CustomAssetsRecord.remark
                    recordRemark = recordViewModel.getRemark();
                    // read CustomAssetsRecord.name
                    recordName = recordViewModel.getName();
                    // read CustomAssetsRecord.principal
                    recordPrincipal = recordViewModel.getPrincipal();
                }

                // The remark label and the remark are joined with Java string concatenation, so a
                // null remark appends the text "null". Whether the line is shown depends on the
                // visibility computed next.
                recordRemarkIidentify = getRoot().getResources().getString(R.string.finance_remark) + recordRemark;
                // read StringUtil.isEmpty2(recordRemark)
                boolean recordRemarkIsEmptyViewVISIBLEViewGONEIsEmpty2RecordRemark = StringUtil.isEmpty2(recordRemark);
                // The principal is formatted even with no record, in that case from 0.
                recordPrincipalItoStringRecord = NumberFormatUtil.formatTwoDecimalsTrimmed(recordPrincipal);
                if (((dirtyFlags & 7) != 0)) {
                    if (recordRemarkIsEmptyViewVISIBLEViewGONEIsEmpty2RecordRemark) {
                        dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }


                // When isEmpty2 reports true, the remark line is GONE; otherwise it is VISIBLE.
                recordRemarkIsEmptyViewVISIBLEViewGONE = recordRemarkIsEmptyViewVISIBLEViewGONEIsEmpty2RecordRemark ? View.GONE : View.VISIBLE;
            }
        }
        // Bit 4 comes only from invalidateAll(), so the three listeners are attached once per full
        // rebind.
        if ((dirtyFlags & 4) != 0) {

            this.titleText.setOnClickListener(moreClickListener);
            this.deleteIcon.setOnClickListener(deleteClickListener);
            this.editIcon.setOnClickListener(editClickListener);
        }
        // All four views are updated together from one reading of the record, so they never show
        // parts of different records.
        if ((dirtyFlags & 7) != 0) {

            TextViewBindingAdapter.setText(this.nameText, recordName);
            TextViewBindingAdapter.setText(this.principalText, recordPrincipalItoStringRecord);
            this.remarkText.setVisibility(recordRemarkIsEmptyViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.remarkText, recordRemarkIidentify);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Dispatches on the source id given to each listener in the constructor.
        switch (sourceId) {
            case 2: {
                //AssetsDetailViewModel.editRecord
                AssetsDetailViewModel viewModel = this.viewModel;
                // With no view model set, each tap is ignored.
                if (viewModel != null) {
                    viewModel.editRecord();
                }
                break;
            }
            case 3: {
                //AssetsDetailViewModel.showDeleteDialog
                AssetsDetailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showDeleteDialog();
                }
                break;
            }
            case 1: {
                //AssetsDetailViewModel.finish
                AssetsDetailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.finish();
                }
                break;
            }
        }
    }

    public static ActivityNoInterestAssetsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNoInterestAssetsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityNoInterestAssetsBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_no_interest_assets, root, attachToRoot, bindingComponent);
    }

    public static ActivityNoInterestAssetsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNoInterestAssetsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then bind() checks the root tag.
        return bind(inflater.inflate(R.layout.activity_no_interest_assets, null, false), bindingComponent);
    }

    public static ActivityNoInterestAssetsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNoInterestAssetsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_no_interest_assets carries this tag. Any other view
        // makes bind throw a RuntimeException.
        if (!"layout/activity_no_interest_assets_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNoInterestAssetsBinding(bindingComponent, view);
    }
}
