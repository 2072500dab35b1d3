/*
 * Listens to the fragment's ViewPager. Selecting page 1 or page 2 records an analytics event, and
 * selecting page 2 also clears the badge on tab 2.
 */
package com.peldator.main.dyb;

import android.support.v4.view.ViewPager;

import com.peldator.util.ZhugeTracker;

class FragmentPageChangeListener implements ViewPager.OnPageChangeListener {
    final BBSFragment fragment;

    FragmentPageChangeListener(BBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 and any index above 2 trigger nothing.
        if (position == 1) {
            ZhugeTracker.track("发现-按钮-行业资讯");
        } else if (position == 2) {
            ZhugeTracker.track("发现-按钮-平台活动");
            fragment.tabs.setTabBadge(2, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
