/*
 * Receives one page of value history for the finance detail screen and updates its pull-to-refresh
 * layout and history adapter. It reads activity.currentPage when the response arrives rather than
 * a page captured at request time. Because of that, currentPage must still name the requested page
 * when the response comes back.
 */
package com.peldator.main.finance.fund;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.QueryFundHistoriesValueResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class FundFinanceHistoryCallback extends ApiResponseListener
{
    private final FundFinanceDetailActivity activity;

    FundFinanceHistoryCallback(FundFinanceDetailActivity activity, Class responseType)
    {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj)
    {
        QueryFundHistoriesValueResponse historiesValueResponse = (QueryFundHistoriesValueResponse) response;
        if(activity.binding != null)
        {
            // Load-more stays attached only while page.tp differs from currentPage and the page
            // brought entries. For example, currentPage 3 with tp 3, or an empty list, detaches
            // it, so reaching the end fetches nothing more.
            if(historiesValueResponse.page.tp != activity.currentPage && !historiesValueResponse.histories.isEmpty())
            {
                activity.binding.refreshLayout.setOnLoadListener(activity);
            }
            else
            {
                activity.binding.refreshLayout.setOnLoadListener(null);
            }

            // Both spinners stop whichever way the listener was set.
            activity.binding.refreshLayout.setLoading(false);
            activity.binding.refreshLayout.setRefreshing(false);
        }

        if(activity.historyAdapter != null)
        {
            // Page 0 is a fresh load, so old rows are cleared first. Later pages reach
            // setValueList without clearing.
            if(activity.currentPage == 0)
            {
                activity.historyAdapter.clear();
            }

            activity.historyAdapter.setValueList(historiesValueResponse.histories);
        }
    }

    @Override
    public void onFailure(ApiError error, Object obj)
    {
        // On failure the spinners are reset, the list keeps what it already shows, and a failed
        // load-more gives its page back so that the next one asks for it again.
        if(activity.currentPage > 0)
        {
            activity.currentPage--;
        }
        if(activity.binding != null)
        {
            activity.binding.refreshLayout.setLoading(false);
            activity.binding.refreshLayout.setRefreshing(false);
        }
    }
}
