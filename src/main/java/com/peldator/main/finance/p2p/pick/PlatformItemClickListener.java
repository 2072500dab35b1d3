/*
 * Handles taps in the search results and in the chosen and hot platform grids. The tapped item
 * becomes the activity's selectedPlatform and is then sent to ProjectListActivity.
 */
package com.peldator.main.finance.p2p.pick;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.database.entity.InVestPlatfrom;

class PlatformItemClickListener implements AdapterView.OnItemClickListener {

    final PlatformsListActivity activity;

    PlatformItemClickListener(PlatformsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The search list's or a platform grid's (已选平台, 热门平台) tapped platform.
        activity.selectedPlatform = (InVestPlatfrom) adapter.getItemAtPosition(position);
        Intent intent = new Intent(activity, ProjectListActivity.class);
        intent.putExtra("Platform", activity.selectedPlatform);
        // Request code 1 is the same code ChildClickListener uses when it opens this screen.
        activity.startActivityForResult(intent, 1);
    }
}
