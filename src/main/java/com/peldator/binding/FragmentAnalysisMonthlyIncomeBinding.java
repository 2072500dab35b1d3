/*
 * Binds the monthly income analysis layout, which holds an ExpandableListView and an included
 * bottom layout, and passes a TotalSummaryViewModel into that included binding. The model comes in
 * through setButtomViewModel or setVariable with id 26 and is observed as local field 0. Replacing
 * the model, or a field 0 notification from it, sets dirty flag 1, and invalidateAll() sets flag
 * 2. executeBindings() takes and clears the flags under the lock and pushes the model down when
 * flag 1 or 2 is set. It then always flushes the included binding, and pending work in either
 * binding counts as pending here.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.peldator.R;
import com.peldator.main.finance.p2p.TotalSummaryViewModel;

public class FragmentAnalysisMonthlyIncomeBinding
extends android.databinding.ViewDataBinding {
    /**
     * Three binding slots in all. The root in slot 0 contains the include of
     * finance_record_buttom_layout, which mapBindings turns into its own binding in slot 1.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewsWithIds;
    private final FinanceRecordButtomLayoutBinding buttomLayoutBinding;
    public final ExpandableListView monthlyListview;
    private final LinearLayout rootLayout;
    private TotalSummaryViewModel buttomViewModel;
    /**
     * Every bit starts set until the constructor's invalidateAll() replaces the value with 2.
     */
    private long dirtyFlags = -1;

    static {
        includes.setIncludes(0, new String[]{"finance_record_buttom_layout"}, new int[]{1},
                new int[]{R.layout.finance_record_buttom_layout});
        viewsWithIds = new SparseIntArray();
        // The list view has an id but no binding expression, so it is found by id and stored in
        // slot 2.
        viewsWithIds.put(R.id.monthly_listview, 2);
    }

    public FragmentAnalysisMonthlyIncomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 declares one observable local field: the view model, which setButtomViewModel
        // registers as id 0.
        super(bindingComponent, root, 1);
        Object[] objectArray = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.buttomLayoutBinding = (FinanceRecordButtomLayoutBinding)objectArray[1];
        this.rootLayout = (LinearLayout)objectArray[0];
        // The root's tag is cleared once mapBindings has located the views; setRootTag then ties
        // this binding to the root view.
        this.rootLayout.setTag(null);
        this.monthlyListview = (ExpandableListView)objectArray[2];
        this.setRootTag(root);
        // Schedules the first pass, so the included layout receives the model (still null here)
        // and gets its own full refresh.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because flag 2 alone makes executeBindings() push the model again. The
            // included layout is refreshed too.
            this.dirtyFlags = 2;
        }
        this.buttomLayoutBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any own flag counts. Otherwise the included binding is asked, so a change pending
            // only there still reports true.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.buttomLayoutBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        switch (variableId) {
            default: {
                return false;
            }
            // Variable id 26 falls through to the setter; every other id returns false and is
            // ignored.
            case 26: 
        }
        this.setButtomViewModel((TotalSummaryViewModel)object);
        return true;
    }

    public void setButtomViewModel(TotalSummaryViewModel buttomViewModel) {
        // Registers the new model as local field 0, so its property notifications reach
        // onFieldChange.
        this.updateRegistration(0, buttomViewModel);
        this.buttomViewModel = buttomViewModel;
        synchronized (this) {
            // Flag 1 is ORed in, so a flag already pending, such as 2 from invalidateAll(),
            // survives until the next pass.
            this.dirtyFlags = 1 | this.dirtyFlags;
        }
        // Tells observers of this binding that variable 26 changed, then schedules a pass.
        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    public TotalSummaryViewModel getButtomViewModel() {
        return this.buttomViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            // Only local field 0, the model, is observed; its notifications go to
            // onChangeButtomViewModel.
            case 0: 
        }
        return this.onChangeButtomViewModel((TotalSummaryViewModel)object, fieldId);
    }

    private boolean onChangeButtomViewModel(TotalSummaryViewModel buttomViewModel, int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            // Only field id 0 marks this layout dirty, because executeBindings() hands the model on whole; other
            // ids return false.
            case 0: 
        }
        synchronized (this) {
            this.dirtyFlags = 1 | this.dirtyFlags;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            // The flags are read and cleared under the lock. A change arriving during the pass
            // therefore sets fresh flags for the next pass instead of being wiped.
            l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass hands on one model.
        TotalSummaryViewModel totalSummaryViewModel = this.buttomViewModel;
        // Mask 3 covers flag 1 and flag 2. Flag 1 is set when the model is replaced or reports
        // field 0, and flag 2 by invalidateAll(). Either one pushes the model into the included layout.
        if ((l & 3) != 0) {
            this.buttomLayoutBinding.setViewModel(totalSummaryViewModel);
        }
        // Runs on every pass, even with no flag set here, so changes pending only in the included
        // binding are applied together with this layout.
        this.buttomLayoutBinding.executePendingBindings();
    }

    public static FragmentAnalysisMonthlyIncomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // Uses the default binding component; bl chooses whether the inflated view is attached to
        // viewGroup.
        return FragmentAnalysisMonthlyIncomeBinding.inflate(layoutInflater, viewGroup, bl, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAnalysisMonthlyIncomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl, android.databinding.DataBindingComponent parent) {
        return (FragmentAnalysisMonthlyIncomeBinding)android.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_analysis_monthly_income, viewGroup, bl, parent);
    }

    public static FragmentAnalysisMonthlyIncomeBinding inflate(LayoutInflater layoutInflater) {
        return FragmentAnalysisMonthlyIncomeBinding.inflate(layoutInflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAnalysisMonthlyIncomeBinding inflate(LayoutInflater layoutInflater, android.databinding.DataBindingComponent parent) {
        // Inflates with no parent, then bind() checks the root tag before any binding is built.
        return FragmentAnalysisMonthlyIncomeBinding.bind(layoutInflater.inflate(R.layout.fragment_analysis_monthly_income, null, false), parent);
    }

    public static FragmentAnalysisMonthlyIncomeBinding bind(View view) {
        return FragmentAnalysisMonthlyIncomeBinding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAnalysisMonthlyIncomeBinding bind(View view, android.databinding.DataBindingComponent parent) {
        // A root without this layout's tag, including a view with no tag at all, makes bind throw
        // instead of mapping the wrong view tree.
        if ("layout/fragment_analysis_monthly_income_0".equals(view.getTag())) return new FragmentAnalysisMonthlyIncomeBinding(parent, view);
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
