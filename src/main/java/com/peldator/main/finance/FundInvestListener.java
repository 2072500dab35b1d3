/*
 * API callback for the invested fund query that passes each successful response to the fragment's
 * saveFunds. Errors are ignored, so nothing is saved.
 */
package com.peldator.main.finance;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.fund.QueryInvestFundResponse;

class FundInvestListener implements ApiCallback<QueryInvestFundResponse>{
    final FinanceFragment financeFragment;

    FundInvestListener(FinanceFragment financeFragment) {
        this.financeFragment = financeFragment;
    }

    @Override
    public void onNext(QueryInvestFundResponse response) {
        financeFragment.saveFunds(response);
    }

    @Override
    public void onError(int errCode, String msg) {

    }
}
