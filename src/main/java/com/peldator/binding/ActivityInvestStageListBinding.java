/*
 * Reuses the record list binding for the stage list layout. Construction and rebinding are
 * inherited, setVm forwards to setButtomViewModel, and only bind checks for a different layout
 * tag.
 */
package com.peldator.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.peldator.main.finance.p2p.TotalSummaryViewModel;

/**
 * Binds activity_invest_stage_list, which holds the same views as activity_invest_record_list;
 * its summary variable is named vm.
 */
public class ActivityInvestStageListBinding extends ActivityInvestRecordListBinding {

    public ActivityInvestStageListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public void setVm(TotalSummaryViewModel vm) {
        setButtomViewModel(vm);
    }

    /**
     * This hides the parent's static bind, so a view tagged for the record list fails here with a
     * RuntimeException.
     */
    public static ActivityInvestStageListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_invest_stage_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInvestStageListBinding(bindingComponent, view);
    }
}
