/*
 * GET for one page of the articles a user published. The user ID goes into the path, and page and
 * psize go into the query.
 */
package com.peldator.http.request.article;

import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.dyb.QueryUserPublishArticlesResponse;

/**
 * 用户发表的文章
 */
public class QueryUserPublishArticlesRequest extends ApiRequest {
	private final String userId;
	private final int page;
	private final int psize;

	public QueryUserPublishArticlesRequest(String userId, int page, int psize) {
		super(QueryUserPublishArticlesResponse.class);
		this.userId = userId;
		this.page = page;
		this.psize = psize;
		setHttpRequestType(METHOD_GET);
	}

	@Override
	public String getUrl() {
		// userId is joined as given, without encoding, so it must not contain characters that
		// would break the path.
		return "https://api.service.example/rest/userInfo/myArticles/" + userId + "?page=" + page + "&psize=" + psize;
	}
}
