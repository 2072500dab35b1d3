/*
 * Supplies a view pager with three add-fund tabs (purchase, scheduled, shorthand, in that order),
 * all built for one book id. When the given id fails the StringUtil.isEmpty2 check, a random UUID
 * is used in its place, so each tab still receives an id.
 */
package com.peldator.main.finance.fund;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldator.util.StringUtil;

import java.util.ArrayList;
import java.util.UUID;

public class AddFundPagerAdpter extends FragmentPagerAdapter {

	private ArrayList<BaseAddFundFragment> fragments = new ArrayList<BaseAddFundFragment>();

	public AddFundPagerAdpter(FragmentManager fm, String curBookId) {
		super(fm);
		if (StringUtil.isEmpty2(curBookId)) {
			curBookId = UUID.randomUUID().toString();
		}
		fragments.add(new AddFundPurchaseFragment(curBookId));
		fragments.add(new AddFundScheduledFragment(curBookId));
		fragments.add(new AddFundShorthandFragment(curBookId));
	}

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	/**
	 * The position is the index into the fixed list, so it must be 0 to 2; any other value throws
	 * IndexOutOfBoundsException.
	 */
	public BaseAddFundFragment getFragment(int curIndex) {
		return fragments.get(curIndex);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
