/*
 * API callback for the custom assets list query. A successful response makes the fragment's pager
 * adapter refresh books of type GEL, unless the adapter is still null. Errors are ignored.
 */
package com.peldator.main.finance;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.finance.QueryCustomAssetsListResponse;

class CustomAssetsRefreshListener implements ApiCallback<QueryCustomAssetsListResponse> {
    final FinanceFragment financeFragment;
    CustomAssetsRefreshListener(FinanceFragment financeFragment) {
        this.financeFragment = financeFragment;
    }

    @Override
    public void onNext(QueryCustomAssetsListResponse response) {
        if (null != financeFragment.pagerAdapter) {
            financeFragment.pagerAdapter.refeshBooksByType("GEL");
        }
    }

    @Override
    public void onError(int errCode, String msg) {

    }
}
