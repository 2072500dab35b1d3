/*
 * Handles taps in the picker's search results. The tapped platform's nameCn is returned as the
 * "Platform" extra with RESULT_OK, and the picker finishes.
 */
package com.peldator.main.finance.p2p.analysis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.main.finance.p2p.pick.ProjectListActivity;

class ProjectOpenItemClickListener implements AdapterView.OnItemClickListener {
    final PickerPlatformActivity activity;

    ProjectOpenItemClickListener(PickerPlatformActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is used directly, with no header offset, unlike the main platform list.
        InVestPlatfrom platfrom = activity.searchAdapter.getPlatform(position);
        // The intent names ProjectListActivity, but it is only passed to setResult, so no activity
        // is started here.
        Intent intent = new Intent(activity, ProjectListActivity.class);
        intent.putExtra("Platform", platfrom.getNameCn());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
