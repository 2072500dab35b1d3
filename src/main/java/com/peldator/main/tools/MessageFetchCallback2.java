/*
 * Handles the message fetch for the message activity: stores any returned messages locally, then
 * has the activity refresh its empty-state view.
 */
package com.peldator.main.tools;

import com.peldator.database.op.UserMessageOp;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.GetMessageResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.main.DybApplication;

/**
 * Handles the message fetch for MessageActivity: saves the messages and redraws the list.
 */
class MessageFetchCallback2 extends ApiResponseListener {

	final MessageActivity owner;

	MessageFetchCallback2(final MessageActivity owner, Class responseClass) {
		super(responseClass);
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseResponse response, Object obj) {
		GetMessageResponse res = (GetMessageResponse) response;
		// Saving is skipped for a null or empty list, but the refresh still runs.
		if (res.data != null && !res.data.isEmpty()) {
			UserMessageOp.saveMessages(DybApplication.getInstance(), res.data);
		}
		owner.updateEmptyState();
	}

	@Override
	public void onFailure(ApiError error, Object obj) {
		// Failure also refreshes, so the view reflects whatever is already stored.
		owner.updateEmptyState();
	}
}
