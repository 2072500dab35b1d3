/*
 * Handles the server's BaoBao product list for DemandProjectListActivity by handing the response
 * data to baobaoAdapter.notifyData.
 */
package com.peldator.main.finance.pick;

import android.view.View;

import com.peldator.http.pojo.baobao.QueryBaoBaoProjectResponse;
import com.peldator.http.request.Listener;

/**
 * Fills the BaoBao tab of DemandProjectListActivity with the products the server lists.
 */
class BaoBaoProjectsHandlerCallback extends Listener<QueryBaoBaoProjectResponse> {
	final DemandProjectListActivity activity;

	BaoBaoProjectsHandlerCallback(DemandProjectListActivity activity, Class<QueryBaoBaoProjectResponse> responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public void onResponse(QueryBaoBaoProjectResponse response) {
		// Hidden first, so loading ends whatever the outcome; a null response, a code other than
		// 200 or null data leaves the list as it was.
		activity.loadingView.setVisibility(View.GONE);
		if (response != null && response.code == 200 && response.data != null) {
			activity.baobaoAdapter.notifyData(response.data);
		}
	}
}
