package com.peldator.http.pojo.account;

/**
 * Counts left unset keep the int default of 0.
 */
public class UserCountsInfo {
	public int posts;// 帖子数
	public int comments;// 评论数
	public int fans;// 粉丝数
	public int concerns;// 关注数
	public int collects;// 收藏数
	public int score;
	public int favorites; // 赞他的数量

}
