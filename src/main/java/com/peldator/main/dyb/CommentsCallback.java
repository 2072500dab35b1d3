/*
 * Fills the hot-comment section from an OperateCommentResponse. A non-empty list makes the section
 * visible, installs a fresh CommentAdapter on the hot-comment list and adds the comments to it.
 * Empty, null and failed responses leave the section unchanged.
 */
package com.peldator.main.dyb;

import android.view.View;

import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.OperateCommentResponse;

class CommentsCallback extends ApiResponseListener {
    final TimeLineActivity activity;

    CommentsCallback(TimeLineActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        OperateCommentResponse resp = (OperateCommentResponse) response;
        if (resp.comments == null || resp.comments.isEmpty()) {
            return;
        }
        activity.hotCommentLayout.setVisibility(View.VISIBLE);
        // Each success builds a new adapter, so a later response replaces the earlier list instead
        // of appending to it.
        activity.hotCommentAdapter = new CommentAdapter(activity);
        activity.hotCommentListView.setAdapter(activity.hotCommentAdapter);
        activity.hotCommentAdapter.addCommentList(resp.comments);

        // The "more" row appears only when the server total exceeds 3: a total of 5 shows it, a
        // total of 3 does not.
        if (resp.page.total > 3) {
            activity.hotCommentMoreLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(ApiError error, Object tag) {

    }
}
