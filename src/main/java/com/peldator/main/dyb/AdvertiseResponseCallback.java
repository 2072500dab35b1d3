package com.peldator.main.dyb;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.GetAdvetResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class AdvertiseResponseCallback extends ApiResponseListener {
    final BBSFragment fragment;

    /**
     * paramClass goes to the base listener. onSuccess casts the response to GetAdvetResponse, so
     * any other type throws.
     */
    AdvertiseResponseCallback(BBSFragment paramBBSFragment, Class paramClass) {
        super(paramClass);
        this.fragment = paramBBSFragment;
    }

    @Override
    public void onSuccess(BaseResponse paramBaseResponse, Object paramObject) {
        this.fragment.setAdvsList((GetAdvetResponse) paramBaseResponse);
    }

    /**
     * A failure leaves the current ads list as it is.
     */
    @Override
    public void onFailure(ApiError paramApiError, Object paramObject) {
    }
}
