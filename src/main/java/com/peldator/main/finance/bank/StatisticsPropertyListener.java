/*
 * Registered by the BankStatisticsViewModel constructor, it turns each change of the selected tab
 * id into a call to onRadioChanged and ignores every other property.
 */
package com.peldator.main.finance.bank;

import android.databinding.Observable;

class StatisticsPropertyListener extends Observable.OnPropertyChangedCallback {

    final BankStatisticsViewModel viewModel;

    StatisticsPropertyListener(BankStatisticsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // 186: selectRadioId
        if (propertyId == 186) {
            viewModel.onRadioChanged();
        }
    }
}
