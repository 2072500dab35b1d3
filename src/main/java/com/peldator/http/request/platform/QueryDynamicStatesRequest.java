/*
 * GET of one page of platform news filtered by type. type, cp and psize are appended to the query
 * as given.
 */
package com.peldator.http.request.platform;

import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.platform.QueryDynamicStatesResponse;

/**
 * 平台动态
 */
public class QueryDynamicStatesRequest extends ApiRequest {
	private final String type;
	private final int cp;
	private final int psize;

	public QueryDynamicStatesRequest(String type, int cp, int psize) {
		super(QueryDynamicStatesResponse.class);
		this.type = type;
		this.cp = cp;
		this.psize = psize;
		setHttpRequestType(METHOD_GET);
	}

	@Override
	public String getUrl() {
		// type is appended unencoded, and a null type is sent as the text null, because Java
		// string joining turns null into that word.
		return "https://api.service.example/rest/data/news?type=" + type + "&cp=" + cp + "&psize=" + psize;
	}
}
