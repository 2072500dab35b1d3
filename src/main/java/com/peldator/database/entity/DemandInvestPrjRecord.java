/*
 * Holds one dated snapshot of a BaoBao holding: yesterday's income, cumulative income and balance,
 * with a logo, product type and remarks. It is a serializable bean with no logic of its own.
 * Values go in through the full constructor or the setters and come out through the getters.
 * Nothing here checks, rounds or derives any field.
 */
package com.peldator.database.entity;

import java.io.Serializable;

/**
 * 抱抱模块，定期投资:历史收益
 * */
public class DemandInvestPrjRecord implements Serializable{
	private String id; 
	/**
	 * Points to the owning BaoBaoModel by its id, while baobaoName keeps that model's name beside
	 * it. Nothing in this class keeps the two in step.
	 */
	private String baobaoid;//2)BaoBaoModel-id
	private String baobaoName;//2)BaoBaoModel-name
	
	/**
	 * The three amounts are boxed Doubles, so each one stays null when a record is built with the
	 * no-arg or id-only constructor. Callers that unbox them must check for null first.
	 */
	private Double yincome; //昨日收益
	private Double allincome; //累计收益
	private Double balance; //余额
	private String remarks; //备注
	private String logoUrl; //LOGO
	private String productType; //产品大类
	/**
	 * A boxed Long that stays null until it is set. This class fixes no unit or time zone for it.
	 */
	private Long createDate; //记录时间
	
	
	
	public DemandInvestPrjRecord() {
		super();
	}
	/**
	 * Sets only the id and leaves every other field null.
	 */
	public DemandInvestPrjRecord(String id) {
		super();
		this.id = id;
	}
	public DemandInvestPrjRecord(String id, String baobaoid,
			String baobaoName, Double yincome, Double allincome,
			Double balance, String remarks, String logoUrl,
			String productType, Long createDate) {
		super();
		this.id = id;
		this.baobaoid = baobaoid;
		this.baobaoName = baobaoName;
		this.yincome = yincome;
		this.allincome = allincome;
		this.balance = balance;
		this.remarks = remarks;
		this.logoUrl = logoUrl;
		this.productType = productType;
		this.createDate = createDate;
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
	public Double getYincome() {
		return yincome;
	}
	public void setYincome(Double yincome) {
		this.yincome = yincome;
	}
	public Double getAllincome() {
		return allincome;
	}
	public void setAllincome(Double allincome) {
		this.allincome = allincome;
	}
	public Double getBalance() {
		return balance;
	}
	public void setBalance(Double balance) {
		this.balance = balance;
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
	public Long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}
}
