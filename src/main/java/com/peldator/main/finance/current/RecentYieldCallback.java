/*
 * Handles the reply to the recent yield query for the detail screen. Success stores the returned
 * list on the activity and then draws the chart, while failure only sets the chart's no-data text.
 */
package com.peldator.main.finance.current;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.baobao.QueryCurrentRecentlyYeldResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class RecentYieldCallback extends ApiResponseListener {
    final CurrentProjectDetailActivity activity;

    RecentYieldCallback(CurrentProjectDetailActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        QueryCurrentRecentlyYeldResponse yieldResponse = (QueryCurrentRecentlyYeldResponse) response;
        // yieldList must be set first, because renderYieldChart takes no arguments and works from
        // the activity's state.
        this.activity.yieldList = yieldResponse.data;
        this.activity.renderYieldChart();
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        this.activity.yieldChart.setNoDataText("获取数据失败");
    }
}
