/*
 * Handles the chart type menu on the analysis screen. Choosing a new type updates the filter and
 * title and builds the matching fragment on the back stack; choosing the current type does
 * nothing. Dismissing the menu clears the view model's openMenu flag.
 */
package com.peldator.main.finance.p2p.analysis;

import com.peldator.dialog.InvestAnalysisTypeMenu;

class TypeMenuListener implements InvestAnalysisTypeMenu.OnTypeClickListener {

    final AnalysisViewModel viewModel;

    TypeMenuListener(AnalysisViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public void onClickType(String aType) {
        if (!aType.equals(viewModel.filter.getType())) {
            viewModel.filter.setType(aType);
            viewModel.setTitle(FilterLabels.typeLabel(aType));
            viewModel.replaceFragment(true);
        }
    }

    @Override
    public void onDismiss() {
        viewModel.setOpenMenu(false);
    }
}
