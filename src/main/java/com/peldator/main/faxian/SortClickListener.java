/*
 * Toggles the current-platform list between sort types 11 and 10 from the max-yield header. It
 * highlights that header, greys the yield header and flips the arrow icon.
 */
package com.peldator.main.faxian;

import android.view.View;

import com.peldator.R;

class SortClickListener implements View.OnClickListener {
    final CurrentPlatformListActivity activity;

    SortClickListener(CurrentPlatformListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.maxYieldSortText.setTextColor(activity.getResources().getColor(R.color.find_current_list_blue_text));
        activity.yieldSortText.setTextColor(activity.getResources().getColor(R.color.assistant_activity_textcolor));

        // Any type other than 11 switches to 11 with the ascending icon, and only 11 switches to
        // 10 with the descending icon. So the first tap after any other sort is ascending.
        if (activity.adapter.getSortType() != 11) {
            activity.adapter.initSort(11);
            activity.maxYieldSortText.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, activity.getResources().getDrawable(R.drawable.icon_order_asc), null);
        } else {
            activity.adapter.initSort(10);
            activity.maxYieldSortText.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, activity.getResources().getDrawable(R.drawable.icon_order_desc), null);
        }
        // The yield header always loses its arrow, so only one column shows a direction.
        activity.yieldSortText.setCompoundDrawablesWithIntrinsicBounds(null,
                null, activity.getResources().getDrawable(R.drawable.icon_order_none), null);
    }
};
