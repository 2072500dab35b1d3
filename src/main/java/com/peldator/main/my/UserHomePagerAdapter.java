/*
 * Pager adapter with exactly one page. Every position returns the same posts fragment given at
 * construction, with the posts title. The fragments are managed by the activity's support fragment
 * manager.
 */
package com.peldator.main.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The one page of the user home: the user's posts.
 */
class UserHomePagerAdapter extends FragmentPagerAdapter {
	final Fragment articles;

	UserHomePagerAdapter(UserHomeActivity activity, Fragment articles) {
		super(activity.getSupportFragmentManager());
		this.articles = articles;
	}

	@Override
	public Fragment getItem(int position) {
		return articles;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "帖子";
	}
}
