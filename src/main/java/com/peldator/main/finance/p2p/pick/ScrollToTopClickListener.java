/*
 * Smoothly scrolls the main platform list back to its first row when the title bar is tapped.
 */
package com.peldator.main.finance.p2p.pick;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {

    final PlatformsListActivity activity;

    ScrollToTopClickListener(PlatformsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // There is nothing to scroll before the views exist or while the adapter is empty.
        if (activity.platformList == null || activity.adapter == null || activity.adapter.getCount() <= 0)
            return;
        activity.platformList.smoothScrollToPosition(0);
    }
}
