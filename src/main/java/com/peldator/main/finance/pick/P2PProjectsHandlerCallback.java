/*
 * Handles the server's P2P demand product list for DemandProjectListActivity by handing the
 * response data to p2pAdapter.notifyData.
 */
package com.peldator.main.finance.pick;

import android.view.View;

import com.peldator.http.pojo.baobao.QueryP2PDemandProjectResponse;
import com.peldator.http.request.Listener;

/**
 * Fills the P2P demand tab of DemandProjectListActivity with the products the server lists.
 */
class P2PProjectsHandlerCallback extends Listener<QueryP2PDemandProjectResponse> {
	final DemandProjectListActivity activity;

	P2PProjectsHandlerCallback(DemandProjectListActivity activity, Class<QueryP2PDemandProjectResponse> responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public void onResponse(QueryP2PDemandProjectResponse response) {
		// Hidden first, so loading ends whatever the outcome; a null response, a code other than
		// 200 or null data leaves the list as it was.
		activity.loadingView.setVisibility(View.GONE);
		if (response != null && response.code == 200 && response.data != null) {
			activity.p2pAdapter.notifyData(response.data);
		}
	}
}
