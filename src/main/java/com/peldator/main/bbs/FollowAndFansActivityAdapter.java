/*
 * Supplies two FollowFragment pages for one user: position 0 lists the user's follows (isFans
 * false) and position 1 the user's fans. Both fragments are built once in the constructor and
 * returned by index.
 */
package com.peldator.main.bbs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldator.main.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FollowAndFansActivityAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    public FollowAndFansActivityAdapter(FragmentManager fm, String userId) {
        super(fm);
        fragments.add(new FollowFragment(userId, false));
        fragments.add(new FollowFragment(userId, true));
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 and 1 throw from List.get.
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
    
}
