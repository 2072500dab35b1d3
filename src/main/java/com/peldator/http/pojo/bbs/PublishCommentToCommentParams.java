/*
 * Holds the fields for a reply to a comment and turns them into a string map of request
 * parameters, keyed by the kEY_ constants.
 */
package com.peldator.http.pojo.bbs;

import java.util.HashMap;
import java.util.Map;

/**
 * 资讯:评论的评论的请求参数
 */
public class PublishCommentToCommentParams {

	/**
	 * 资讯评论的楼层Key
	 */
	public static final String kEY_COMMNENTFLOOR = "commentFloor";
	/**
	 * 资讯评论的内容
	 */
	public static final String kEY_CONTENT = "content";

	/**
	 * 资讯评论的评论的ID
	 */
	public static final String kEY_COMMENTID = "commentId";

	public String commentFloor;

	/**
	 * 这个是必填字段
	 */
	public String content;

	public String commentId;

	public PublishCommentToCommentParams() {

	}

	public PublishCommentToCommentParams(String commentFloor, String content, String commentId) {
		this.commentFloor = commentFloor;
		this.content = content;
		this.commentId = commentId;
	}

	/**
	 * Floor and comment ID are added only when non-null, but content is always put, even when
	 * null; for example ("3", "hi", null) gives {commentFloor=3, content=hi}.
	 */
	public Map<String, String> getPublishCommentMapParams() {
		Map<String, String> paramMap = new HashMap<String, String>();
		if (commentFloor != null)
			paramMap.put(kEY_COMMNENTFLOOR, commentFloor);
		paramMap.put(kEY_CONTENT, content);
		if (commentId != null)
			paramMap.put(kEY_COMMENTID, commentId);
		return paramMap;
	}

	@Override
	public String toString() {
		return "PublishCommentToCommentParams{" + "commentFloor='" + commentFloor + '\'' + ", content='" + content + '\''
				+ ", commentId='" + commentId + '\'' + '}';
	}
}
