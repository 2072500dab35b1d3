package com.peldator.http.pojo.dyb;

/**
 * 用户发表的资讯记录
 */
public class UserPublishArticles {

	/**
	 * 资讯ID
	 */
	public String articleId;

	/**
	 * 标题
	 */
	public String title;
}
