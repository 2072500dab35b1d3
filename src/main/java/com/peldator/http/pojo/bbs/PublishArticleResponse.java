/*
 * Response to publishing an article, holding the article list and the points earned in scoreDelta.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 发布文章请求的返回实体对象
 */

public class PublishArticleResponse extends BaseResponse {

    public List<BriefArticle> articles;
    /**
     * 发表文章获取的积分
     */
    public int scoreDelta;
}
