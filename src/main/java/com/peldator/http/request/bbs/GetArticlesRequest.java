/*
 * GET whose whole query string comes from params.getParams; the reply is parsed into
 * OperateArticleResponse.
 */
package com.peldator.http.request.bbs;

import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.bbs.GetArticlesParams;
import com.peldator.http.pojo.bbs.OperateArticleResponse;

/**
 * 文章列表
 */
public class GetArticlesRequest extends ApiRequest {
	private final GetArticlesParams params;

	public GetArticlesRequest(GetArticlesParams params) {
		super(OperateArticleResponse.class);
		this.params = params;
		setHttpRequestType(METHOD_GET);
	}

	@Override
	public String getUrl() {
		// A question mark is already appended, so getParams must return the query without a
		// leading one.
		return "https://api.service.example/rest/forum/articles2?" + params.getParams();
	}
}
