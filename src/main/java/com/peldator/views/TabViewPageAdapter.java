/*
 * Pager adapter that keeps a list of tabs and one DybListFragment per tab, created from each tab's
 * title when the type is TYPE_LIST. The page count comes from the tab list and fragments are
 * looked up by position.
 */
package com.peldator.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldator.main.dyb.DybListFragment;

import java.util.ArrayList;
import java.util.List;

public class TabViewPageAdapter extends FragmentPagerAdapter {
	public static final int TYPE_LIST = 1;
	private ArrayList<StageTab> tabs = new ArrayList<StageTab>();
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private int type = TYPE_LIST;

	public TabViewPageAdapter(FragmentManager fm, int type) {
		super(fm);
		this.type = type;
	}

	public TabViewPageAdapter(FragmentManager fm, List<StageTab> tabs, int type) {
		super(fm);
		this.tabs.addAll(tabs);
		this.type = type;
		createFragments();
	}
	
	/**
	 * Replaces the tab list, appends a fragment for each new tab through createFragments, then
	 * tells the pager the data changed.
	 */
	public void initData(List<StageTab> tabs){
		this.tabs.clear();
		this.tabs.addAll(tabs);
		createFragments();
		this.notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are uppercased; the modulo maps positions past the end back onto the tabs, e.g.
		// position 4 with 3 tabs gives tab 1.
		return tabs.get(position % tabs.size()).getTitle().toUpperCase();
	}

	private void createFragments() {
		// Only TYPE_LIST builds fragments; for any other type the fragment list is left unchanged.
		switch (type) {
		case TYPE_LIST:
			for (int i = 0; i < tabs.size(); i++) {
				fragments.add(DybListFragment.newInstance(tabs.get(i).getTitle(),""));
			}
			break;
		default:
			break;
		}

	}

}
