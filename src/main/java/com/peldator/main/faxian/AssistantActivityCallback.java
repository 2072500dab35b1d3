/*
 * Handles the reply to the assistant activities query for an AssistantActivity. On success it
 * passes the response to the activity's onActivitiesLoaded and then stops the pull-to-refresh
 * spinner; on failure it only stops the spinner.
 */
package com.peldator.main.faxian;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.assistant.QueryAssistantActivitysResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class AssistantActivityCallback extends ApiResponseListener {
	final AssistantActivity activity;

	AssistantActivityCallback(AssistantActivity activity,
			Class<? extends BaseResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		// The cast throws ClassCastException if the reply is of any other response type.
		QueryAssistantActivitysResponse _response = (QueryAssistantActivitysResponse) response;
		activity.onActivitiesLoaded(_response);
		if (activity.refreshLayout != null) {
			activity.refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onFailure(ApiError error, Object tag) {
		activity.refreshLayout.setRefreshing(false);
	}
}
