/*
 * Runnable that scrolls the custom data activity's scroll view all the way to its top each time it
 * runs.
 */
package com.peldator.main.finance;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {
    final CustomDataActivity activity;

    ScrollToTopRunnable(CustomDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
