/*
 * Handles the share task query for PointsTaskActivity. A successful reply with non-null data
 * replaces the adapter's data and refreshes the list. A null data field or a failure leaves the
 * list as it was.
 */
package com.peldator.main.my;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.ShareTaskResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class ShareTaskCallback extends ApiResponseListener {
    final PointsTaskActivity activity;

    ShareTaskCallback(PointsTaskActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        ShareTaskResponse res =(ShareTaskResponse)response;
        if(res.data!=null){
            activity.adapter.setData(res.data);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
    }
}
