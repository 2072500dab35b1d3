/*
 * Holds the selected bank tab id for binding. Unless needSync is set, TabChangeCallback moves the
 * ViewPager whenever setSelectBtnId notifies id 185.
 */
package com.peldator.main.finance.bank;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.view.ViewPager;

import com.peldator.R;

public class BankTabViewModel extends BaseObservable {

	private int selectedTabId;
	private ViewPager pager;

	public BankTabViewModel(boolean needSync) {
		// 默认选中理财tab
		selectedTabId = R.id.bank_tab_finance;
		if (!needSync) {
			addOnPropertyChangedCallback(new TabChangeCallback(this));
		}
	}

	public void setFragmentViewPager(ViewPager viewPager) {
		pager = viewPager;
	}

	@Bindable
	public int getSelectedTabId() {
		return selectedTabId;
	}

	public void setSelectBtnId(int id) {
		selectedTabId = id;
		notifyPropertyChanged(185);
	}

	/**
	 * Maps the three tab ids to pages 0, 1 and 2 without smooth scrolling; an unknown id or a
	 * missing pager leaves the page as it is.
	 */
	final void syncPager() {
		if (pager != null) {
			switch (selectedTabId) {
			case R.id.bank_tab_finance:
				pager.setCurrentItem(0, false);
				break;
			case R.id.bank_tab_fixed:
				pager.setCurrentItem(1, false);
				break;
			case R.id.bank_tab_current:
				pager.setCurrentItem(2, false);
				break;
			}
		}
	}
}
