/*
 * Pager adapter holding two DynamicFragment pages, built once in the constructor from their tab
 * titles and the codes "p" and "i". The titles array and the fragment list share indexes, so
 * position 0 returns the first fragment and the first title; positions past 1 are out of range for
 * both.
 */
package com.peldator.main.faxian;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldator.R;

import java.util.ArrayList;
import java.util.List;

public class DynimicTabAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments = new ArrayList<Fragment>();
		private String[] titles;

		public DynimicTabAdapter(FragmentManager fm, Context context) {
			super(fm);
			titles = new String[] { context.getString(R.string.pingtai_dongtai), context.getString(R.string.hangye_dongtai) };
			DynamicFragment fragment1 = DynamicFragment.newInstance(titles[0], "p");
			DynamicFragment fragment2 = DynamicFragment.newInstance(titles[1], "i");

			fragments.add(fragment1);
			fragments.add(fragment2);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

	}
