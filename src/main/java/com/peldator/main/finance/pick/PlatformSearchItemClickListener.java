/*
 * Returns the tapped search result, either a BaoBao or a P2P demand product, to the caller and
 * finishes.
 */
package com.peldator.main.finance.pick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.baobao.BaoBaoProject;
import com.peldator.http.pojo.baobao.P2PDemandProject;

/**
 * Hands the product tapped among the search results back to the screen that opened
 * DemandProjectListActivity.
 */
class PlatformSearchItemClickListener implements AdapterView.OnItemClickListener {
	final DemandProjectListActivity activity;

	PlatformSearchItemClickListener(DemandProjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		Intent data = new Intent();
		// A BaoBao product sends ProjectId and ProjectName, a P2P product ProjectName only, as the
		// two tab listeners do.
		if (item instanceof BaoBaoProject) {
			data.putExtra("ProjectId", ((BaoBaoProject) item).getId()).putExtra("ProjectName", ((BaoBaoProject) item).getName());
		} else if (item instanceof P2PDemandProject) {
			data.putExtra("ProjectName", ((P2PDemandProject) item).getName());
		}
		// Unlike those listeners, RESULT_OK and finish happen on any tap; an item of neither type
		// returns an Intent with no extras.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
