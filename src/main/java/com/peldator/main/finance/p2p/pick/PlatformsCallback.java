/*
 * Receives the platform query for PlatformsListActivity. On success it gives the platforms to the
 * activity's adapter, rebuilds hotPlatforms from the platforms KnownPlatforms recognizes by
 * Chinese name, then posts message 1 to the activity's handler. On failure it reports a network
 * error and stops the refresh spinner.
 */
package com.peldator.main.finance.p2p.pick;

import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.platform.QueryPlatFormsResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PlatformsCallback extends ApiResponseListener {
    final PlatformsListActivity activity;

    PlatformsCallback(PlatformsListActivity platformsListActivity, Class cls) {
        super(cls);
        this.activity = platformsListActivity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse, Object obj) {
        QueryPlatFormsResponse queryPlatFormsResponse = (QueryPlatFormsResponse) baseResponse;
        if (queryPlatFormsResponse.platforms != null) {
            this.activity.adapter.notifyData(queryPlatFormsResponse.platforms);
            // Cleared before refilling so repeated refreshes do not stack duplicate hot entries.
            this.activity.hotPlatforms.clear();
            for (InVestPlatfrom inVestPlatfrom : queryPlatFormsResponse.platforms) {
                if (KnownPlatforms.isKnownPlatform(inVestPlatfrom.nameCn)) {
                    inVestPlatfrom.setBe_hot(true);
                    this.activity.hotPlatforms.add(inVestPlatfrom);
                }
            }
        }
        // Sent even when platforms is null, so the handler runs after every successful response.
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailure(ApiError apiError, Object obj) {
        this.activity.loadingDataFailed("something wrong with your network");
        this.activity.refreshLayout.setRefreshing(false);
    }
}
