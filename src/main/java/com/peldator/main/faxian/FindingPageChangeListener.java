/*
 * Tracks tab selections in the finding screen's ViewPager with ZhugeTracker and clears one tab
 * badge.
 */
package com.peldator.main.faxian;

import android.support.v4.view.ViewPager;

import com.peldator.util.ZhugeTracker;

class FindingPageChangeListener implements ViewPager.OnPageChangeListener {
    final FindingFragment fragment;

    FindingPageChangeListener(FindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int arg0) {
        // Only pages 1 and 2 are tracked, and any other page does nothing. Selecting page 2 also
        // removes the badge on tab 2.
        if (arg0 == 1) {
            ZhugeTracker.track("发现-按钮-行业资讯");
        } else if (arg0 == 2) {
            ZhugeTracker.track("发现-按钮-平台活动");
            fragment.tabStrip.setTabBadge(2, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
