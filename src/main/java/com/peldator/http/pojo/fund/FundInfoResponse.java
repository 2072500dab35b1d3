/*
 * Response with a list of FundInfo entries and a long lastTime beside the inherited BaseResponse
 * fields.
 */
package com.peldator.http.pojo.fund;

import com.peldator.database.global.FundInfo;
import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class FundInfoResponse extends BaseResponse {
	public List<FundInfo> data;
	public long lastTime;
}
