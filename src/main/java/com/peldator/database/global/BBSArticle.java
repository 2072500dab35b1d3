/*
 * Records the id of a clicked article and when it was clicked; clickTime is a boxed Long and stays
 * null when only the id is given.
 */
package com.peldator.database.global;

/**
 * 帖子点击记录，用于标记已读
 */
public class BBSArticle {

	private String id;
	private Long clickTime;

	public BBSArticle() {
	}

	public BBSArticle(String id) {
		this.id = id;
	}

	public BBSArticle(String id, Long clickTime) {
		this.id = id;
		this.clickTime = clickTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Long getClickTime() {
		return clickTime;
	}

	public void setClickTime(Long clickTime) {
		this.clickTime = clickTime;
	}
}
