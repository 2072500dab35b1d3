/*
 * Reads only isHas from the response. A value of 1 makes the operation-record activity show its
 * end-fix button.
 */
package com.peldator.main.finance.fund;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.QueryFundFixRecordResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class FundFixRecordQueryCallback extends ApiResponseListener
{
    private final FundOperationRecordActivity activity;

    FundFixRecordQueryCallback(FundOperationRecordActivity activity, Class responseClass)
    {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj)
    {
        // The cast requires a QueryFundFixRecordResponse; any other type throws here.
        QueryFundFixRecordResponse fixResponse = (QueryFundFixRecordResponse) response;
        // Any other value, like a failed request, leaves the screen unchanged.
        if(fixResponse.isHas == 1)
        {
            activity.showEndFixButton();
        }
    }

    @Override
    public void onFailure(ApiError error, Object obj)
    {
        // do nothing
    }
}
