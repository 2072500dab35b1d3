/*
 * Applies a status chosen in the analysis screen's popup. The popup returns a display label, so it
 * is compared with the stored label; only a different one is stored, converted to a status
 * constant for the filter, and pushed to the shown chart without rebuilding it.
 */
package com.peldator.main.finance.p2p.analysis;

import com.peldator.dialog.MenuPopupWindow;

class StatusSelectListener implements MenuPopupWindow.OnItemClickListener {

    final AnalysisViewModel viewModel;

    StatusSelectListener(AnalysisViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public void onItemClick(String status) {
        if(!status.equals(viewModel.status)) {
            viewModel.setStatus(status);
            viewModel.filter.setStatus(FilterLabels.statusFromLabel(status));
            viewModel.replaceFragment(false);
        }
    }
}
