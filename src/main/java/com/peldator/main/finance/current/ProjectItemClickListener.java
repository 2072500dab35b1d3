/*
 * Handles taps on search results. The tapped item's runtime type picks the CurrentProject or
 * BaoBaoProject extra for AddInvestActivity, and the list screen then finishes.
 */
package com.peldator.main.finance.current;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.baobao.BaoBaoProject;
import com.peldator.http.pojo.baobao.CurrentProject;
import com.peldator.main.finance.AddInvestActivity;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {
    final CurrentProjectListActivity activity;

    ProjectItemClickListener(CurrentProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, AddInvestActivity.class);
        // Any item that is not a CurrentProject is cast to BaoBaoProject, so the search adapter
        // must hold only these two types, or the cast throws.
        if(this.activity.searchResultAdapter.getItem(position) instanceof CurrentProject) {
            intent.putExtra("CurrentProject", (CurrentProject)this.activity.searchResultAdapter.getItem(position));
        } else {
            intent.putExtra("BaoBaoProject", (BaoBaoProject)this.activity.searchResultAdapter.getItem(position));
        }

        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
