/*
 * GET of one page of a platform's projects: platformId goes into the path, and cp and psize go
 * into the query.
 */
package com.peldator.http.requests.platform;

import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.platform.QueryPlatFormsAllProjectsResponse;

/**
 * 平台的项目列表
 */
public class PlatformProjectsRequest extends ApiRequest {
	private final String platformId;
	private final int cp;
	private final int psize;

	public PlatformProjectsRequest(String platformId, int cp, int psize) {
		super(QueryPlatFormsAllProjectsResponse.class);
		this.platformId = platformId;
		this.cp = cp;
		this.psize = psize;
		setHttpRequestType(METHOD_GET);
	}

	@Override
	public String getUrl() {
		// All three values are final, so the same request always builds the same URL.
		return "https://api.service.example/rest/data/platforms/" + platformId + "/projects?cp=" + cp + "&psize=" + psize;
	}
}
