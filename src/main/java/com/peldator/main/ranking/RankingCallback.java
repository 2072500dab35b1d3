/*
 * Handles the rankings response. A success that carries data fills the fragment's adapter and
 * marks the fragment loaded. Both success and failure stop the spinner and clear requesting, so
 * refreshRanks can post again.
 */
package com.peldator.main.ranking;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.ranking.RankingResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class RankingCallback extends ApiResponseListener {
	
	final RankingFragment fragment;
	
	RankingCallback(RankingFragment fragment,
			Class cls) {
		super(cls);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		RankingResponse resp = (RankingResponse) response;
		// A response with no data leaves loaded false, so the fragment's next onResume sends the
		// request again.
		if (fragment.adapter != null && resp.data != null) {
			fragment.adapter.init(resp.data);
			fragment.loaded = true;
		}
		fragment.refreshLayout.setRefreshing(false);
		fragment.requesting = false;
	}

	@Override
	public void onFailure(ApiError error, Object tag) {
		fragment.refreshLayout.setRefreshing(false);
		fragment.requesting = false;
	}

}
