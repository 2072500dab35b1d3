/*
 * Holds the id of the selected tab button for a three-page tab bar and mirrors it onto a
 * ViewPager. setSelectBtnId notifies property 185, and the TabChangeCallback registered in the
 * constructor reacts to that id by calling syncViewPager. Until setFragmentViewPager is called, a
 * selection only changes the stored id.
 */
package com.peldator.main.finance.fund.fastrecord;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.view.ViewPager;

import com.peldator.R;

public class FundTabViewModel extends BaseObservable {
	private ViewPager viewPager;

	/**
	 * Starts on the purchase tab, which matches page 0.
	 */
	private int selectBtnId = R.id.fund_tab_add_purchase;

	public FundTabViewModel() {
		addOnPropertyChangedCallback(new TabChangeCallback(this));
	}

	public void setFragmentViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Bindable
	public int getSelectBtnId() {
		return this.selectBtnId;
	}

	/**
	 * 通过按钮切换管理，修改选中标志位，实现与ViewPager等布局的数据
	 *
	 * @param selectBtnId
	 */
	public void setSelectBtnId(int selectBtnId) {
		this.selectBtnId = selectBtnId;
		notifyPropertyChanged(185);
	}

	/**
	 * 同步ViewPager的数据
	 */
	final void syncViewPager() {
		if (viewPager != null) {
			switch (selectBtnId) {
				case R.id.fund_tab_add_purchase:
					// Passing false switches pages without smooth scrolling. An unknown button id
					// leaves the current page unchanged.
					viewPager.setCurrentItem(0, false);
					break;
				case R.id.fund_tab_scheduled:
					viewPager.setCurrentItem(1, false);
					break;
				case R.id.fund_tab_shorthand:
					viewPager.setCurrentItem(2, false);
					break;
				default:
			}
		}
	}
}
