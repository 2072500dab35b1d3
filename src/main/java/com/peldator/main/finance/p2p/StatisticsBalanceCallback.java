/*
 * Fills the statistics screen's balance text from the platform balance totals. On success it looks
 * up this screen's platform name in sumData and shows that amount through
 * formatTwoDecimalsTrimmed. A missing text view, map or entry leaves the text unchanged, and
 * failures are ignored.
 */
package com.peldator.main.finance.p2p;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.BalanceSumRespose;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.util.NumberFormatUtil;

class StatisticsBalanceCallback extends ApiResponseListener {
    final PlatformStatisticsActivity activity;

    StatisticsBalanceCallback(PlatformStatisticsActivity outer, Class cls) {
        super(cls);
        this.activity = outer;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        BalanceSumRespose respose = (BalanceSumRespose) response;
        if (activity.balanceText != null && respose.sumData != null) {
            Double b = respose.sumData.get(activity.platformName);
            if (b != null) {
                activity.balanceText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(b.doubleValue()));
            }
        }
    }

    @Override
    public void onFailure(ApiError error, Object tag) {

    }
}
