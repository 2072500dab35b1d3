/*
 * Receives the server's message list for SystemMessageActivity and saves non-empty data to the
 * local store. It then reloads the adapter from the store and redraws it. The empty view shows
 * only when no system messages remain.
 */
package com.peldator.main.tools;

import android.view.View;

import com.peldator.database.op.UserMessageOp;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.GetMessageResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.main.DybApplication;

class SystemMessageFetchCallback extends ApiResponseListener {

    final SystemMessageActivity owner;

    SystemMessageFetchCallback(final SystemMessageActivity owner, Class responseClass) {
        super(responseClass);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj) {
        GetMessageResponse res = (GetMessageResponse) response;
        // Null or empty data returns without saving or touching the screen.
        if (res.data == null || res.data.isEmpty()) {
            return;
        }
        UserMessageOp.saveMessages(DybApplication.getInstance(), res.data);
        // The adapter is checked because the activity only creates it in initViews.
        if (owner.adapter != null) {
            owner.adapter.reloadMessages();
            owner.adapter.notifyDataSetChanged();
            if (owner.adapter.getCount() == 0) {
                owner.emptyView.setVisibility(View.VISIBLE);
            } else {
                owner.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(ApiError error, Object obj) {

    }

}
