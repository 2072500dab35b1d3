/*
 * Plain holder for a chat user's profile, keyed by a string id, with nickname, avatar,
 * private-message status and update time; it can be built empty, from the id alone, or from all
 * five values.
 */
package com.peldator.database.entity;

/**
 * 聊天用户资料
 */
public class UserInfo {

	private String id;
	private String nickName;
	private String avatar;
	/** 私信状态：0 未发过，1 已发送，2 已回复 */
	private int status;
	private long updateTime;

	public UserInfo() {
	}

	/**
	 * Builds a key-only instance: status and updateTime are 0, which is the never-sent status, and
	 * the nickname and avatar are null.
	 */
	public UserInfo(String id) {
		this.id = id;
	}

	public UserInfo(String id, String nickName, String avatar, int status, long updateTime) {
		this.id = id;
		this.nickName = nickName;
		this.avatar = avatar;
		this.status = status;
		this.updateTime = updateTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
