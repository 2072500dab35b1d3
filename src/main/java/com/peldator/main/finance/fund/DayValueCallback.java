/*
 * Response listener for a fund's day-value query. On success it copies the returned date and net
 * value into the form view model. On failure it only shows a short centered toast and leaves the
 * form unchanged.
 */
package com.peldator.main.finance.fund;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.QueryDayValueResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class DayValueCallback extends ApiResponseListener {

    final FundRecordFormViewModel viewModel;

    DayValueCallback(FundRecordFormViewModel viewModel, Class clazz) {
        super(clazz);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BaseResponse response, Object object) {
        // The cast needs the response to be a QueryDayValueResponse, so build this listener with
        // that class.
        QueryDayValueResponse dayValueResponse = (QueryDayValueResponse) response;
        viewModel.setConfirmDate(dayValueResponse.date);
        viewModel.setNewValue(dayValueResponse.newValue);
    }

    @Override
    public void onFailure(ApiError error, Object object) {
        ToastHelper.showShortCenterToast("不能获取当天净值");
    }
}
