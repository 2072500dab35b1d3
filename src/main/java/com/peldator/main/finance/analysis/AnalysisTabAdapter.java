/*
 * Supplies the analysis pager with three InvestmentAnalysisFrament pages, built once in the
 * constructor with types 1, 2 and 3 and titles read from string resources.
 */
package com.peldator.main.finance.analysis;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldator.R;

import java.util.ArrayList;
import java.util.List;

public class AnalysisTabAdapter extends FragmentPagerAdapter {
	private Context context;
	private String[] titles;
	private List<Fragment> fragments = new ArrayList<Fragment>();

	public AnalysisTabAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
		// The order here fixes the page order: index 0 gets type 1, index 1 gets type 2 and index
		// 2 gets type 3, each with the title at the same index.
		titles = new String[] { context.getString(R.string.analysis_touzhijilu), context.getString(R.string.analysis_wancheng_pro), context.getString(R.string.analysis_platfrom) };
		InvestmentAnalysisFrament invest = new InvestmentAnalysisFrament(titles[0], 1);
		InvestmentAnalysisFrament success = new InvestmentAnalysisFrament(titles[1], 2);
		InvestmentAnalysisFrament platform = new InvestmentAnalysisFrament(titles[2], 3);

		fragments.add(invest);
		fragments.add(success);
		fragments.add(platform);
	}

	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	@Override
	public int getCount() {
		// titles and fragments both hold three entries, so getItem and getPageTitle accept
		// positions 0 to 2.
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
