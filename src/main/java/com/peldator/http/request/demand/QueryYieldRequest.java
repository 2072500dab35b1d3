/*
 * GET of recent per-ten-thousand yields for one product. baobaoId goes into the path, and days
 * goes into the day query value.
 */
package com.peldator.http.request.demand;

import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.baobao.QueryDemandRecentlyYeldResponse;

/**
 * 活期产品近几日的万份收益
 */
public class QueryYieldRequest extends ApiRequest {
	private final String baobaoId;
	private final int days;

	public QueryYieldRequest(String baobaoId, int days) {
		super(QueryDemandRecentlyYeldResponse.class);
		this.baobaoId = baobaoId;
		this.days = days;
		setHttpRequestType(METHOD_GET);
	}

	@Override
	public String getUrl() {
		return "https://api.service.example/rest/data/yield10K/" + baobaoId + "?day=" + days;
	}
}
