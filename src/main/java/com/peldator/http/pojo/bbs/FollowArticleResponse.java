/*
 * Page of followed articles, with the paging state in pager rather than page.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

/**
 * 关注的文章
 */
public class FollowArticleResponse extends BaseResponse {

    public Page pager;

    public List<BriefArticle> data;
}
