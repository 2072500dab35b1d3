/*
 * Handles the server reply to a message fetch. Non-empty message data is saved to the local
 * message store. Then the owning BBSMessageActivity's adapter, if it exists yet, reloads from that
 * store and redraws.
 */
package com.peldator.main.tools;

import com.peldator.database.op.UserMessageOp;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.GetMessageResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.main.DybApplication;

class MessageFetchCallback extends ApiResponseListener {

    final BBSMessageActivity owner;

    MessageFetchCallback(final BBSMessageActivity owner, Class responseClass) {
        super(responseClass);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj) {
        GetMessageResponse res = (GetMessageResponse) response;
        // When the list is absent or empty, the method returns early: nothing is saved and the
        // list is not redrawn.
        if (res.data == null || res.data.isEmpty()) {
            return;
        }
        UserMessageOp.saveMessages(DybApplication.getInstance(), res.data);
        if (owner.adapter != null) {
            owner.adapter.loadMessages();
            owner.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures are ignored, so the list keeps what it showed before.
     */
    @Override
    public void onFailure(ApiError error, Object obj) {

    }

}
