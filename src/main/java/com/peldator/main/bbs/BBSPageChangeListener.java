/*
 * Clears the follow-tab new-message marker when the pager settles on page 1, the page the follow
 * tab selects; scroll events are ignored.
 */
package com.peldator.main.bbs;

import android.support.v4.view.ViewPager;

class BBSPageChangeListener implements ViewPager.OnPageChangeListener {

  final BBSMainFragment fragment;

  BBSPageChangeListener(BBSMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageSelected(int position) {
    if (position == 1) {
      // Checked first so the setter, which fires a binding change, runs only when the flag is
      // actually set.
      if (fragment.binding.getViewModel().getHasNewFollowMsg()) {
        fragment.binding.getViewModel().setHasNewFollowMsg(false);
      }
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }
}
