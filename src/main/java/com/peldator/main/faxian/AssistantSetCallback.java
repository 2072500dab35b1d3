/*
 * Fills the assistant settings list from a QueryAssistantSetActivitysResponse and handles the
 * screen's empty and error states. Success replaces the adapter contents, dismisses the loading
 * dialog and, if nothing arrived, hides the list and shows a "no data" message. Failure dismisses
 * the dialog and shows a "fetch failed" message in place of the list.
 */
package com.peldator.main.faxian;

import android.view.View;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.assistant.QueryAssistantSetActivitysResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class AssistantSetCallback extends ApiResponseListener {
	final AssistantSettingActivity activity;

	AssistantSetCallback(AssistantSettingActivity activity,
			Class<? extends BaseResponse> clazz) {
		super(clazz);
		this.activity = activity;

	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		QueryAssistantSetActivitysResponse _response = (QueryAssistantSetActivitysResponse) response;
		// Clearing first makes a repeated query replace the list rather than add to it.
		activity.adapter.clear();
		activity.adapter.addAssistantSetActivityList(_response.data);
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (activity.adapter.getCount() <= 0) {
			activity.emptyRemindText.setText("没有数据");
			activity.emptyRemindText.setVisibility(View.VISIBLE);
			activity.platformListView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onFailure(ApiError error, Object tag) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.emptyRemindText.setText("获取失败");
		activity.emptyRemindText.setVisibility(View.VISIBLE);
		activity.platformListView.setVisibility(View.GONE);
	}
}
