/*
 * A serializable holder for a ticket's id, title, description, status and creation and update
 * times, all kept as strings exactly as given and never parsed. setCreated_at fills createAt and
 * setUpdated_at fills updateTime, so the setter and getter names differ.
 */
package com.cyvelix.model;

import java.io.Serializable;

/**
 * A feedback ticket as listed by requests/list and embedded in a comments reply.
 */
public class FeedBackItem implements Serializable {

	/**
	 * A fixed id, so serialized FeedBackItems, including those inside a Comment, stay readable
	 * after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String description;

	private String createAt;

	private String status;

	private String updateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCreateAt() {
		return createAt;
	}

	public void setCreated_at(String createAt) {
		this.createAt = createAt;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdated_at(String updateTime) {
		this.updateTime = updateTime;
	}
}
