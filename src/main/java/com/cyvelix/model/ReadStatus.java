/*
 * Records whether the item with a given id has been read, along with its update time kept as a
 * string; read is false until set.
 */
package com.cyvelix.model;

/**
 * Title: ReadStatus
 * <p>
 * Description:消息状态
 */

public class ReadStatus {


	public boolean getRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	private boolean read;
	private String id;
	private String updateTime;

}
