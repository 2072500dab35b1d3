package com.peldator.http.pojo.dyb;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 我的最近访客
 *
 */
public class QueryRecentVisitorResponse extends BaseResponse {

	/**
	 * 表示访客
	 */
	public List<RecentVisitor> data;
	
	/**
	 * isSelf 0：代表登录者访问别人的空间
	 * isSelf 1：代表登录者访问我的空间
	 */
	public int isSelf;
}
