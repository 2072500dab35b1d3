/*
 * Calls syncPager on the tab model only for property id 185, which is the id setSelectBtnId
 * notifies.
 */
package com.peldator.main.finance.bank;

import android.databinding.Observable;

class TabChangeCallback extends Observable.OnPropertyChangedCallback {

	TabChangeCallback(BankTabViewModel model) {
		tabModel = model;
	}

	@Override
	public void onPropertyChanged(Observable sender, int propertyId) {
		if (propertyId == 185) {
			tabModel.syncPager();
		}
	}

	private final BankTabViewModel tabModel;
}
