/*
 * Comment operation response: a list of comments with the paging state in page.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

public class OperateCommentResponse extends BaseResponse{

	public List<Comment> comments;
    public Page page;
}
