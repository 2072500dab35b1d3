/*
 * GET of demand records from page 0 with a page size of 20000, so up to 20000 records come back in
 * a single page.
 */
package com.peldator.http.request.demand;

import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.baobao.QueryDemandInvestResponse;

/**
 * 活期记录列表
 */
public class QueryDemandInvestRequest extends ApiRequest {
	public QueryDemandInvestRequest() {
		super(QueryDemandInvestResponse.class);
		setHttpRequestType(METHOD_GET);
	}

	@Override
	public String getUrl() {
		return "https://api.service.example/rest/brecords?cp=0&psize=20000";
	}
}
