/*
 * Serializable record of one platform entry: its id, Chinese and English names, main domain, icon
 * address, creator user id and creation time in milliseconds, all held in public mutable fields.
 */
package com.peldator.http.pojo.platform;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Platform implements Serializable {
	/* 平台id */
	public String id;

	/* 平台的中文名称 */
	public String nameCn;

	/* 平台的英文名称 */
	public String nameEn;

	/* 平台的主域名 */
	public String domainName;

	/* 平台的icon的网址 */
	public String iconUrl;

	/* 创建者id，即用户id */
	public String creator;

	/* 此条平台记录的创建时间，毫秒数 */
	public long createDate;

	/**
	 * Copies each argument straight into its field with no checks, so any of the strings may be
	 * null.
	 */
	public Platform(String id, String nameCn, String nameEn, String domainName, String iconUrl, String creator,
			long createDate) {
		super();
		this.id = id;
		this.nameCn = nameCn;
		this.nameEn = nameEn;
		this.domainName = domainName;
		this.iconUrl = iconUrl;
		this.creator = creator;
		this.createDate = createDate;
	}

	@Override
	public String toString() {
		return "Platform [id=" + id + ", nameCn=" + nameCn + ", nameEn=" + nameEn + ", domainName=" + domainName
				+ ", iconUrl=" + iconUrl + ", creator=" + creator + ", createDate=" + createDate + "]";
	}

}
