/*
 * Response carrying one InVestFundRecord in fundBaseVo beside the inherited BaseResponse fields.
 */
package com.peldator.http.pojo.fund;

import com.peldator.database.entity.InVestFundRecord;
import com.peldator.http.pojo.BaseResponse;

public class AddFundRecordResponse extends BaseResponse {
	public InVestFundRecord fundBaseVo;
}
