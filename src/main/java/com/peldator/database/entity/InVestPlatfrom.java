/*
 * Describes one lending platform with public fields that can be read directly or through getters
 * and setters. Only the fourteen-argument constructor fills be_hot, be_choose, sortKey, weight and
 * updateTime; after the nine-argument one those stay false or null. weight and updateTime are
 * boxed, so they can be null, while their setters accept only primitives. toString prints the
 * identity and ranking fields.
 */
package com.peldator.database.entity;

import com.peldator.util.StringQuad;

import java.io.Serializable;

/**
 * 借贷平台
 */
public class InVestPlatfrom implements Serializable{
	
	/** 借贷平台id*/
	public String id;
	
	/** 平台名称*/
	public String  nameCn;
	
	/** 域名或链接*/
	public String domainName;
	
	/** 平台logo url地址*/
	public String iconUrl;

	/** 创建时间 */
	public long createDate;
	
	/** 创建者 */
	public String creator;
	
	/** 英文名 */
	public String nameEn;
	
	/** 是否热门平台 */
	public boolean be_hot;
	
	/** 是否推荐平台 */
	public boolean be_choose;
	
	/** 排序关键字 */
	public String sortKey;
	
	/** 权重 */
	public Integer weight;
	
	/** 最后一次更新时间 */
	public Long updateTime;
	
	/**
	 * 满标天数
	 */
	public int fyDays;

	/**
	 * 是否有可投项目
	 */
	public int hasProject;

	/**
	 * No constructor here sets this, so it starts null until assigned directly.
	 */
	public StringQuad sortToken;

	/**
	 * Leaves weight and updateTime null and the other numbers 0.
	 */
	public InVestPlatfrom(){
		
	}
	
	public InVestPlatfrom(String id){
		this.id = id;
	}
	
	/**
	 * Does not touch weight or updateTime. getWeight and getUpdateTime then return null, and
	 * unboxing them into an int or long throws NullPointerException.
	 */
	public InVestPlatfrom(String id, String nameCn, String domainName, String iconUrl, long createDate, String creator, String nameEn, int fyDays, int hasProject){
		this.id = id;
		this.nameCn = nameCn;
		this.domainName = domainName;
		this.iconUrl = iconUrl;
		this.createDate = createDate;
		this.creator = creator;
		this.nameEn = nameEn;
		this.fyDays = fyDays;
		this.hasProject = hasProject;
	}
	
	public InVestPlatfrom(String id, String nameCn, String domainName, String iconUrl, long createDate, String creator, String nameEn, boolean be_hot, boolean be_choose, String sortKey, int weight, long updateTime, int fyDays, int hasProject){
		this.id = id;
		this.nameCn = nameCn;
		this.domainName = domainName;
		this.iconUrl = iconUrl;
		this.createDate = createDate;
		this.creator = creator;
		this.nameEn = nameEn;
		this.be_hot = be_hot;
		this.be_choose = be_choose;
		this.sortKey = sortKey;
		// The int and long arguments are autoboxed into the Integer and Long fields, so both are
		// non-null after this constructor.
		this.weight = weight;
		this.updateTime = updateTime;
		this.fyDays = fyDays;
		this.hasProject = hasProject;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public boolean getBe_hot() {
		return be_hot;
	}

	public void setBe_hot(boolean be_hot) {
		this.be_hot = be_hot;
	}

	public boolean getBe_choose() {
		return be_choose;
	}

	public void setBe_choose(boolean be_choose) {
		this.be_choose = be_choose;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public Integer getWeight() {
		return weight;
	}

	/**
	 * Takes a primitive, so it can put a number back but cannot clear weight to null; assign the
	 * public field directly for that.
	 */
	public void setWeight(int weight) {
		this.weight = weight;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getFyDays() {
		return fyDays;
	}

	public void setFyDays(int fyDays) {
		this.fyDays = fyDays;
	}

	@Override
	public String toString() {
		// fyDays, hasProject and sortToken are left out of the text, and null strings print as
		// null.
		return "InVestPlatfrom{id='" + id + "', nameCn='" + nameCn
				+ "', domainName='" + domainName + "', iconUrl='" + iconUrl
				+ "', createDate=" + createDate + ", creator='" + creator
				+ "', nameEn='" + nameEn + "', be_hot=" + be_hot + ", be_choose="
				+ be_choose + ", sortKey='" + sortKey + "', weight=" + weight
				+ ", updateTime=" + updateTime + "}";
	}
	
}
