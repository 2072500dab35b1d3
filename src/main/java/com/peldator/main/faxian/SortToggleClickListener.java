/*
 * Click handler for the yield sort label. Each click makes that label the active sort, shown in
 * blue, and sets the max-yield label back to the normal colour with the no-order icon. The
 * adapter's sort type flips between 1 and 0.
 */
package com.peldator.main.faxian;

import android.view.View;

import com.peldator.R;

class SortToggleClickListener implements View.OnClickListener{

    final CurrentPlatformListActivity activity;

    SortToggleClickListener(CurrentPlatformListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.yieldSortText.setTextColor(activity.getResources().getColor(R.color.find_current_list_blue_text));
        activity.maxYieldSortText.setTextColor(activity.getResources().getColor(R.color.assistant_activity_textcolor));
        // Any type other than 1 becomes 1, including a state where max-yield sorting was active.
        // So the first click after switching labels always lands on 1, with the ascending icon,
        // and the next click goes to 0, with the descending icon.
        if (activity.adapter.getSortType() != 1) {
            activity.adapter.initSort(1);
            activity.yieldSortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    activity.getResources().getDrawable(R.drawable.icon_order_asc), null);
        } else {
            activity.adapter.initSort(0);
            activity.yieldSortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    activity.getResources().getDrawable(R.drawable.icon_order_desc), null);
        }
        // Only one label shows a direction at a time, so the other label always gets the no-order
        // icon.
        activity.maxYieldSortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                activity.getResources().getDrawable(R.drawable.icon_order_none), null);
    }
}
