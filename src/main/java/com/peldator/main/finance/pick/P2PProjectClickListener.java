/*
 * Returns the tapped P2P demand product as RESULT_OK with only its name under ProjectName, then
 * finishes. No ProjectId extra is sent, so a caller reading one gets null from getStringExtra.
 */
package com.peldator.main.finance.pick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.baobao.P2PDemandProject;

/**
 * Hands the tapped P2P demand product back to the screen that opened DemandProjectListActivity.
 */
class P2PProjectClickListener implements AdapterView.OnItemClickListener {
	final DemandProjectListActivity activity;

	P2PProjectClickListener(DemandProjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Headers and items of other types are ignored.
		if (item instanceof P2PDemandProject) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ProjectName", ((P2PDemandProject) item).getName()));
			activity.finish();
		}
	}
}
