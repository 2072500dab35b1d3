/*
 * Supplies three BBSDynamicFragment pages to a ViewPager. Each page is created with its tab title
 * and a forum list endpoint, and getPageTitle exposes the same titles.
 */
package com.peldator.main.bbs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BBSPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * Title order matches the fragments list. titles[1] is the title BBSDynamicFragment checks to
     * hide the premium marker.
     */
    private String[] titles = {"推荐", "精华", "最新"};

    public BBSPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();

        // Each page receives its title and endpoint URL through newInstance arguments.
        BBSDynamicFragment recommendFragment = BBSDynamicFragment.newInstance(titles[0], "https://api.forum-app.example/rest/forum/recommendArticles");
        BBSDynamicFragment essenceFragment = BBSDynamicFragment.newInstance(titles[1], "https://api.forum-app.example/rest/forum/premiumArticles");
        BBSDynamicFragment newlyFragment = BBSDynamicFragment.newInstance(titles[2], "https://api.forum-app.example/rest/forum/recentArticles");

        fragments.add(recommendFragment);
        fragments.add(essenceFragment);
        fragments.add(newlyFragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The count comes from titles, so titles and fragments must stay the same length (three
        // each), or getItem would index past the list.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
