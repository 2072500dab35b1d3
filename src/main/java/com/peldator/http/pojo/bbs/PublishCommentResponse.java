/*
 * Response to posting a comment, returning a list of comments.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 发表评论请求的返回实体对象
 */

public class PublishCommentResponse extends BaseResponse {

    public List<Comment> comments;

}
