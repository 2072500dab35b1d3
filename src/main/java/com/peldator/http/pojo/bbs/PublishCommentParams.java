/*
 * Parameters for commenting on an article identified by articleId, holding the text and image list
 * exactly as passed to the constructor.
 */
package com.peldator.http.pojo.bbs;

import java.util.List;

/**
 * 发表评论参数
 */
public class PublishCommentParams {

    /**
     * 文章ID
     */
    public String articleId;

    /**
     * 评论内容，合成一个参数
     */
    public String content;

    public List<String> imgs;

    public PublishCommentParams(String articleId, String content, List<String> imgs) {
        this.articleId = articleId;
        this.content = content;
        this.imgs = imgs;
    }
}
