/*
 * Handles the response to a page load from BalanceRecordsActivity. On success, page 0 replaces the
 * list while any other page is appended, the total goes to the activity's view model, and both the
 * refresh and load-more spinners stop. On failure the spinners stop as well and the page counter
 * steps back. Each activity field is null-checked before use.
 */
package com.peldator.main.finance.p2p.balance;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.BalanceRecordsRespose;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class BalanceRecordsCallback extends ApiResponseListener {

    final BalanceRecordsActivity activity;

    BalanceRecordsCallback(BalanceRecordsActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse, Object o) {
        // The cast matches the response class passed in by loadRecords.
        BalanceRecordsRespose respose = (BalanceRecordsRespose) baseResponse;
        if (activity.adapter != null) {
            // Reads the activity's current page to choose between replacing and appending.
            if (activity.page == 0) {
                activity.adapter.clearItems();
            }
            activity.adapter.addEventList(respose.details);
        }
        if (activity.viewModel != null) {
            activity.viewModel.setTotal(respose.total);
        }
        if (activity.binding != null && activity.binding.balanceRefresh != null) {
            activity.binding.balanceRefresh.setLoading(false);
            activity.binding.balanceRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(ApiError apiError, Object o) {
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (activity.page > 0) {
            activity.page--;
        }
        // Both spinners stop on failure too, so neither one keeps spinning.
        if (activity.binding != null && activity.binding.balanceRefresh != null) {
            activity.binding.balanceRefresh.setLoading(false);
            activity.binding.balanceRefresh.setRefreshing(false);
        }
    }
}
