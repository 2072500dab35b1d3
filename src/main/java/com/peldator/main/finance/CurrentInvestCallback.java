/*
 * Response listener for the current-investment query. A success is cast and passed to the
 * fragment's saveCurrentInvest; a failure does nothing.
 */
package com.peldator.main.finance;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.baobao.QueryCurrentInvestResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class CurrentInvestCallback extends ApiResponseListener {
    final FinanceFragment fragment;

    CurrentInvestCallback(FinanceFragment fragment, Class responseClass) {
        super(responseClass);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        // The cast assumes the listener was built with the QueryCurrentInvestResponse class.
        fragment.saveCurrentInvest((QueryCurrentInvestResponse) response);
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
    }
}
