/*
 * Response that adds only an int isHas to the inherited BaseResponse fields.
 */
package com.peldator.http.pojo.fund;

import com.peldator.http.pojo.BaseResponse;

public class QueryFundFixRecordResponse extends BaseResponse {
	public int isHas;
}
