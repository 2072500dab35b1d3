/*
 * Supplies the two pages of BBSMainFragment's ViewPager from a list built once in the constructor:
 * BBSFragment at position 0 and BBSMainFollowFragment at position 1. BBSMainFragment.checkNewPosts
 * depends on the follow page being at index 1.
 */
package com.peldator.main.bbs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldator.main.base.BaseFragment;
import com.peldator.main.dyb.BBSFragment;

import java.util.ArrayList;
import java.util.List;

public class BBSMainFragmentAdpter extends FragmentStatePagerAdapter {

    /**
     * Holds the instances made in the constructor. getCount and getItem both read from this list.
     */
    private List<BaseFragment> fragments;

    public BBSMainFragmentAdpter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        BBSFragment bbsFragment = new BBSFragment();
        fragments.add(bbsFragment);

        BBSMainFollowFragment bbsMainFollowFragment = new BBSMainFollowFragment();
        fragments.add(bbsMainFollowFragment);
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the same stored instance for a position each time.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
