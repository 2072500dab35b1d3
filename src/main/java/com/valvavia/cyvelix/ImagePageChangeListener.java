/*
 * Keeps the image pager's indicator text in step with the selected page; scroll events are
 * ignored.
 */
package com.valvavia.cyvelix;

import android.support.v4.view.ViewPager;

import com.cyvelix.utils.ResourceHelper;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
  final ImageActivity activity;

  ImagePageChangeListener(ImageActivity activity){
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Positions are zero-based, so one is added: selecting position 2 of 5 pages passes 3 and 5
    // into the viewpager_indicator format string.
    String indicatorString = activity.getString(ResourceHelper.getStringId("viewpager_indicator"), (position + 1), activity.pager.getAdapter().getCount());
    activity.indicatorView.setText(indicatorString);
  }
}
