package com.peldator.dialog;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoViewerDialog dialog;

    PhotoPageChangeListener(PhotoViewerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
            // Only page selection is used: the dot indicator follows the selected page, and scroll
            // progress is ignored.
            dialog.highlightDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
