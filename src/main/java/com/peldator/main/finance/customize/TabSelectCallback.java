/*
 * Listens for property changes on a TabSelectorViewModel and moves its ViewPager only when the
 * selected-tab property changes. Changes to any other property are ignored.
 */
package com.peldator.main.finance.customize;

import android.databinding.Observable;

class TabSelectCallback extends Observable.OnPropertyChangedCallback {
    final TabSelectorViewModel viewModel;

    TabSelectCallback(TabSelectorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        // 185: selectBtnId 属性的绑定 id
        if (i == 185) {
            viewModel.updateViewPager();
        }
    }
}
