/*
 * Binds the fund book header layout to an InvestBookViewModel. The header text's visibility
 * follows isShowRemind(), the divider's alpha follows getTitleAlpha(), and a tap on the header
 * text calls openAddInvest(). setViewModel and the view model's property notifications set bits in
 * mDirtyFlags, and executeBindings() applies only the values whose bits are pending. The list view
 * is a public field found by id that carries no bindings.
 */
package com.peldator.binding;

import com.peldator.R;
import com.peldator.main.finance.InvestBookViewModel;

public class FundBookFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // bookListView, at slot 3, is found by id; the other three views are tag-bound.
        sViewsWithIds.put(R.id.current_listview, 3);
    }

    private long mDirtyFlags = -1;
    
    private final android.widget.RelativeLayout headerLayout;
    private final android.widget.TextView headerText;
    private final android.view.View headerDivider;
    public final com.peldator.views.ParallaxScollListView bookListView;
    /**
     * The only callback, built with id 1; _internalCallbackOnClick(int, View) does not look at the
     * id.
     */
    private final android.view.View.OnClickListener mCallback;
    private InvestBookViewModel viewModel;
    
    public FundBookFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one observed slot, local field id 0, which setViewModel fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot 0 is the root RelativeLayout; each cast must match the layout's view type at its
        // slot.
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.headerText = (android.widget.TextView) bindings[1];
        this.headerText.setTag(null);
        this.headerDivider = (android.view.View) bindings[2];
        this.headerDivider.setTag(null);
        this.bookListView = (com.peldator.views.ParallaxScollListView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both apply masks, 0xb and 0xd, and is the only bit that attaches the
            // click listener, so the next pass does everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setViewModel, recognised property change or invalidateAll() until
            // executeBindings() zeroes the flags.
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 250 belongs to this layout; other ids return false, and a value that is
        // not an InvestBookViewModel fails the cast.
        switch (variableId) {
            case 250 :
                setViewModel((InvestBookViewModel) variable); break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(InvestBookViewModel viewModel) {
        // Moves the observation in slot 0 to the new view model so its notifications reach
        // onViewModelChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public InvestBookViewModel getViewModel() {
        return viewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((InvestBookViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(InvestBookViewModel viewModel, int fieldId) {
        // Id 0 sets 0x1, which both masks contain. Id 207 sets 0x2, which only 0xb contains, so it
        // updates headerText visibility. Id 229 sets 0x4, which only 0xd contains, so it updates
        // the divider alpha. Other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 207: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 229: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock so a change during the pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelAlpha = 0;
        int headerTextVisibility = 0;
        com.peldator.main.finance.InvestBookViewModel viewModel = this.viewModel;
    
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is 0x8|0x4|0x1 for alpha and 0xb is 0x8|0x2|0x1 for visibility. With only
                // 0x4 pending, 0x4 & 0xd = 0x4 re-reads getTitleAlpha(), while 0x4 & 0xb = 0 skips
                // isShowRemind().
                if ((dirtyFlags & 0xdL) != 0) {
                    // A null viewModel gives alpha 0.0, a fully transparent divider.
                    viewModelAlpha = ((viewModel != null) ? viewModel.getTitleAlpha() : 0.0f);
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    // A null viewModel gives false, so headerText ends up GONE.
                    boolean viewModelHeaderTextVisible = ((viewModel != null) ? viewModel.isShowRemind() : false);
                    if((dirtyFlags & 0xbL) != 0) {
                        if(viewModelHeaderTextVisible) {
                                dirtyFlags |= 0x20L;
                        } else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    headerTextVisibility = (viewModelHeaderTextVisible ? android.view.View.VISIBLE : android.view.View.GONE);
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on passes with 0x8, that is the first and those after invalidateAll();
            // it reads the viewModel field at tap time, so replacing the view model needs no
            // re-attach.
            this.headerText.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.headerText.setVisibility(headerTextVisibility);
        }
        // View.setAlpha needs API level 11
        if ((dirtyFlags & 0xdL) != 0 && getBuildSdkInt() >= 11) {
            // Below API level 11 this line is skipped and the divider keeps whatever alpha it
            // already had.
            this.headerDivider.setAlpha(viewModelAlpha);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int __internalId, android.view.View callbackArg) {
            // viewModel
            InvestBookViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null ? 1 : 0
            int viewModelJavaLangObjectNull1 = 0;
    
            viewModelJavaLangObjectNull = (viewModel) != (null);
            viewModelJavaLangObjectNull1 = ((viewModelJavaLangObjectNull) ? (1) : (0));
    
    
            // A tap while viewModel is null is dropped; the field is copied to a local so the
            // check and the call use the same reference.
            if (viewModelJavaLangObjectNull1 != 0) {
                viewModel.openAddInvest();
            }
    }
    public static FundBookFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent; attachToRoot decides whether the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBookFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundBookFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_fund_book, root, attachToRoot, bindingComponent);
    }
    public static FundBookFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBookFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_fund_book with no parent and unattached, then binds it.
        return bind(inflater.inflate(R.layout.fragment_fund_book, null, false), bindingComponent);
    }
    public static FundBookFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBookFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries fragment_fund_book's root tag, so a view from another
        // layout is refused before the constructor's casts.
        if (!"layout/fragment_fund_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundBookFragmentBinding(bindingComponent, view);
    }
}
