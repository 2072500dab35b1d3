/*
 * Pager adapter with a fixed count of four pages, all inflated from the same layout.
 * instantiateItem inflates a fresh page on every call, adds it to the container and returns the
 * view itself as the page key, so isViewFromObject matches by identity and destroyItem removes
 * that same view.
 */
package com.peldator.main.finance;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;

import java.util.ArrayList;

public class MyFinanceViewPagerAdpater extends PagerAdapter {
	private String[] titles = { "总资产", "总本金", "总利息", "总奖励" };
	private ArrayList<View> pages = new ArrayList<View>();
	private Context context;

	public MyFinanceViewPagerAdpater(Context context) {
		this.context = context;
		pages.add(createPage());
		pages.add(createPage());
		pages.add(createPage());
		pages.add(createPage());
	}

	private View createPage() {
		return LayoutInflater.from(context).inflate(R.layout.my_finance_view_pager_layout, null);
	}

	@Override
	public int getCount() {
		// Hard-coded, so the pager shows exactly four positions.
		return 4;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = LayoutInflater.from(context).inflate(R.layout.my_finance_view_pager_layout, null);
		container.addView(page);
		return page;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
