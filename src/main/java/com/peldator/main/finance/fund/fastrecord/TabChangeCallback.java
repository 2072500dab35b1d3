/*
 * Listens to FundTabViewModel property changes and re-syncs the ViewPager only for id 185, the one
 * setSelectBtnId notifies; all other ids are ignored.
 */
package com.peldator.main.finance.fund.fastrecord;

import android.databinding.Observable;

class TabChangeCallback extends Observable.OnPropertyChangedCallback {
	final FundTabViewModel tabs;

	TabChangeCallback(FundTabViewModel tabs) {
		this.tabs = tabs;
	}

	@Override
	public void onPropertyChanged(Observable sender, int propertyId) {
		switch (propertyId) {
			// 选中按钮改变
			case 185:
				tabs.syncViewPager();
				break;
		}
	}
}
