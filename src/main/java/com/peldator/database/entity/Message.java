/*
 * Plain holder for one user message: a type, display text and icon, a target with its argument, a
 * read flag, and creation and expiry times. The full constructor copies all ten stored values in
 * order, and setters change them one at a time. The obj field carries whatever is attached while
 * listing, and neither constructor sets it.
 */
package com.peldator.database.entity;

/**
 * 用户消息
 */
public class Message {

	private long id;
	/** 消息类型：FORUM, SYSTEM, FANS, ... */
	private String type;
	private String title;
	private String iconUrl;
	private String content;
	private String targetArg;
	private String target;
	private boolean read;
	private long createDate;
	private long expiredDate;

	/** 列表显示时附带的对象，不入库 */
	public transient Object obj;

	public Message() {
	}

	/**
	 * Assigns each argument straight to its field; obj is left null.
	 */
	public Message(long id, String type, String title, String iconUrl, String content, String targetArg,
			String target, boolean read, long createDate, long expiredDate) {
		this.id = id;
		this.type = type;
		this.title = title;
		this.iconUrl = iconUrl;
		this.content = content;
		this.targetArg = targetArg;
		this.target = target;
		this.read = read;
		this.createDate = createDate;
		this.expiredDate = expiredDate;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTargetArg() {
		return targetArg;
	}

	public void setTargetArg(String targetArg) {
		this.targetArg = targetArg;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * Returns the read flag, which is false on an instance built by the no-argument constructor.
	 */
	public boolean getRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(long expiredDate) {
		// createDate and expiredDate are raw longs with no unit enforced here, and both start at
		// 0.
		this.expiredDate = expiredDate;
	}
}
