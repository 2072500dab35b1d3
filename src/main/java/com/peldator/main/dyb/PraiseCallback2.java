/*
 * Forwards a successful praise response to the activity's onPraiseResult. Failures are dropped
 * without feedback, so UI changes happen only on success.
 */
package com.peldator.main.dyb;

import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.PraiseArticlesResponse;

class PraiseCallback2 extends ApiResponseListener {
    final TimeLineActivity activity;

    PraiseCallback2(TimeLineActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        activity.onPraiseResult((PraiseArticlesResponse) response);
    }

    @Override
    public void onFailure(ApiError error, Object tag) {

    }
}
