/*
 * API listener for AssistantSettingActivity requests whose reply is ignored. Both success and
 * failure do nothing, so the caller gets no feedback on the outcome.
 */
package com.peldator.main.faxian;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class AssistantSettingEmptyCallback extends ApiResponseListener {
	final AssistantSettingActivity activity;

	AssistantSettingEmptyCallback(AssistantSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
	}

	@Override
	public void onFailure(ApiError error, Object tag) {
	}
}
