/*
 * Binds one row of a fund value history list to a FundValueViewModel. The row shows a date, a
 * value, a signed percentage colored by its sign, and a background chosen by the row's even flag.
 * The view model is observed in slot 0. Property ids 62, 52, 245 and 106 set bits 0x2 through
 * 0x10; id 0 and a new view model set 0x1; invalidateAll sets 0x20. executeBindings snapshots
 * these bits and recomputes and writes only the parts whose mask, 0x21 plus one property bit, is
 * hit.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.fund.FundValueViewModel;
import com.peldator.util.NumberFormatUtil;

public class FundValueHistoriesItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView secondaryView;
    private final TextView primaryView;
    private final TextView percentView;
    // variables
    private FundValueViewModel viewModel;

    /**
     * One observable slot and four mapped views. The root LinearLayout at index 0 is also written,
     * through its background, so it must stay a bound view.
     */
    public FundValueHistoriesItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryView = (TextView) bindings[1];
        this.secondaryView.setTag(null);
        this.primaryView = (TextView) bindings[2];
        this.primaryView.setTag(null);
        this.percentView = (TextView) bindings[3];
        this.percentView.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial flags with 0x20. That bit is in all four masks, so
                // every part is redrawn on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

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
        boolean variableSet = true;
        switch(variableId) {
            // Only id 250 reaches setViewModel. Other ids return false, meaning the layout has no
            // such variable.
            case 250 :
                setViewModel((com.peldator.main.finance.fund.FundValueViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(FundValueViewModel viewModel) {
        // Moves the change listener to the new view model before storing it, so a recycled row
        // stops reacting to its previous item.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public FundValueViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Other slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FundValueViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FundValueViewModel OldViewModel, int fieldId) {
        // 62 sets 0x2 for the background from isEven, 52 sets 0x4 for the date, 245 sets 0x8 for
        // the value, and 106 sets 0x10 for the percent from getIncrease. Id 0 sets 0x1, which
        // reaches all four. Unknown ids return false.
        switch (fieldId) {
            case 62 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 52 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            case 245 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
            case 106 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
            case 0:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change during the writes is kept for
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String value = null;
        FundValueViewModel viewModel = this.viewModel;
        float viewModelPercent = 0f;
        int percentTextColor;
        java.lang.String valueOfViewModelPercent;
        int viewModelEvenViewRootLayoutBackgroundColorColorappMainBackgroundColorRViewRootLayoutBackgroundColorColorwhiteR;
        java.lang.String date;
        // 0x3f covers all six tracked bits. The inner tests then narrow the work to the parts
        // whose own bit, 0x1 or 0x20 is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            // When a mask is hit but the view model is null, the result is null, and the matching
            // view is cleared at the end.
            if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                value = viewModel.getValue();
            } else {
                value = null;
            }
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                date = viewModel.getDate();
            } else {
                date = null;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // A null view model keeps viewModelPercent at 0f. Since 0 >= 0, it still takes
                    // the red branch.
                    viewModelPercent = viewModel.getIncrease();
                }
                java.lang.String formattedPercent = NumberFormatUtil.formatSignedFloat(viewModelPercent);
                boolean floatDataViewModelPercentIsProfit = viewModelPercent >= 0.0f;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (floatDataViewModelPercentIsProfit) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // The percent_symbol string is appended to formatSignedFloat's result. For
                // example, an increase of -1.5f gets fund_color_green and its formatted value
                // followed by the symbol.
                valueOfViewModelPercent = (formattedPercent + getRoot().getResources().getString(R.string.percent_symbol));
                percentTextColor = floatDataViewModelPercentIsProfit ? getColorFromResource(getRoot(), R.color.fund_color_red)
                        : getColorFromResource(getRoot(), R.color.fund_color_green);
            } else {
                percentTextColor = 0;
                valueOfViewModelPercent = null;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                boolean viewModelEven;
                if (viewModel != null) {
                    viewModelEven = viewModel.isEven();
                } else {
                    viewModelEven = false;
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    if (viewModelEven) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Rows whose isEven is true get app_main_background_color. Other rows, and a null
                // view model, get white.
                viewModelEvenViewRootLayoutBackgroundColorColorappMainBackgroundColorRViewRootLayoutBackgroundColorColorwhiteR = viewModelEven
                        ? getColorFromResource(getRoot(), R.color.app_main_background_color)
                        : getColorFromResource(getRoot(), R.color.white);
            } else {
                viewModelEvenViewRootLayoutBackgroundColorColorappMainBackgroundColorRViewRootLayoutBackgroundColorColorwhiteR = 0;
            }
        } else {
            // No tracked bit is set, so none of these defaults reach a view. value keeps its null
            // initializer.
            date = null;
            percentTextColor = 0;
            valueOfViewModelPercent = null;
            viewModelEvenViewRootLayoutBackgroundColorColorappMainBackgroundColorRViewRootLayoutBackgroundColorColorwhiteR = 0;
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Converters.convertColorToDrawable wraps the color int in a drawable, because
            // ViewBindingAdapter.setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(viewModelEvenViewRootLayoutBackgroundColorColorappMainBackgroundColorRViewRootLayoutBackgroundColorColorwhiteR));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryView, date);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.primaryView, value);
        }
        // Text and color are written under the same mask, so the color always matches the sign of
        // the shown percentage.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.percentView, valueOfViewModelPercent);
            this.percentView.setTextColor(percentTextColor);
        }
    }

    /**
     * Uses the default component. The four-argument form lets DataBindingUtil.inflate create this
     * binding for the root.
     */
    public static FundValueHistoriesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FundValueHistoriesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FundValueHistoriesItemBinding) DataBindingUtil.inflate(inflater, R.layout.fund_value_histories_item, root, attachToRoot, bindingComponent);
    }

    public static FundValueHistoriesItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FundValueHistoriesItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is passed, so parent-dependent layout parameters of the root are not applied
        // before binding.
        return bind(inflater.inflate(R.layout.fund_value_histories_item, null, false), bindingComponent);
    }

    public static FundValueHistoriesItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FundValueHistoriesItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal the one the data binding build sets on this layout's root. Any other
        // view throws RuntimeException before the constructor runs.
        if (!"layout/fund_value_histories_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundValueHistoriesItemBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
