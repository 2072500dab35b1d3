/*
 * Response whose int hasNewPosts flag reports whether new forum posts exist.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

/**
 * 是否有新的帖子
 */
public class HasNewPostsResponse extends BaseResponse{
	
	public int hasNewPosts;
}
