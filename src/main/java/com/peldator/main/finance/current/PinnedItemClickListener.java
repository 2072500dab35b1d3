/*
 * Handles taps in the sectioned project list. A tapped child row opens AddInvestActivity with the
 * chosen project, under an extra key that depends on the list kind, and the list screen then
 * finishes.
 */
package com.peldator.main.finance.current;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.baobao.BaoBaoProject;
import com.peldator.http.pojo.baobao.CurrentProject;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.views.PinnedHeaderSwipeListView;

class PinnedItemClickListener extends PinnedHeaderSwipeListView.SectionItemClickListener {
    final CurrentProjectListActivity activity;

    PinnedItemClickListener(CurrentProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
        Intent intent;
        // The isCurrentProject flag picks both the extra key and the cast, so it must match the
        // kind of items the adapter holds; a mismatch throws ClassCastException.
        if(this.activity.isCurrentProject) {
            intent = new Intent(this.activity, AddInvestActivity.class);
            intent.putExtra("CurrentProject", (CurrentProject)this.activity.projectAdapter.getChild(section, position));
        } else {
            intent = new Intent(this.activity, AddInvestActivity.class);
            intent.putExtra("BaoBaoProject", (BaoBaoProject)this.activity.projectAdapter.getChild(section, position));
        }

        this.activity.startActivity(intent);
        // Finishing takes the list screen off the back stack, so leaving the add screen does not
        // return to it.
        this.activity.finish();
    }

    @Override
    public void onRowItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
