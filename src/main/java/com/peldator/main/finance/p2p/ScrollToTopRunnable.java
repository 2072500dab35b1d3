/*
 * Runnable that scrolls the statistics activity's scroll view back to the top each time it runs.
 */
package com.peldator.main.finance.p2p;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {

    final AssetsStatisticsActivity activity;

    ScrollToTopRunnable(AssetsStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
