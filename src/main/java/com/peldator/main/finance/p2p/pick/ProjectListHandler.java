/*
 * Runs on a message from ProjectsCallback once the activity's projectsResponse is set. It shows
 * the project list and hides any loading view, then binds a new ProjectListAdapter. When the
 * response has no page or no projects, it opens AddInvestActivity instead and finishes.
 */
package com.peldator.main.finance.p2p.pick;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.peldator.main.finance.AddInvestActivity;

class ProjectListHandler extends Handler {
    final ProjectListActivity activity;

    ProjectListHandler(ProjectListActivity projectListActivity) {
        this.activity = projectListActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE; the message's what value is not checked.
        this.activity.projectList.setVisibility(0);
        if (this.activity.loadingView != null) {
            this.activity.loadingView.setVisibility(4);
        }
        if (this.activity.projectsResponse.page != null && this.activity.projectsResponse.projects != null) {
            this.activity.adapter = new ProjectListAdapter(this.activity, this.activity.projectList, this.activity.projectsResponse.projects, this.activity.platform);
            this.activity.projectList.setAdapter(this.activity.adapter);
        } else {
            // No project list for this platform: go straight to adding an investment
            Intent intent = new Intent(this.activity, AddInvestActivity.class);
            intent.putExtra("Platform", this.activity.platform);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
