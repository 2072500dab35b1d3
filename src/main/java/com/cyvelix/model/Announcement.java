package com.cyvelix.model;

import java.io.Serializable;

/**
 * Title: Announcement
 * <p>
 * Description:公告实体
 */
public class Announcement implements Serializable{
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * date is held as a String here, unlike the long date in Message.
	 */
	private String title;
	private String date;
	private static final long serialVersionUID = 1L;
	
}
