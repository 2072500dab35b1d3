/*
 * Click handler that jumps the comment list to its first row.
 */
package com.peldator.main.dyb;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
    final TimeLineActivity activity;

    ScrollToTopListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Skipped when the adapter is empty, since there is no row to select.
        if (activity.commentAdapter.getCount() > 0) {
            activity.commentListView.setSelection(0);
        }
    }
}
