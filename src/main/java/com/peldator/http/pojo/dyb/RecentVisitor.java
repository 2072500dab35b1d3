/*
 * One visitor entry: user ID, avatar and visit time, all kept as strings.
 */
package com.peldator.http.pojo.dyb;

public class RecentVisitor {
	/**
	 * 访客ID
	 */
	public String userId;
	/**
	 * 访客头像
	 */
	public String headp;
	/**
	 * 访问时间
	 */
	public String visitTime;
}
