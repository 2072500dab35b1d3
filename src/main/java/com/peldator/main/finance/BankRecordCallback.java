/*
 * Handles the bank investment record query result for the finance screen. On success with a
 * non-null data list, it clears the stored bank records, saves the returned ones, and asks the
 * pager adapter to refresh its "BAK" books. Failures are ignored.
 */
package com.peldator.main.finance;

import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.QueryBankRecordRespose;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class BankRecordCallback extends ApiResponseListener {
    final FinanceFragment fragment;

    BankRecordCallback(FinanceFragment fragment, Class responseClass) {
        super(responseClass);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        QueryBankRecordRespose recordRespose = (QueryBankRecordRespose) response;
        // A null data list leaves the stored records and the adapter as they were.
        if(recordRespose.data != null) {
            BankInvestRecordOp.cleanAllRecord();
            BankInvestRecordOp.saveInvestRecord(recordRespose.data);
            // The adapter may still be null. In that case the records are saved but no refresh is
            // requested.
            if(null != fragment.pagerAdapter) {
                fragment.pagerAdapter.refeshBooksByType("BAK");
            }
        }
    }

    @Override
    public void onFailure(ApiError error, Object tag) {

    }
}
