package com.peldator.main.dyb;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.GetAdvetResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class AdvertiseResponseCallback extends ApiResponseListener {
    final BBSFragment fragment;

    /**
     * responseClass goes to the base listener. onSuccess casts the response to GetAdvetResponse, so
     * any other type throws.
     */
    AdvertiseResponseCallback(BBSFragment fragment, Class responseClass) {
        super(responseClass);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        this.fragment.setAdvsList((GetAdvetResponse) response);
    }

    /**
     * A failure leaves the current ads list as it is.
     */
    @Override
    public void onFailure(ApiError error, Object tag) {
    }
}
