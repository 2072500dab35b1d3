/*
 * Click handler that jumps the activity's list back to its first row. It does this only when the
 * adapter holds at least one item.
 */
package com.peldator.main.faxian;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {

    final CurrentPlatformListActivity activity;

    ScrollToTopClickListener(CurrentPlatformListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.getCount() > 0) {
            activity.listView.setSelection(0);
        }
    }
}
