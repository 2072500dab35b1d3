/*
 * Handles the server message reply for MessageCenter: stores the messages locally, adds the unread
 * ones to the center's server count, then broadcasts the new total.
 */
package com.peldator.main.tools;

import com.peldator.database.entity.Message;
import com.peldator.database.op.UserMessageOp;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.GetMessageResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.main.DybApplication;

/**
 * Saves the fetched messages and counts the unread ones for MessageCenter.
 */
class MessageCountCallback extends ApiResponseListener {

	final MessageCenter center;

	MessageCountCallback(MessageCenter center, Class responseClass) {
		super(responseClass);
		this.center = center;
	}

	@Override
	public void onSuccess(BaseResponse response, Object obj) {
		GetMessageResponse res = (GetMessageResponse) response;
		// A missing or empty list changes nothing and posts no event.
		if (res.data == null || res.data.isEmpty()) {
			return;
		}
		UserMessageOp.saveMessages(DybApplication.getInstance(), res.data);
		// The count is added to, not replaced; for example, 2 already counted plus 3 unread in
		// this reply gives 5.
		for (Message message : res.data) {
			if (!message.getRead())
				center.messageCount++;
		}
		center.notifyCountChanged();
	}

	@Override
	public void onFailure(ApiError error, Object obj) {

	}
}
