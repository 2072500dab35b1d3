/*
 * GET of one page of platform activities: cp picks the page and psize sets its size. Both are
 * appended to the query as plain numbers.
 */
package com.peldator.http.request.platform;

import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.platform.QueryPlatfromActivitysResponse;

/**
 * 平台活动
 */
public class QueryPlatfromActivitysRequest extends ApiRequest {
	private final int cp;
	private final int psize;

	public QueryPlatfromActivitysRequest(int cp, int psize) {
		super(QueryPlatfromActivitysResponse.class);
		this.cp = cp;
		this.psize = psize;
		setHttpRequestType(METHOD_GET);
	}

	@Override
	public String getUrl() {
		return "https://api.service.example/rest/data/platform/activities?cp=" + cp + "&psize=" + psize;
	}
}
