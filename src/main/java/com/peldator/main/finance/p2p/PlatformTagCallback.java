/*
 * Response listener for the platform tag request. On success it casts the response to
 * PlatformTagResponse and passes its tags to the activity. Failures are ignored, so setTags is not
 * called and the activity keeps whatever tags it already had.
 */
package com.peldator.main.finance.p2p;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.PlatformTagResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PlatformTagCallback extends ApiResponseListener {
    final PlatformCommentActivity activity;
    PlatformTagCallback(PlatformCommentActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj) {
        PlatformTagResponse tagResponse = (PlatformTagResponse) response;
        activity.setTags(tagResponse.tags);
    }

    @Override
    public void onFailure(ApiError error, Object obj) {

    }
}
