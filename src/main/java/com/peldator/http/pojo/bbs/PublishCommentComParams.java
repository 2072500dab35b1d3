/*
 * Parameters for replying to a comment. The target is identified by its floor number, a long,
 * rather than by comment id, and the reply carries content and image URLs.
 */
package com.peldator.http.pojo.bbs;

import java.util.List;

/**
 * 发表文章回复评论参数
 */
public class PublishCommentComParams {
    /**
     * 回复的评论楼层
     */
    public long commentFloor;

    /**
     * 评论内容，合成一个参数
     */
    public String content;

    public List<String> imgs;

    public PublishCommentComParams(long commentFloor, String content, List<String> imgs) {
        this.commentFloor = commentFloor;
        this.content = content;
        this.imgs = imgs;
    }
}
