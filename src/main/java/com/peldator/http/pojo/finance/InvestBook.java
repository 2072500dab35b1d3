/*
 * Sync form of an AccountBook: the constructor copies each field out of the local entity, and
 * createAccountBook rebuilds an entity from the copied values.
 */
package com.peldator.http.pojo.finance;

import com.peldator.database.entity.AccountBook;

/**
 * 同步时收发的账本
 */
public class InvestBook {

	public String uuid;
	public String name;
	public String type;
	/**
	 * These are Integer and Long rather than primitives, so an unset value stays null instead of
	 * becoming 0.
	 */
	public Integer logoIndex;
	public Integer isDefault;
	public Integer position;
	public Long createTime;
	public Long lastUpdateTime;

	public InvestBook(AccountBook book) {
		uuid = book.getUuid();
		name = book.getName();
		type = book.getType();
		logoIndex = book.getLogoIndex();
		isDefault = book.getIsDefault();
		position = book.getPosition();
		createTime = book.getCreateTime();
		lastUpdateTime = book.getLastUpdateTime();
	}

	public String getUuid() {
		return uuid;
	}

	public String getType() {
		return type;
	}

	/**
	 * The local custom data is not part of the server copy.
	 */
	public AccountBook createAccountBook() {
		return new AccountBook(uuid, name, type, null, logoIndex, isDefault, position, createTime, lastUpdateTime, null);
	}
}
