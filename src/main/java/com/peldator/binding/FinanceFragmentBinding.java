/*
 * Binds the finance screen's layout to a BookHeaderViewModel presenter. The constructor maps
 * thirteen views. After that, setPresenter and the presenter's own property notifications set bits
 * in mDirtyFlags, and executeBindings() turns the pending bits into visibility, text and animation
 * updates on the header views. Each presenter property has its own bit, so a change re-applies
 * only the views that read it, while 0x1 (presenter replaced) and 0x200 (invalidateAll) re-apply
 * all of them. Clicks on three views come back through _internalCallbackOnClick(int, View), which
 * forwards them to whichever presenter is set at click time. Instances are made through the static
 * inflate and bind methods.
 */
package com.peldator.binding;

import com.peldator.R;
import com.peldator.main.finance.BookHeaderViewModel;

public class FinanceFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns; these three views are found by id
     * at slots 10–12 and get no bound values or listeners in this class.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.finance_view_pager, 10);
        sViewsWithIds.put(R.id.finance_book_setting_btn, 11);
        sViewsWithIds.put(R.id.finance_indicator, 12);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll() replaces this with 0x200 before the
     * first apply.
     */
    private long mDirtyFlags = -1;
    
    public final com.peldator.views.IconFontView addBookButton;
    
    public final com.peldator.views.SpringIndicator springIndicator;
    
    public final android.support.v4.view.ViewPager viewPager;
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.RelativeLayout bookSettingLayout;
    private final com.peldator.views.IconFontView settingButton;
    private final android.widget.RelativeLayout addBookLayout;
    private final android.widget.ImageView addBookIcon;
    private final android.widget.LinearLayout headerLayout;
    private final android.widget.ImageView arrowIcon;
    private final android.widget.TextView titleText;
    private final android.widget.LinearLayout pagerEmptyLayout;
    public final com.peldator.views.PageTitleIndicator bookIndicator;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Null until setPresenter is called; executeBindings() then falls back to defaults and click
     * handling skips the call.
     */
    private BookHeaderViewModel presenter;
    private final android.view.View.OnClickListener mCallback3;
    
    public FinanceFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one observed slot, local field id 0, which setPresenter fills through
        // updateRegistration and onFieldChange(int, Object, int) dispatches on.
        super(bindingComponent, root, 1);
        // Returns 13 slots with the root FrameLayout at slot 0; each cast below must match the
        // view type the layout has at that slot, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.addBookButton = (com.peldator.views.IconFontView) bindings[11];
        this.springIndicator = (com.peldator.views.SpringIndicator) bindings[12];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[10];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Only the tag-bound views at slots 0–9 have their tags cleared after mapping; slots 10–12
        // are left as they are.
        this.rootLayout.setTag(null);
        this.bookSettingLayout = (android.widget.RelativeLayout) bindings[1];
        this.bookSettingLayout.setTag(null);
        this.settingButton = (com.peldator.views.IconFontView) bindings[2];
        this.settingButton.setTag(null);
        this.addBookLayout = (android.widget.RelativeLayout) bindings[3];
        this.addBookLayout.setTag(null);
        this.addBookIcon = (android.widget.ImageView) bindings[4];
        this.addBookIcon.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[5];
        this.headerLayout.setTag(null);
        this.arrowIcon = (android.widget.ImageView) bindings[6];
        this.arrowIcon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[7];
        this.titleText.setTag(null);
        this.pagerEmptyLayout = (android.widget.LinearLayout) bindings[9];
        this.pagerEmptyLayout.setTag(null);
        this.bookIndicator = (com.peldator.views.PageTitleIndicator) bindings[8];
        this.bookIndicator.setTag(null);
        // Stores this binding on the root view so the library can look it up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Each callback's id picks its case in _internalCallbackOnClick(int, View): 1 is the settings button, 2 the
        // add-book layout, 3 the empty-pager layout.
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after the three callbacks exist, because the pass it schedules attaches them under
        // bit 0x200.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 lies in every apply mask in executeBindings(), so the next pass recomputes
            // every bound value and re-attaches the click listeners.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setPresenter, property change or invalidateAll() until
            // executeBindings() takes the flags and zeroes them.
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 157 belongs to this layout; any other id leaves the state untouched and
        // returns false, and a value that is not a BookHeaderViewModel fails the cast.
        switch (variableId) {
            case 157 :
                setPresenter((BookHeaderViewModel) variable); break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * Sets 0x1, which every apply mask in executeBindings() contains, so a new or null presenter refreshes every
     * bound view. The 157 sent to notifyPropertyChanged is the same id setVariable(int, Object) accepts.
     */
    public void setPresenter(BookHeaderViewModel presenter) {
        // Moves the observation in slot 0 to the new presenter, so its property notifications, and
        // no longer the old one's, reach onPresenterChange.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    public BookHeaderViewModel getPresenter() {
        return presenter;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; the boolean result tells the base class whether the
        // change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onPresenterChange((BookHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPresenterChange(BookHeaderViewModel presenter, int fieldId) {
        // Each recognised field id sets one bit, and that bit falls in the apply mask of just one
        // view group. For example, id 97 sets 0x2, which matches 0x203 and updates
        // bookSettingLayout, but misses 0x205 through 0x301. Id 0 sets 0x1, which every mask
        // contains, so all views update. Unknown ids return false and schedule nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 97: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // By the masks in executeBindings(), id 94 drives settingButton, 96 addBookLayout, 206
            // addBookIcon, 222 headerLayout and bookIndicator, 220 the arrowIcon animation, 221
            // titleText and 200 pagerEmptyLayout.
            case 94: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 96: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 206: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 222: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 220: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 221: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 200: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock before any view is touched. A change that
        // arrives during the apply therefore sets fresh bits for a later pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when a value is not recomputed or the presenter is null: hide flags
        // read false so their views end up VISIBLE, show flags read false so theirs end up GONE,
        // and the title is null.
        int settingButtonVisibility = 0;
        int addBookLayoutVisibility = 0;
        BookHeaderViewModel presenter = this.presenter;
        java.lang.String presenterTitle = null;
        int addBookIconVisibility = 0;
        int pagerEmptyVisibility = 0;
        int bookSettingVisibility = 0;
        int headerVisibility = 0;
        int titleIndicatorVisibility = 0;
        boolean presenterExpanded = false;
    
        // 0x3ff is the union of bits 0x1 through 0x200, so any pending change enters the compute
        // block.
        if ((dirtyFlags & 0x3ffL) != 0) {
    
            // Each mask is 0x201 plus one property bit, so 0x203 fires on a presenter replacement,
            // on invalidateAll(), or on field id 97.
            if ((dirtyFlags & 0x203L) != 0) {
                // isHideTitle() returning true makes bookSettingLayout GONE; false, or a null
                // presenter, makes it VISIBLE.
                boolean presenterBookSettingHidden = (presenter != null) ? presenter.isHideTitle() : false;
                if((dirtyFlags & 0x203L) != 0) {
                    if(presenterBookSettingHidden) {
                            dirtyFlags |= 0x80000L;
                    } else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                bookSettingVisibility = (presenterBookSettingHidden) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x209L) != 0) {
                // isHideSet() decides addBookLayout's visibility and is read only when 0x8, 0x1 or
                // 0x200 is pending.
                boolean presenterAddBookHidden = (presenter != null) ? presenter.isHideSet() : false;
                if((dirtyFlags & 0x209L) != 0) {
                    if(presenterAddBookHidden) {
                            dirtyFlags |= 0x200000L;
                    } else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                addBookLayoutVisibility = (presenterAddBookHidden) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x281L) != 0) {
                // A null presenter yields a null title, which setText applies to titleText as is.
                presenterTitle = ((presenter != null) ? presenter.getSyncText() : null);
            }
            if ((dirtyFlags & 0x301L) != 0) {
                // pagerEmptyLayout becomes VISIBLE only when isShowLoginTip() is true, so a null
                // presenter hides it.
                boolean presenterPagerEmptyShown = (presenter != null) ? presenter.isShowLoginTip() : false;
                if((dirtyFlags & 0x301L) != 0) {
                    if(presenterPagerEmptyShown) {
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                pagerEmptyVisibility = presenterPagerEmptyShown ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x241L) != 0) {
                presenterExpanded = presenter != null ? presenter.isSyncAnim() : false;
            }
            if ((dirtyFlags & 0x205L) != 0) {
                // isHideAdd() decides settingButton's visibility and is read only when 0x4, 0x1 or
                // 0x200 is pending.
                boolean presenterSettingButtonHidden = (presenter != null) ? presenter.isHideAdd() : false;
                if((dirtyFlags & 0x205L) != 0) {
                    if(presenterSettingButtonHidden) {
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                settingButtonVisibility = (presenterSettingButtonHidden) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x211L) != 0) {
                // addBookIcon becomes VISIBLE only when isShowRedDot() is true; a null presenter
                // leaves it GONE.
                boolean presenterAddBookIconShown = (presenter != null) ? presenter.isShowRedDot() : false;
                if((dirtyFlags & 0x211L) != 0) {
                    if(presenterAddBookIconShown) {
                            dirtyFlags |= 0x800000L;
                    } else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                addBookIconVisibility = presenterAddBookIconShown ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x221L) != 0) {
                // isSyncing() true shows headerLayout and hides bookIndicator; false, or a null
                // presenter, does the reverse.
                boolean presenterHeaderShown = (presenter != null) ? presenter.isSyncing() : false;
                if((dirtyFlags & 0x221L) != 0) {
                    if(presenterHeaderShown) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    } else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }
    
                // the header and the title indicator are shown alternately
                headerVisibility = presenterHeaderShown ? android.view.View.VISIBLE : android.view.View.GONE;
                titleIndicatorVisibility = presenterHeaderShown ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x203L) != 0) {
            this.bookSettingLayout.setVisibility(bookSettingVisibility);
        }
        // Listeners are attached only on passes with 0x200, that is the first one and those after
        // invalidateAll(). Replacing the presenter does not re-attach them, since the callbacks
        // read the presenter field at click time.
        if ((dirtyFlags & 0x200L) != 0) {
            this.settingButton.setOnClickListener(mCallback1);
            this.addBookLayout.setOnClickListener(mCallback2);
            this.pagerEmptyLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            this.settingButton.setVisibility(settingButtonVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.addBookLayout.setVisibility(addBookLayoutVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.addBookIcon.setVisibility(addBookIconVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.headerLayout.setVisibility(headerVisibility);
            this.bookIndicator.setVisibility(titleIndicatorVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // The static adapter on BookHeaderViewModel gets arrowIcon and isSyncAnim(), or false
            // for a null presenter. It runs on every pass with 0x40, 0x1 or 0x200 pending, even if
            // the value is unchanged.
            com.peldator.main.finance.BookHeaderViewModel.setAnimation(this.arrowIcon, presenterExpanded);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, presenterTitle);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.pagerEmptyLayout.setVisibility(pagerEmptyVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int __internalId, android.view.View callbackArg) {
        // The presenter is copied to a local so the null check and the call use the same
        // reference; a click while it is null is dropped, and ids other than 1–3 do nothing.
        switch(__internalId) {
            case 3: {
                com.peldator.main.finance.BookHeaderViewModel presenter = this.presenter;
                boolean presenterNotNull = (presenter != null);
                if (presenterNotNull) {
                    presenter.gotoLogin();
                }
                break;
            }
            case 2: {
                com.peldator.main.finance.BookHeaderViewModel presenter = this.presenter;
                boolean presenterNotNull = (presenter != null);
                if (presenterNotNull) {
                    presenter.openAddRecord();
                }
                break;
            }
            case 1: {
                com.peldator.main.finance.BookHeaderViewModel presenter = this.presenter;
                boolean presenterNotNull = (presenter != null);
                if (presenterNotNull) {
                    presenter.openCustomData();
                }
                break;
            }
        }
    }
    public static FinanceFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent; attachToRoot decides whether the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FinanceFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FinanceFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_finance, root, attachToRoot, bindingComponent);
    }
    public static FinanceFragmentBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates fragment_finance with no parent and unattached, then passes the view to
        // bind(View, DataBindingComponent).
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FinanceFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_finance, null, false), bindingComponent);
    }
    public static FinanceFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FinanceFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not fragment_finance's root tag, so a view from another
        // layout fails here rather than in the constructor's casts.
        if (!"layout/fragment_finance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FinanceFragmentBinding(bindingComponent, view);
    }
}
