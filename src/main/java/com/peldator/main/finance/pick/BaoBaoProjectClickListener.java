/*
 * Returns the tapped BaoBao product to the caller as RESULT_OK with its id and name under the
 * ProjectId and ProjectName extras, which DemandProjectAddActivity reads, and finishes.
 */
package com.peldator.main.finance.pick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.baobao.BaoBaoProject;

/**
 * Hands the tapped BaoBao product back to the screen that opened DemandProjectListActivity.
 */
class BaoBaoProjectClickListener implements AdapterView.OnItemClickListener {
	final DemandProjectListActivity activity;

	BaoBaoProjectClickListener(DemandProjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// getItemAtPosition counts header views; a tap on anything that is not a BaoBaoProject,
		// such as a header, does nothing.
		if (item instanceof BaoBaoProject) {
			BaoBaoProject project = (BaoBaoProject) item;
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ProjectId", project.getId()).putExtra("ProjectName", project.getName()));
			activity.finish();
		}
	}
}
