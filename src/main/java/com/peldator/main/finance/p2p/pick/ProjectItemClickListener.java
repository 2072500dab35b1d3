/*
 * Opens AddInvestActivity for one chosen project row, passing the adapter's platform and the
 * Project as extras; unlike the custom-project path, the list activity is not finished.
 */
package com.peldator.main.finance.p2p.pick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldator.http.pojo.platform.Project;
import com.peldator.main.finance.AddInvestActivity;

class ProjectItemClickListener implements View.OnClickListener {
    final ProjectListAdapter adapter;
    final Context context;
    final Project project;

    ProjectItemClickListener(ProjectListAdapter projectListAdapter, Context context, Project project) {
        this.adapter = projectListAdapter;
        this.context = context;
        this.project = project;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.context, AddInvestActivity.class);
        // The platform is read from the adapter at click time, not when the listener was made.
        intent.putExtra("Platform", this.adapter.platform);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Project", this.project);
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }
}
