package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 获取单个文章信息返回的实体类
 */
public class GetOneArticleInfoResponse extends BaseResponse {
    /**
     * 文章信息
     */
    public List<BriefArticle> articles;
}
