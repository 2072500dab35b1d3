/*
 * Runnable the indicator posts, holding the indicator and the tab view to centre.
 */
package com.peldator.views;

import android.view.View;

/**
 * Scrolls the strip so the given tab sits in the middle, then clears the pending scroll.
 */
class TabScrollRunnable implements Runnable {
    final BBSTabPageIndicator indicator;
    final View tabView;

    TabScrollRunnable(BBSTabPageIndicator indicator, View tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        // Example: tab left 500, tab width 100 and strip width 400 give 500 - 150 = 350 as the
        // scroll x.
        int scrollPos = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
        indicator.smoothScrollTo(scrollPos, 0);
        indicator.scrollRunnable = null;
    }
}
