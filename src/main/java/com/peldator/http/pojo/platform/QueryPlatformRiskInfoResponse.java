/*
 * Response carrying a list of PlatformRiskInfo entries beside the inherited BaseResponse fields.
 */
package com.peldator.http.pojo.platform;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class QueryPlatformRiskInfoResponse extends BaseResponse {
	public List<PlatformRiskInfo> data;
}
