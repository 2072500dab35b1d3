/*
 * Drives the investment analysis screen from an AnalysisViewModel and passes the same model to an
 * included FilterTimeBinding. setModel registers the model, and onChangeModel maps each property
 * id to a dirty bit. executeBindings recomputes only what those bits cover: the title and its
 * arrow, the status text, the chart toggle icon, the filter label and its arrow, and two listener
 * holders. Three fixed click callbacks call finish, toggleChart and toggleTimeFilter on the
 * current model. The included binding is invalidated, checked and executed along with this one.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.p2p.analysis.AnalysisViewModel;
import com.peldator.views.IconFontView;

public class InvestAnalysisBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * The view at index 7 holds an include at index 8 built from filter_time_layout; index 9 is
     * found by view id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FilterTimeBinding filterTimeLayout;
    public final FrameLayout investAnalysisFragment;
    private final LinearLayout root;
    private final ImageView iconView;
    private final TextView titleView;
    private final IconFontView filterIcon;
    private final TextView filterLabel;
    private final LinearLayout filterLayout;
    private final TextView statusView;
    private final FrameLayout contentFrame;
    private final View.OnClickListener filterIconListener;
    private final View.OnClickListener iconListener;
    private final View.OnClickListener labelListener;
    /**
     * Bit 1 means the model was replaced or all its properties changed, bit 2 means the included
     * layout changed, bits 4 to 128 are single model properties, and bit 256 means invalidate all.
     * Bits 512 and above are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    /**
     * Created on first use and then rebound to each new model instead of being reallocated;
     * titleListener works the same way.
     */
    private FilterStatusClickListener filterStatusListener;
    private AnalysisViewModel model;
    private TitleClickListener titleListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(7, new String[]{"filter_time_layout"}, new int[]{8}, new int[]{R.layout.filter_time_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invest_analysis_fragment, 9);
    }

    public InvestAnalysisBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 for the model and 1 for the included binding.
        super(bindingComponent, root, 2);
        // Replaced by 256 when invalidateAll runs at the end of this constructor.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.filterTimeLayout = ((FilterTimeBinding) bindings[8]);
        this.investAnalysisFragment = ((FrameLayout) bindings[9]);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.iconView = ((ImageView) bindings[1]);
        this.iconView.setTag(null);
        this.titleView = ((TextView) bindings[2]);
        this.titleView.setTag(null);
        this.filterIcon = ((IconFontView) bindings[3]);
        this.filterIcon.setTag(null);
        this.filterLabel = ((TextView) bindings[4]);
        this.filterLabel.setTag(null);
        this.filterLayout = ((LinearLayout) bindings[5]);
        this.filterLayout.setTag(null);
        this.statusView = ((TextView) bindings[6]);
        this.statusView.setTag(null);
        this.contentFrame = ((FrameLayout) bindings[7]);
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Callback ids: 2 for the chart toggle icon, 1 for the image view and 3 for the filter
        // label; _internalCallbackOnClick switches on these ids.
        this.filterIconListener = new OnClickListener(this, 2);
        this.iconListener = new OnClickListener(this, 1);
        this.labelListener = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is part of every mask in executeBindings, so the next pass rewrites all views
            // and attaches the fixed listeners.
            this.mDirtyFlags = 256L;
        }
        // The include is invalidated too, so its own views are rewritten on its next pass.
        this.filterTimeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings always runs
        // the include's bindings at its end.
        if (this.filterTimeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 113:
                setModel((AnalysisViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(AnalysisViewModel model) {
        // Moves slot 0 observation to the new model; with null, nothing is observed.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    public AnalysisViewModel getModel() {
        return this.model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((AnalysisViewModel) object, fieldId);
            case 1:
                return onChangeFilterTimeLayout((FilterTimeBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handled id returns true, so the base class schedules a rebind. The ids map to bits as
     * follows: 123 to 4, 225 to 8, 189 to 16, 193 to 32, 223 to 64 and 218 to 128, and each of
     * those bits appears in exactly one view mask below.
     */
    private boolean onChangeModel(AnalysisViewModel Model, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            case 123:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                break;
            case 189:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                break;
            case 193:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                break;
            case 218:
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }
                break;
            case 223:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                break;
            case 225:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Any change in the include sets bit 2, which no view mask tests; the rebind it causes only
     * reaches the include through the final executePendingBindings.
     */
    private boolean onChangeFilterTimeLayout(FilterTimeBinding FilterTimeLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AnalysisViewModel model = this.model;
        String modelStatus = null;
        Drawable filterDrawable = null;
        String titleCombined = null;
        String chartText = null;
        String filterDate = null;
        FilterStatusClickListener filterStatusValue;
        TitleClickListener titleListenerValue;
        Drawable titleDrawable;
        // 509 is every bit except 2, so a change in the include alone skips all of this computing.
        if ((509 & dirtyFlags) != 0) {
            // 261 is 256|4|1, which covers the arrow for the open-menu state.
            if ((261 & dirtyFlags) != 0) {
                boolean modelIsOpenMenu;
                if (model != null) {
                    modelIsOpenMenu = model.isOpenMenu();
                } else {
                    modelIsOpenMenu = false;
                }
                if ((261 & dirtyFlags) != 0) {
                    if (modelIsOpenMenu) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                // An open menu puts icon_bbs_title_desc on the right of the title and a closed one
                // puts icon_bbs_title_asc; a null model counts as closed.
                if (modelIsOpenMenu) {
                    titleDrawable = getDrawableFromResource(getRoot(), R.drawable.icon_bbs_title_desc);
                } else {
                    titleDrawable = getDrawableFromResource(getRoot(), R.drawable.icon_bbs_title_asc);
                }
            } else {
                titleDrawable = null;
            }
            // 385 is 256|128|1 for the status text, and 265 below is 256|8|1 for the title. With a
            // null model both stay null and their views are cleared.
            if ((385 & dirtyFlags) != 0 && model != null) {
                modelStatus = model.getStatus();
            }
            if ((265 & dirtyFlags) != 0 && model != null) {
                titleCombined = model.getTitle();
            }
            // 289 is 256|32|1: the filter label arrow follows getShowFilterTime, which counts as
            // false when no model is set.
            if ((289 & dirtyFlags) != 0) {
                boolean modelIsTimeFilterOpen;
                if (model != null) {
                    modelIsTimeFilterOpen = model.getShowFilterTime();
                } else {
                    modelIsTimeFilterOpen = false;
                }
                if ((289 & dirtyFlags) != 0) {
                    if (modelIsTimeFilterOpen) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if (modelIsTimeFilterOpen) {
                    filterDrawable = getDrawableFromResource(getRoot(), R.drawable.icon_shouqi);
                } else {
                    filterDrawable = getDrawableFromResource(getRoot(), R.drawable.icon_zhankai);
                }
            }
            // 273 is 256|16|1: while the bar chart is shown the toggle displays the icon_pie_chart
            // string, and otherwise the icon_bar_chart string.
            if ((273 & dirtyFlags) != 0) {
                boolean modelIsShowBarChart;
                if (model != null) {
                    modelIsShowBarChart = model.isShowBarChart();
                } else {
                    modelIsShowBarChart = false;
                }
                if ((273 & dirtyFlags) != 0) {
                    if (modelIsShowBarChart) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                if (modelIsShowBarChart) {
                    chartText = getRoot().getResources().getString(R.string.icon_pie_chart);
                } else {
                    chartText = getRoot().getResources().getString(R.string.icon_bar_chart);
                }
            }
            // 321 is 256|64|1, which covers the filter label text.
            if ((321 & dirtyFlags) != 0 && model != null) {
                filterDate = model.getLabel();
            }
            // The click listeners are reused and only rebound to the current model
            if ((257 & dirtyFlags) != 0 && model != null) {
                FilterStatusClickListener filterStatusHolder;
                if (this.filterStatusListener == null) {
                    filterStatusHolder = new FilterStatusClickListener();
                    this.filterStatusListener = filterStatusHolder;
                } else {
                    filterStatusHolder = this.filterStatusListener;
                }
                // bindModel returns the holder itself for a non-null model, so neither listener
                // value is null in this branch.
                filterStatusValue = filterStatusHolder.bindModel(model);
                TitleClickListener titleHolder;
                if (this.titleListener == null) {
                    titleHolder = new TitleClickListener();
                    this.titleListener = titleHolder;
                } else {
                    titleHolder = this.titleListener;
                }
                titleListenerValue = titleHolder.bindModel(model);
            } else {
                // Both listener values stay null when the model is null or bits 256|1 are clear.
                // Their setters only run under 257, where a null model clears the title and
                // filter-layout listeners.
                titleListenerValue = null;
                filterStatusValue = null;
            }
        } else {
            titleListenerValue = null;
            filterStatusValue = null;
            titleDrawable = null;
        }
        if ((257 & dirtyFlags) != 0) {
            // The include receives the same model whenever the model is replaced or everything is
            // invalidated.
            this.filterTimeLayout.setModel(model);
            this.titleView.setOnClickListener(titleListenerValue);
            this.filterLayout.setOnClickListener(filterStatusValue);
        }
        if ((256 & dirtyFlags) != 0) {
            // Only the invalidate-all bit attaches the three fixed listeners; they read the model
            // at click time, so a model swap needs no reattach.
            this.iconView.setOnClickListener(this.iconListener);
            this.filterIcon.setOnClickListener(this.filterIconListener);
            this.filterLabel.setOnClickListener(this.labelListener);
        }
        if ((261 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.titleView, titleDrawable);
        }
        if ((265 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleCombined);
        }
        if ((273 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.filterIcon, chartText);
        }
        if ((289 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.filterLabel, filterDrawable);
        }
        if ((dirtyFlags & 321) != 0) {
            TextViewBindingAdapter.setText(this.filterLabel, filterDate);
        }
        if ((385 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.statusView, modelStatus);
        }
        // Runs on every pass, after this binding's own views, so the include catches up even when
        // only bit 2 was set.
        this.filterTimeLayout.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackId, View view) {
        // Each case reads the current model and ignores the click when none is set.
        AnalysisViewModel model;
        switch (_internalCallbackId) {
            case 1:
                model = this.model;
                if (model != null) {
                    model.finish();
                }
                break;
            case 2:
                model = this.model;
                if (model != null) {
                    model.toggleChart();
                }
                break;
            case 3:
                model = this.model;
                if (model != null) {
                    model.toggleTimeFilter();
                }
                break;
            default:
                break;
        }
    }

    public static InvestAnalysisBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InvestAnalysisBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (InvestAnalysisBinding) DataBindingUtil.inflate(inflater, R.layout.activity_invest_analysis, root, attachToRoot, bindingComponent);
    }

    public static InvestAnalysisBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static InvestAnalysisBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_invest_analysis, null, false), bindingComponent);
    }

    public static InvestAnalysisBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static InvestAnalysisBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_invest_analysis_0".equals(view.getTag())) {
            return new InvestAnalysisBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Holds the model for filter-layout clicks and forwards each click to onClickFilterStatus.
     */
    public static class FilterStatusClickListener implements View.OnClickListener {
        private AnalysisViewModel model;

        public FilterStatusClickListener bindModel(AnalysisViewModel model2) {
            this.model = model2;
            // Returning null for a null model lets the result be passed straight to
            // setOnClickListener to clear it.
            return model2 == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Attached by executeBindings only after bindModel has received a non-null model.
            this.model.onClickFilterStatus(arg0);
        }
    }

    /**
     * Holds the model for title clicks and forwards each click to onClickTitle.
     */
    public static class TitleClickListener implements View.OnClickListener {
        private AnalysisViewModel model;

        public TitleClickListener bindModel(AnalysisViewModel model2) {
            this.model = model2;
            // As with the filter holder, a null model yields null so the title listener can be
            // cleared.
            return model2 == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Attached by executeBindings only after bindModel has received a non-null model.
            this.model.onClickTitle(arg0);
        }
    }
}
