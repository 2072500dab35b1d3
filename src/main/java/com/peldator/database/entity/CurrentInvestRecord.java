/*
 * Stores one investment product record for a book: identifiers, income totals, balance, two
 * yields, display data and timestamps. Values go in through the positional constructor or setters
 * and come out through getters unchanged, and no method computes or checks anything. Every field
 * is non-transient, so Java serialization writes all of them.
 */
package com.peldator.database.entity;

import java.io.Serializable;

public class CurrentInvestRecord implements Serializable  {

	/** 主键ID */
	private String id;
	
	/** 百宝箱产品ID*/
	private String baobaoid;
	
	/** 百宝箱产品名称*/
	private String  baobaoName;
	
	/** Lastcalculatetime 时间段内的总收益*/
	private double yincome;
	
	/** 累计未结算收益*/
	private double allincome;
	
	/** 当前资产*/
	private double balance;
	
	/** 收益率*/
	private double yield;

	/** 新收益率*/
	private double newYield;
	
	/** 账本uuid*/
	private String bookUuid;
	
	/** 备注*/
	private String remarks;
	
    /** 产品logo*/
	private String logoUrl;
	
    /** 说明产品类型*/
	private String productType;
	
	/** 创建时间 */
	private long createDate;
	
    /** 更新时间 */
	private long updateDate;
	
	/** 最后一次计算时间*/
	private long lastCalculateTime;
	
	/** 操作状态 */
	private String opstatus;
	
	/**
	 * Leaves strings null and numbers 0, so callers fill fields through setters before use.
	 */
	public CurrentInvestRecord(){
		
	}
	
	/**
	 * Sets only the id, leaving every other field at its default.
	 */
	public CurrentInvestRecord(String id){
		this.id = id;
	}
	
	/**
	 * Takes sixteen positional parameters with long runs of one type. yincome through newYield are
	 * four doubles in a row, and create, update and last-calculate times are three longs. A
	 * swapped argument still compiles, so keep call sites in this order.
	 */
	public CurrentInvestRecord(String id, String baobaoid, String  baobaoName, double yincome, 
			double allincome, double balance, double yield, double newYield, 
			String bookUuid, String remarks, String logoUrl, String productType,
			long createDate, long updateDate, long lastCalculateTime, String opstatus){
		this.id = id;
		this.baobaoid = baobaoid;
		this.baobaoName = baobaoName;
		// yincome and allincome are stored side by side but independently; nothing here derives
		// one from the other.
		this.yincome = yincome;
		this.allincome = allincome;
		this.balance = balance;
		this.yield = yield;
		// yield and newYield are two separate values; setting one leaves the other unchanged.
		this.newYield = newYield;
		this.bookUuid = bookUuid;
		this.remarks = remarks;
		this.logoUrl = logoUrl;
		this.productType = productType;
		this.createDate = createDate;
		this.updateDate = updateDate;
		this.lastCalculateTime = lastCalculateTime;
		this.opstatus = opstatus;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBaobaoid() {
		return baobaoid;
	}

	public void setBaobaoid(String baobaoid) {
		this.baobaoid = baobaoid;
	}

	public String getBaobaoName() {
		return baobaoName;
	}

	public void setBaobaoName(String baobaoName) {
		this.baobaoName = baobaoName;
	}

	public double getYincome() {
		return yincome;
	}

	public void setYincome(double yincome) {
		this.yincome = yincome;
	}

	public double getAllincome() {
		return allincome;
	}

	public void setAllincome(double allincome) {
		this.allincome = allincome;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getYield() {
		return yield;
	}

	public void setYield(double yield) {
		this.yield = yield;
	}

	public double getNewYield() {
		return newYield;
	}

	public void setNewYield(double newYield) {
		this.newYield = newYield;
	}

	public String getBookUuid() {
		return bookUuid;
	}

	public void setBookUuid(String bookUuid) {
		this.bookUuid = bookUuid;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}

	public long getLastCalculateTime() {
		return lastCalculateTime;
	}

	/**
	 * lastCalculateTime is not touched when income or balance change. A caller that updates those
	 * must also set this if the two are meant to agree.
	 */
	public void setLastCalculateTime(long lastCalculateTime) {
		this.lastCalculateTime = lastCalculateTime;
	}

	public String getOpstatus() {
		return opstatus;
	}

	public void setOpstatus(String opstatus) {
		this.opstatus = opstatus;
	}
}
