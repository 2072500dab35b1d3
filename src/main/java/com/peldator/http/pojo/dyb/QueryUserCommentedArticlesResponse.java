/*
 * Response carrying a page of brief articles, their paging data and an isSelf flag marking whether
 * the user may act on them.
 */
package com.peldator.http.pojo.dyb;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;
import com.peldator.http.pojo.bbs.BriefArticle;

import java.util.List;

public class QueryUserCommentedArticlesResponse extends BaseResponse {

	public List<BriefArticle>		data;		// data
	public Page		page;		// 分页参数
	public int				isSelf;		// 用户是否有操作这些文章的权限
}
