/*
 * Handles one page of operation-record details for the operation-record screen. The page index is
 * captured per request, so each response fills the list for the page it asked for. Both outcomes
 * stop the refresh spinners and clear the activity's loading flag.
 */
package com.peldator.main.finance.fund;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.QueryFundRecordDetailsResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class FundRecordDetailsCallback extends ApiResponseListener
{
    private final FundOperationRecordActivity activity;
    private final int pageIndex;

    FundRecordDetailsCallback(FundOperationRecordActivity activity, Class responseClass, int pageIndex)
    {
        super(responseClass);
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj)
    {
        QueryFundRecordDetailsResponse recordResponse = (QueryFundRecordDetailsResponse) response;
        // Load-more stays on while page.tp differs from the requested page and rows came back. For
        // example, requested page 2 with tp 2 turns it off.
        if(recordResponse.page.tp != pageIndex && !recordResponse.fundRecordDetails.isEmpty())
        {
            activity.refreshLayout.setOnLoadListener(activity);
        }
        else
        {
            activity.refreshLayout.setOnLoadListener(null);
        }
        if(activity.adapter != null)
        {
            // Page 0 replaces the list. That is how a pull-to-refresh, or the reload after
            // FundAddRecordCallback succeeds, starts over.
            if(pageIndex == 0)
            {
                activity.adapter.clear();
            }
            activity.adapter.setList(recordResponse.fundRecordDetails);
        }
        if(activity.refreshLayout != null)
        {
            activity.refreshLayout.setLoading(false);
            activity.refreshLayout.setRefreshing(false);
        }
        // Cleared on both paths, so the flag never stays set once a response or error has arrived.
        activity.loading = false;
    }

    @Override
    public void onFailure(ApiError error, Object obj)
    {
        if(activity.refreshLayout != null)
        {
            activity.refreshLayout.setLoading(false);
            activity.refreshLayout.setRefreshing(false);
        }
        activity.loading = false;
    }
}
