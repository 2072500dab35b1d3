/*
 * Rx action that replaces the locally stored invested fund records with the fundBaseVos of a fund
 * query response. Old records are cleared first, then the new ones are saved. A null fundBaseVos
 * leaves stored records as they were.
 */
package com.peldator.main.finance;

import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.http.pojo.fund.QueryInvestFundResponse;

import rx.functions.Action1;

class FundRecordSaveAction implements Action1<QueryInvestFundResponse>{
    final FinanceFragment financeFragment;

    FundRecordSaveAction(FinanceFragment financeFragment) {
        this.financeFragment = financeFragment;
    }
    @Override
    public void call(QueryInvestFundResponse queryInvestFundResponse) {
        if (null != queryInvestFundResponse.fundBaseVos) {
            InVestFundRecordOp.cleanALLData();
            InVestFundRecordOp.saveRecord(queryInvestFundResponse.fundBaseVos);
        }
    }
}
