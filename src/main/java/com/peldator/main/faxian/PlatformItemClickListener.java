/*
 * Opens CurrentPlatformDetailedActivity for a tapped row of CurrentPlatformListActivity, passing
 * that row's productId and name, then tracks the event.
 */
package com.peldator.main.faxian;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.util.ZhugeTracker;

class PlatformItemClickListener implements AdapterView.OnItemClickListener {

    final CurrentPlatformListActivity activity;

    PlatformItemClickListener(CurrentPlatformListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CurrentPlatformDetailedActivity.class);
        // Both extras are read by position through the activity's adapter, so they come from the
        // same entry.
        intent.putExtra("PlatformId", activity.adapter.getPlatform(position).productId);
        intent.putExtra("PlatformName", activity.adapter.getPlatform(position).name);
        activity.startActivity(intent);
        ZhugeTracker.track("发现-活期排行-详情");
    }
};
