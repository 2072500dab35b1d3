/*
 * Response carrying a list of InVestFundRecord entries in fundBaseVos beside the inherited
 * BaseResponse fields.
 */
package com.peldator.http.pojo.fund;

import com.peldator.database.entity.InVestFundRecord;
import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class QueryInvestFundResponse extends BaseResponse {
	public List<InVestFundRecord> fundBaseVos;
}
