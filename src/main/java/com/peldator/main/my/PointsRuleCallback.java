/*
 * Handles the points rule query for PointsRuleActivity. Either outcome first dismisses the loading
 * dialog if it is showing. Then success passes the returned rules to the activity's adapter, and
 * failure shows a short network error toast.
 */
package com.peldator.main.my;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.QueryPointsRuleResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PointsRuleCallback extends ApiResponseListener {
    final PointsRuleActivity activity;

    PointsRuleCallback(PointsRuleActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        // Both checks are needed: the dismiss is skipped when the dialog was never created or is
        // already closed.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        QueryPointsRuleResponse rulesRes = (QueryPointsRuleResponse)response;
        activity.adapter.initData(rulesRes.rules);
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastHelper.showShortToast("网络异常，请稍候再试");
    }
}
