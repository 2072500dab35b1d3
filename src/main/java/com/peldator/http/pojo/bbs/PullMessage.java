/*
 * Describes one reply that another user left, with its floor and creation time kept as raw
 * numbers.
 */
package com.peldator.http.pojo.bbs;

/**
 * 拉取他人回复我的消息
 * 
 */
public class PullMessage {
	/** 资讯的id */
	public String articleId;
	/** 回复我的名称 */
	public String commentAuthorName;
	/** 回复我的头像地址 */
	public String commentAuthorHeadp;
	/** 回复我的内容 */
	public String commentContent;
	/** 楼层 */
	public int commentFloor;
	/** 回复时间 */
	public long createDate;

	/**
	 * Lists all six fields in declaration order, with createDate printed as the raw long.
	 */
	@Override
	public String toString() {
		return "PullMessage [articleId=" + articleId + ", commentAuthorName=" + commentAuthorName
				+ ", commentAuthorHeadp=" + commentAuthorHeadp + ", commentContent=" + commentContent
				+ ", commentFloor=" + commentFloor + ", createDate=" + createDate + "]";
	}
}
