/*
 * Applies a choice from the filter screen's status menu to AnalysisFilterViewModel's filter.
 * Positions 0, 1 and 2 map to current, done and all, the order in which openStatusMenu adds the
 * labels; any other position leaves the status unchanged. It then notifies bound views with the
 * same property id that setFilter uses.
 */
package com.peldator.main.finance.p2p.analysis;

import com.peldator.dialog.BaseMenuDialog;

class StatusMenuListener implements BaseMenuDialog.MenuItemListener {
    final AnalysisFilterViewModel viewModel;

    StatusMenuListener(AnalysisFilterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onItemChosen(int pos, Object item) {
        switch (pos) {
            case 0:
                viewModel.filter.setStatus(AnalysisFilter.STATUS_CURRENT);
                break;
            case 1:
                viewModel.filter.setStatus(AnalysisFilter.STATUS_DONE);
                break;
            case 2:
                viewModel.filter.setStatus(AnalysisFilter.STATUS_ALL);
                break;
            default:
                break;
        }
        viewModel.notifyPropertyChanged(73);
    }
}
