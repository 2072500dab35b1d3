/*
 * Drives a title bar from an AddInvestTitleViewModel: a title text, a sort label whose visibility
 * and arrow drawable follow the model, a right-hand text button, and a clickable sort row. Each
 * model property change sets its own dirty bit, and executeBindings reads only the properties
 * whose mask contains a set bit before writing the matching views. Back and right-button clicks go
 * through numbered listeners into _internalCallbackOnClick. Sort-row clicks go through a reused
 * TitleClickListener that passes them to the model's onTitleClick. The content frame and title
 * layout are exposed as public fields and are not bound to the model.
 */
package com.peldator.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.peldator.R;
import com.peldator.main.finance.AddInvestTitleViewModel;
import com.peldator.views.IconFontView;

/**
 * Binds the finance record title bar to an AddInvestTitleViewModel. Dirty bits: 0x1 view model
 * replaced or field 0, 0x2 field 225 (title), 0x4 field 123 (open menu), 0x8 field 230 (title
 * clickable), 0x10 field 179 (right button text), 0x20 field 209 (show right button), 0x40 full
 * pass set by invalidateAll().
 */
public class ActivityFinanceRecordBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Two views are captured by id rather than by binding tag: record_title into slot 6 and
     * content_framelayout into slot 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.record_title, 6);
        sViewsWithIds.put(R.id.content_framelayout, 7);
    }

    /**
     * Not bound to the model; it is public so callers can reach the frame directly.
     */
    public final FrameLayout contentFrame;
    public final RelativeLayout titleLayout;
    private AddInvestTitleViewModel viewModel;
    private long dirtyFlags = -1;
    private final android.widget.LinearLayout sortLayout;
    private final IconFontView backIcon;
    private final android.widget.LinearLayout sortRow;
    private final android.widget.TextView dateText;
    private final android.widget.TextView sortLabel;
    private final android.widget.TextView countText;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener1;
    /**
     * Created lazily on the first pass with a non-null view model, then reused and rebound to each
     * new one.
     */
    private TitleClickListener titleClickListener;

    public ActivityFinanceRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one observed slot, slot 0, for the view model.
        super(bindingComponent, root, 1);

        // Of the 8 slots, 0 to 5 are bound views and 6 and 7 are the id-captured views from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) bindings[7];
        this.sortLayout = (android.widget.LinearLayout) bindings[0];
        this.sortLayout.setTag(null);
        this.backIcon = (IconFontView) bindings[1];
        this.backIcon.setTag(null);
        this.sortRow = (android.widget.LinearLayout) bindings[2];
        this.sortRow.setTag(null);
        this.dateText = (android.widget.TextView) bindings[3];
        this.dateText.setTag(null);
        this.sortLabel = (android.widget.TextView) bindings[4];
        this.sortLabel.setTag(null);
        this.countText = (android.widget.TextView) bindings[5];
        this.countText.setTag(null);
        // Views captured by id, this one and contentFrame, keep their tags, unlike the bound views
        // above.
        this.titleLayout = (RelativeLayout) bindings[6];
        setRootTag(root);
        this.clickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x40 is in every mask used in executeBindings(). A full pass therefore refreshes every view and attaches
     * the backIcon and countText click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 250 is the view model's variable id; other ids are rejected with false.
            case 250:
                setViewModel((AddInvestTitleViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddInvestTitleViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x1 is in every value mask in executeBindings, so a new view model refreshes every
            // view. The backIcon and countText click listeners, which need 0x40, stay as they are.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    public AddInvestTitleViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0 :
                result = onFinanceFieldChanged((AddInvestTitleViewModel) object, fieldId);
                break;
        }
        return result;
    }

    /**
     * Each recognised field id sets exactly one bit; any other id returns false and requests no
     * rebind.
     */
    private boolean onFinanceFieldChanged(AddInvestTitleViewModel FinanceObj, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                break;
            }
            case 123: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                break;
            }
            case 225: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                break;
            }
            case 230: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                break;
            }
            case 179: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                break;
            }
            case 209: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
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
            // Taking and clearing the bits under one lock keeps any change reported mid-pass for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable drawableOpenMenuViewBackgroundDrawableViewBackgroundDrawableViewBackgroundDrawableViewBackgroundDrawable = null;
        com.peldator.main.finance.AddInvestTitleViewModel viewModel = this.viewModel;
        int visibilityTitleClickableVISIBLEGONE = 0;
        java.lang.String rightBtnTextViewModel = null;
        boolean openMenuViewModel = false;
        boolean booleanShowRightBtnViewModel = false;
        TitleClickListener dateTextAndroidViewViewOnClickAddInvestTitleViewModelTitleClickListener = null;
        java.lang.String titleViewModel = null;
        int visibilityShowRightBtnVISIBLEGONE = 0;
        boolean booleanTitleClickableViewModel = false;

        // Each mask is 0x40 (full pass) plus 0x1 (new view model) plus one property bit. For
        // example, a change to field 179 sets 0x10, which only 0x51 contains, so only the right
        // button's text is reread and set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    rightBtnTextViewModel = viewModel.getRightBtnText();
                }
            }
            // When openMenu is true, icon_bbs_title_desc is chosen; when it is false, which
            // includes the null-model case, icon_bbs_title_asc is chosen. The result becomes
            // sortLabel's right drawable.
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    openMenuViewModel = viewModel.isOpenMenu();
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    if (openMenuViewModel) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                drawableOpenMenuViewBackgroundDrawableViewBackgroundDrawableViewBackgroundDrawableViewBackgroundDrawable = openMenuViewModel ? getDrawableFromResource(getRoot(), R.drawable.icon_bbs_title_desc) : getDrawableFromResource(getRoot(), R.drawable.icon_bbs_title_asc);
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    booleanTitleClickableViewModel = viewModel.isTitleClickable();
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (booleanTitleClickableViewModel) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // A false value, including the null-model default, hides sortLabel with GONE, so
                // it takes no layout space.
                visibilityTitleClickableVISIBLEGONE = booleanTitleClickableViewModel ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    booleanShowRightBtnViewModel = viewModel.isShowRightBtn();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (booleanShowRightBtnViewModel) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // countText follows the same rule and is shown only when isShowRightBtn is true.
                visibilityShowRightBtnVISIBLEGONE = booleanShowRightBtnViewModel ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    titleViewModel = viewModel.getTitle();
                }
            }
            // The sort row's listener depends only on which view model is bound, so it is rebuilt
            // only on a full pass or a new view model. With a null model the local stays null and
            // sortRow is left with no listener.
            if ((dirtyFlags & 0x41L) != 0) {
                if (viewModel != null) {
                    if (titleClickListener == null) {
                        titleClickListener = new TitleClickListener();
                    }
                    // bindModel returns the same listener instance, now pointing at this view
                    // model.
                    dateTextAndroidViewViewOnClickAddInvestTitleViewModelTitleClickListener = titleClickListener.bindModel(viewModel);
                }
            }
        }
        // These listeners reach the view model through this binding at click time, so they are set
        // once, whichever view model is bound.
        if ((dirtyFlags & 0x40L) != 0) {
            this.backIcon.setOnClickListener(clickListener1);
            this.countText.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.sortRow.setOnClickListener(dateTextAndroidViewViewOnClickAddInvestTitleViewModelTitleClickListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, titleViewModel);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.sortLabel, drawableOpenMenuViewBackgroundDrawableViewBackgroundDrawableViewBackgroundDrawableViewBackgroundDrawable);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.sortLabel.setVisibility(visibilityTitleClickableVISIBLEGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, rightBtnTextViewModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.countText.setVisibility(visibilityShowRightBtnVISIBLEGONE);
        }
    }

    /**
     * A click is dropped while the view model is null. Ids: 1 backIcon close, 2 countText
     * refreshCurFragment.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        switch (callbackId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldator.main.finance.AddInvestTitleViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.close();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldator.main.finance.AddInvestTitleViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.refreshCurFragment();
                }
                break;
            }
        }
    }

    public static ActivityFinanceRecordBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFinanceRecordBinding inflate(LayoutInflater inflater,
                                                       ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFinanceRecordBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.activity_finance_record, root, attachToRoot, bindingComponent);
    }

    public static ActivityFinanceRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFinanceRecordBinding inflate(LayoutInflater inflater,
                                                       android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and then binds the new root.
        return bind(inflater.inflate(R.layout.activity_finance_record, null, false), bindingComponent);
    }

    public static ActivityFinanceRecordBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFinanceRecordBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // check tag
        Object tag = view.getTag();
        // Any root whose tag is not this layout's tag is rejected with an exception.
        if (!"layout/activity_finance_record_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityFinanceRecordBinding(bindingComponent, view);
    }

    /**
     * Holds one view model and passes sortRow clicks to its onTitleClick along with the clicked
     * view. bindModel returns null for a null model, so the row can be left without a listener.
     */
    public static class TitleClickListener implements View.OnClickListener {
        private AddInvestTitleViewModel model;

        public TitleClickListener bindModel(AddInvestTitleViewModel model) {
            this.model = model;
            return this.model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // No null check here; in this binding, the listener is only attached after bindModel
            // has received a non-null view model.
            this.model.onTitleClick(arg0);
        }
    }
}
