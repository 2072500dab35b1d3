/*
 * Serializable bean for one account book. The full constructor fills every field in declaration
 * order, and the uuid-only constructor builds a key-only instance. All other state moves through
 * plain getters and setters that do no checks.
 */
package com.peldator.database.entity;

import java.io.Serializable;

/**
 * 账本
 */
public class AccountBook implements Serializable {

	/**
	 * Identifies the book; the one-argument constructor sets only this field and leaves every
	 * other field null.
	 */
	private String uuid;
	private String name;
	/** 账本类型，取值见 AccountBookOp.BOOK_TYPE_* */
	private String type;
	/** 操作状态：add, update, delete, had_sync */
	private String opstatus;
	/**
	 * The boxed Integer and Long fields start as null rather than 0, so a caller must handle null
	 * before unboxing them.
	 */
	private Integer logoIndex;
	private Integer isDefault;
	private Integer position;
	private Long createTime;
	private Long lastUpdateTime;
	/** 自定义数据（JSON） */
	private String custom;

	public AccountBook() {
	}

	public AccountBook(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Each argument is assigned straight to its field with no validation. The parameter order
	 * matches the field order, so passing two Integer or two Long arguments in the wrong order
	 * still compiles.
	 */
	public AccountBook(String uuid, String name, String type, String opstatus, Integer logoIndex, Integer isDefault,
			Integer position, Long createTime, Long lastUpdateTime, String custom) {
		this.uuid = uuid;
		this.name = name;
		this.type = type;
		this.opstatus = opstatus;
		this.logoIndex = logoIndex;
		this.isDefault = isDefault;
		this.position = position;
		this.createTime = createTime;
		this.lastUpdateTime = lastUpdateTime;
		this.custom = custom;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOpstatus() {
		return opstatus;
	}

	public void setOpstatus(String opstatus) {
		this.opstatus = opstatus;
	}

	public Integer getLogoIndex() {
		return logoIndex;
	}

	public void setLogoIndex(Integer logoIndex) {
		this.logoIndex = logoIndex;
	}

	public Integer getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}
}
