/*
 * Shared response for praise, dislike and search on articles, carrying the article list, paging
 * state and a playType string.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

/**
 * 点赞，踩，搜索合并
 */
public class OperateArticleResponse extends BaseResponse {
    public List<BriefArticle> articles;

    public Page page;

    @Override
    public String toString() {
        // With articles, each entry is appended on its own line after the header. BriefArticle
        // defines no toString, so each entry prints as its class name and hash.
        if (articles != null) {
            StringBuilder b = new StringBuilder();
            b.append("OperateArticleResponse [code=" + code + ", msg=" + msg + ",articles=[");
            for (BriefArticle article : articles) {
                b.append(article.toString());
                b.append("\n");
            }
            return b.toString();
        }
        // Without articles, only code and msg are printed.
        return "OperateArticleResponse [code=" + code + ", msg=" + msg + "]";
    }

    public String playType;
}
