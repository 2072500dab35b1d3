/*
 * Handles an article-info response by handing the parsed article to the activity. It then starts
 * the hot-comment load and a comment load for the activity's current page and the index stored
 * here. Failures are ignored.
 */
package com.peldator.main.dyb;

import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.GetOneArticleInfoResponse;

class ArticleInfoCallback extends ApiResponseListener {
    final TimeLineActivity activity;
    final int index;

    ArticleInfoCallback(TimeLineActivity activity, Class clazz, int index) {
        super(clazz);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj) {
        activity.onArticleInfoLoaded((GetOneArticleInfoResponse) response);
        // Both follow-up loads start only after the article info has arrived, so a failed info
        // request also skips them.
        activity.loadHotComments();
        activity.loadComments(activity.page, index);
    }

    @Override
    public void onFailure(ApiError error, Object obj) {
    }
}
