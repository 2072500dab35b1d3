/*
 * Supplies the three pages of the discovery pager: two news feeds from DynamicFragment with
 * different type values, and a platform activity page, each titled from string resources in the
 * same order.
 */
package com.peldator.main.faxian;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldator.R;

import java.util.ArrayList;
import java.util.List;

public class FindingPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();


    public FindingPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        // Titles and fragments share indexes, so getCount, taken from titles.length, matches the
        // three fragments.
        titles = new String[]{
                context.getResources().getString(R.string.hangye_dongtai),
                context.getResources().getString(R.string.pingtai_dongtai),
                context.getResources().getString(R.string.cs_pingtaihuodong)
        };

        DynamicFragment hangye = DynamicFragment.newInstance(titles[0], "ia");
        DynamicFragment platform = DynamicFragment.newInstance(titles[1], "pa");

        fragments.add(hangye);
        fragments.add(platform);

        fragments.add(new PlatfromActivityFragment());
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance; FragmentPagerAdapter calls this only when no fragment is
        // attached for that position.
        return fragments.get(position);
    }
}
