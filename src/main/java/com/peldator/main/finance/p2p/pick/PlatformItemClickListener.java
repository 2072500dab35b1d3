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
    public void onItemClick(AdapterView<?> adapter, View arg1, int arg2, long arg3) {
        // arg2 indexes the search adapter built by the latest text change, which is the same call
        // that installs this listener.
        activity.selectedPlatform = (InVestPlatfrom) activity.searchAdapter.getItem(arg2);
        Intent intent = new Intent(activity, ProjectListActivity.class);
        intent.putExtra("Platform", activity.selectedPlatform);
        activity.startActivityForResult(intent, 1);
    }
}
