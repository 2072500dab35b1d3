/*
 * Response to praising or un-praising an article, carrying an int praise value.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

/**
 * 文章赞赏，取消请求
 */
public class PraiseArticlesResponse extends BaseResponse{

	public int praise;
}
