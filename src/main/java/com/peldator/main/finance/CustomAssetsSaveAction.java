/*
 * Rx action that stores a custom assets response locally. When the response carries data, all
 * stored custom asset records are cleared before the new data is saved. A response with null data
 * leaves stored records untouched.
 */
package com.peldator.main.finance;

import com.peldator.database.op.CustomAssetsRecordOp;
import com.peldator.http.pojo.finance.QueryCustomAssetsListResponse;

import rx.functions.Action1;

class CustomAssetsSaveAction implements Action1<QueryCustomAssetsListResponse>{
    final FinanceFragment financeFragment;

    CustomAssetsSaveAction(FinanceFragment financeFragment) {
        this.financeFragment = financeFragment;
    }

    @Override
    public void call(QueryCustomAssetsListResponse response) {
        if (null != response.data) {
            CustomAssetsRecordOp.cleanALLData();
            CustomAssetsRecordOp.saveRecord(response.data);
        }
    }
}
