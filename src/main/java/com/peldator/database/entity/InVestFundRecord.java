/*
 * Stores one fund holding record for a book: fund code and name, share count, unit net value,
 * worth, profit figures and timestamps. All values pass through the positional constructor or
 * setters unchanged. worth and profit are stored as given, not computed from shares and unit
 * value, and Java serialization writes every field.
 */
package com.peldator.database.entity;

import java.io.Serializable;

/**
 * 基金投资记录
 */
public class InVestFundRecord implements Serializable {
	
	/** 数据库记录id(账本) */
	private long recordId;
	
	/** 账本id */
	private String bookId;
	
	/** 基金代码 */
	private int code;
	
	/** 基金名称 */
	private String codeName;
	
	/** 持有份额 */
	private float shares;
	
	/** 单位净值（分） */
	private int newValue;
	
	/** 基金记录创建时间：账龄起点，毫秒 */
	private long valueDate;
	
	/** 基金价值 */
	private float worth;
	
	/** 累计收益 */
	private float profit;
	
	/** 今日收益 */
	private float dayProfit;
	
	/** 昨日收益 */
	private float yesterdayProfit;
	
	/** 单位本金，基金记录创建时买入的单价 */
	private float unitPrincipal;
	
	/** 上一次更新时间 */
	private long updateTime;
	
	/** 备注 */
	private String remarks;
	
	/**
	 * mes passes only through the full constructor and its own getter and setter.
	 */
	private String mes;
	
	/** 操作状态 */
	private String opstatus;
	
	/**
	 * Leaves recordId and all other numbers at 0 and the strings null.
	 */
	public InVestFundRecord(){

	}
	
	public InVestFundRecord(long recordId){
		this.recordId = recordId;
	}
	
	/**
	 * The parameters are positional, and worth through unitPrincipal are five floats in a row. Two
	 * swapped values there still compile, so keep this order at call sites.
	 */
	public InVestFundRecord(long recordId, String bookId, int code, String codeName, float shares, int newValue, 
			long valueDate, float worth, float profit, float dayProfit, float yesterdayProfit, float unitPrincipal,
			long updateTime, String remarks, String mes, String opstatus){
		this.recordId = recordId;
		this.bookId = bookId;
		// As an int, the code keeps no leading zeros: a code written 000123 is stored and returned
		// as 123.
		this.code = code;
		this.codeName = codeName;
		// shares and the other float amounts keep about seven significant digits, so a value like
		// 12345678.9 is rounded to 12345679 when stored.
		this.shares = shares;
		this.newValue = newValue;
		this.valueDate = valueDate;
		this.worth = worth;
		this.profit = profit;
		this.dayProfit = dayProfit;
		this.yesterdayProfit = yesterdayProfit;
		this.unitPrincipal = unitPrincipal;
		this.updateTime = updateTime;
		this.remarks = remarks;
		this.mes = mes;
		this.opstatus = opstatus;
	}

	public long getRecordId() {
		return recordId;
	}

	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public float getShares() {
		return shares;
	}

	public void setShares(float shares) {
		this.shares = shares;
	}

	/**
	 * Returns the int unit value boxed as an Integer. It is never null because the backing field
	 * is a primitive that defaults to 0. Per the field note the value is in fen, so 1234 stands
	 * for 12.34 per unit.
	 */
	public Integer getNewValue() {
		return newValue;
	}

	public void setNewValue(int newValue) {
		this.newValue = newValue;
	}

	public long getValueDate() {
		return valueDate;
	}

	public void setValueDate(long valueDate) {
		this.valueDate = valueDate;
	}

	public float getWorth() {
		return worth;
	}

	public void setWorth(float worth) {
		this.worth = worth;
	}

	public float getProfit() {
		return profit;
	}

	public void setProfit(float profit) {
		this.profit = profit;
	}

	public float getDayProfit() {
		return dayProfit;
	}

	public void setDayProfit(float dayProfit) {
		this.dayProfit = dayProfit;
	}

	public float getYesterdayProfit() {
		return yesterdayProfit;
	}

	public void setYesterdayProfit(float yesterdayProfit) {
		this.yesterdayProfit = yesterdayProfit;
	}

	public float getUnitPrincipal() {
		return unitPrincipal;
	}

	public void setUnitPrincipal(float unitPrincipal) {
		this.unitPrincipal = unitPrincipal;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getMes() {
		return mes;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}

	public String getOpstatus() {
		return opstatus;
	}

	public void setOpstatus(String opstatus) {
		this.opstatus = opstatus;
	}
}
