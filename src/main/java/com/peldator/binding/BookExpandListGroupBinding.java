/*
 * Binds one expandable-list group row to a PlatformItemViewModel. The platform name and logo come
 * from the view model's record and book, and the principal, expected revenue and annual yield
 * figures come from its platform object. A bracketed record count comes from its count, and the
 * expand icon comes from its expandGroup flag. Setting the view model, or any observed property
 * change, ORs a bit into mDirtyFlags and queues a rebind; executeBindings later takes and clears
 * those bits under the lock and refreshes only the views whose mask matches. Clicks on toggleArea
 * go through mCallback1 to openPlatformStatistics, and the static inflate and bind methods build
 * instances from the row layout.
 */
package com.peldator.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.InVestPlatfromLocalSort;
import com.peldator.views.PlatformLogoView;

/**
 * Implements the library click Listener so that the OnClickListener created with id 1 routes its
 * clicks back into _internalCallbackOnClick on this object.
 */
public class BookExpandListGroupBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views reached only by id, so
     * mapBindings finds every view through its binding tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    private final TextView platformNameText;
    private final TextView recordCountText;
    private final TextView totalPrincipalText;
    private final TextView expectedRevenueText;
    private final TextView annualYieldText;
    private final ImageView expandIcon;
    /**
     * Only platformLogo and toggleArea are public, so callers can reach these two views directly;
     * the other views are reachable only through this binding's updates.
     */
    public final PlatformLogoView platformLogo;
    public final View toggleArea;
    // variables
    private com.peldator.main.finance.p2p.PlatformItemViewModel viewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /* dirty flags
        0x1: viewModel
        0x2: viewModel record and book
        0x4: viewModel count
        0x8: viewModel platform
        0x10: viewModel expandGroup
        0x20: listeners and initial binding
    */
    private long mDirtyFlags = -1L;

    /**
     * Passes 1 to the superclass as the number of observed objects, which matches the single
     * registration slot 0 used by setViewModel. It then takes the nine tagged views out of the
     * array mapBindings returns, indexed by their tag number.
     */
    public BookExpandListGroupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.toggleArea = (View) bindings[8];
        // Each view's binding tag is cleared right after the view is captured, and the same is
        // done for every view below.
        this.toggleArea.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.platformNameText = (TextView) bindings[2];
        this.platformNameText.setTag(null);
        this.recordCountText = (TextView) bindings[3];
        this.recordCountText.setTag(null);
        this.totalPrincipalText = (TextView) bindings[4];
        this.totalPrincipalText.setTag(null);
        this.expectedRevenueText = (TextView) bindings[5];
        this.expectedRevenueText.setTag(null);
        this.annualYieldText = (TextView) bindings[6];
        this.annualYieldText.setTag(null);
        this.expandIcon = (ImageView) bindings[7];
        this.expandIcon.setTag(null);
        this.platformLogo = (PlatformLogoView) bindings[1];
        this.platformLogo.setTag(null);
        // Links this binding to the root view so that library lookups such as
        // DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets mDirtyFlags to 0x20 and queues the first pass, which attaches the click listener.
        // Because 0x20 lies in every refresh mask, that pass also fills every view, even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns the bits rather than ORing them, because 0x20 alone already reaches
                // every branch of executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a refresh is still waiting for executeBindings to take and
            // clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 250 belongs to this layout; any other id returns false so that the
            // caller can tell the variable was not accepted.
            switch (variableId) {
                case 250 :
                    // A value of any other type throws ClassCastException at this cast.
                    setViewModel((com.peldator.main.finance.p2p.PlatformItemViewModel) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.peldator.main.finance.p2p.PlatformItemViewModel viewModel) {
        // Registers the new view model in observed slot 0, replacing whatever that slot held, so
        // that its property notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 lies in every refresh mask, so a new view model redraws every bound view.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners observing this binding that variable 250 changed, then queues the rebind
        // that applies it.
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public com.peldator.main.finance.p2p.PlatformItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; a notification from any other slot returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.peldator.main.finance.p2p.PlatformItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.peldator.main.finance.p2p.PlatformItemViewModel viewModel, int fieldId) {
        // Maps each property id to the dirty bit whose mask in executeBindings reads that
        // property, and field id 0 sets 0x1 to redraw everything. For example, id 37 sets 0x4, and
        // 0x4 meets only mask 0x25, so only the bracketed count text is rebuilt. Unknown ids
        // return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 37: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 64: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 152: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 169: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a change that arrives while
        // views are being set adds fresh bits for a later pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InVestPrjRecord viewModelRecord = null;
        double platformAnnualYield = 0.0;
        com.peldator.main.finance.p2p.PlatformItemViewModel viewModel = this.viewModel;
        double platformTotalpPincipal = 0.0;
        AccountBook viewModelBook = null;
        String recordPlatformName = null;
        double platformExpectedrevenue = 0.0;
        String recordCountString;
        String annualYieldString;
        String expectedRevenueString;
        String totalPrincipalString;
        Drawable expandIconDrawable;

        // 0x3f covers all six bits; if none is set, every value stays null and no view below is
        // touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x23 is 0x20 | 0x2 | 0x1, so this runs on the initial pass, for a new view model, or
            // for a record/book change (field id 169).
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.record and viewModel.book
                    viewModelRecord = viewModel.getRecord();
                    viewModelBook = viewModel.getBook();
                }
                // The name stays null when the view model or its record is null, which clears the
                // text.
                if (viewModelRecord != null) {
                    // read viewModel.record.platformname
                    recordPlatformName = viewModelRecord.getPlatformname();
                }
            }
            // 0x29 is 0x20 | 0x8 | 0x1, so the platform figures refresh on the initial pass, for a
            // new view model, or for a platform change (field id 152).
            if ((dirtyFlags & 0x29L) != 0) {
                InVestPlatfromLocalSort platform;
                if (viewModel != null) {
                    // read viewModel.platform
                    platform = viewModel.getPlatform();
                } else {
                    platform = null;
                }
                // A missing platform leaves all three figures at 0.0, so they are still formatted
                // and shown rather than blanked.
                if (platform != null) {
                    platformAnnualYield = platform.getmAnnualYield();
                    platformTotalpPincipal = platform.getTotalpPincipal();
                    platformExpectedrevenue = platform.getExpectedrevenue();
                }
                String annualYield = com.peldator.util.NumberFormatUtil.formatTwoDecimalsTrimmed(platformAnnualYield);
                totalPrincipalString = com.peldator.util.NumberFormatUtil.formatTwoDecimalsTrimmed(platformTotalpPincipal);
                expectedRevenueString = com.peldator.util.NumberFormatUtil.formatTwoDecimalsTrimmed(platformExpectedrevenue);
                // Only the yield has the percent_symbol string resource appended to its formatted
                // value.
                annualYieldString = annualYield + getRoot().getResources().getString(R.string.percent_symbol);
            } else {
                annualYieldString = null;
                expectedRevenueString = null;
                totalPrincipalString = null;
            }
            // 0x31 is 0x20 | 0x10 | 0x1, so this covers an expandGroup change (field id 64); a
            // null view model counts as not expanded and gets icon_zhankai.
            if ((dirtyFlags & 0x31L) != 0) {
                boolean viewModelExpandGroup;
                if (viewModel != null) {
                    // read viewModel.expandGroup
                    viewModelExpandGroup = viewModel.isExpandGroup();
                } else {
                    viewModelExpandGroup = false;
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelExpandGroup) {dirtyFlags |= 0x80L;}
                    else {dirtyFlags |= 0x40L;}
                }
                // read viewModel.expandGroup ? R.drawable.icon_shouqi : R.drawable.icon_zhankai
                expandIconDrawable = viewModelExpandGroup ? getDrawableFromResource(getRoot(), R.drawable.icon_shouqi) : getDrawableFromResource(getRoot(), R.drawable.icon_zhankai);
            } else {
                expandIconDrawable = null;
            }
            // 0x25 is 0x20 | 0x4 | 0x1. A null view model yields a count of 0, so the text still
            // shows the brackets around "0".
            if ((dirtyFlags & 0x25L) != 0) {
                // read @string/left_bracket + viewModel.count + @string/record_count + @string/right_bracket
                String viewModelCount = String.valueOf(viewModel != null ? viewModel.getCount() : 0);
                String withLeftBracket = getRoot().getResources().getString(R.string.left_bracket) + viewModelCount;
                String withRecordCount = withLeftBracket + getRoot().getResources().getString(R.string.record_count);
                recordCountString = withRecordCount + getRoot().getResources().getString(R.string.right_bracket);
            } else {
                recordCountString = null;
            }
        } else {
            annualYieldString = null;
            expectedRevenueString = null;
            totalPrincipalString = null;
            expandIconDrawable = null;
            recordPlatformName = null;
            recordCountString = null;
            viewModelBook = null;
            viewModelRecord = null;
        }
        // The listener is attached only on passes that carry 0x20, that is, from invalidateAll;
        // the callback object never changes, so other passes skip this.
        if ((dirtyFlags & 0x20L) != 0) {
                this.toggleArea.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.platformNameText, recordPlatformName);
            // The logo receives the record and book exactly as they were read, and either may be
            // null when the view model or its record is missing.
            com.peldator.main.finance.p2p.PlatformItemViewModel.bindPlatformLogo(this.platformLogo, viewModelRecord, viewModelBook);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recordCountText, recordCountString);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrincipalText, totalPrincipalString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expectedRevenueText, expectedRevenueString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.annualYieldText, annualYieldString);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The icon swaps between the two drawables each time expandGroup flips, because a
            // field-id-64 change meets this mask and no other.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.expandIcon, expandIconDrawable);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.peldator.main.finance.p2p.PlatformItemViewModel viewModel = this.viewModel;
        // sourceId is not checked because mCallback1 is the only callback. The field is copied to
        // a local first, so the null check and the call see the same object even if setViewModel
        // runs in between.
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a click does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.openPlatformStatistics();
        }
    }

    /**
     * These overloads use the process-wide default DataBindingComponent.
     */
    public static BookExpandListGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BookExpandListGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for the row layout, and the cast relies on
        // that layout producing this class.
        return (BookExpandListGroupBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.p2p_book_expand_list_group_layout, root, attachToRoot, bindingComponent);
    }
    public static BookExpandListGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BookExpandListGroupBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the new root through bind.
        return bind(inflater.inflate(R.layout.p2p_book_expand_list_group_layout, null, false), bindingComponent);
    }
    public static BookExpandListGroupBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BookExpandListGroupBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's marker string. A view inflated from another
        // layout, or an untagged one, fails here with RuntimeException before the constructor
        // casts its tagged views.
        if (!"layout/p2p_book_expand_list_group_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookExpandListGroupBinding(bindingComponent, view);
    }
}
