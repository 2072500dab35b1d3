/*
 * Holds one bank finance record. Persisted values such as principal, yield, cycle and dates go in
 * through the constructors or setters and come back out through matching getters. The public
 * transient fields carry figures set at run time, and Java serialization skips them, so a
 * deserialized copy has them at 0 or false. clone gives a shallow copy of every field, transient
 * ones included, and the copy shares the same String references.
 */
package com.peldator.database.entity;

import java.io.Serializable;

/**
 * 银行理财记录
 */
public class BankInvestRecord implements Serializable, Cloneable{

	/**
	 * Values for the type field: 0 is a finance product, 1 a fixed deposit and 2 a current
	 * deposit. Nothing here checks that type holds one of them.
	 */
	public static final int TYPE_BANK_FINANCE = 0;          //银行理财
	public static final int TYPE_BANK_FIXED = 1;            //银行定期
	public static final int TYPE_BANK_CURRENT = 2;			//银行活期
	
	/**
	 * Values for the recycle field. The class stores whichever int is set and never moves between
	 * these states itself.
	 */
	public static final int RECYCLE_BANK_NO = 0;
	public static final int RECYCLE_BANK_ING = 1;
	public static final int RECYCLE_BANK_END = 2;
	
	/** 主键ID */
	private String id;
	
	/** 银行名称 */
	private String bankName;
	
	/** 银行logo */
	private String logoUrl;
	
	/** 银行id */
	private int bankId;
	
	/** 账本uuid */
	private String bookUuid;
	
	/** 产品名称 */
	private String projectName;
	
	/** 买入金额（本金） */
	private double principal;
	
	/** 预期收益 */
	private double yield;
	
	/** 投资天数或月数 */
	private int cycle;
	
	/** 周期类型 */
	private String cycleType;
	
	/** 创建时间 */
	private long createTime;
	
	/** 买入日期 */
	private long valueDate;
	
	/** 到期日期 */
	private long expiredDate;
	
	/** type：0：银行理财，1：银行定期，2：银行活期*/
	private int type;
	
	/** 回收状态，取值见 RECYCLE_BANK_* */
	private int recycle;
	
	/** 产品备注 */
	private String remark;
	
	/** 操作状态 */
	private String opstatus;
	
	/** 昨日收益 */
	public transient double yesterdayGains = 0;
	
	/** 累计收益 */
	public transient double income = 0;
	
	/** 当前本金（现价） */
	public transient double curPrincipal = 0;
	
	/** 账龄起点 */
	public transient long curValueDate = 0;
	
	/** 账龄结束点 */
	public transient long curExpiredDate = 0;

	/**
	 * Transient like the fields above, so serialization does not write it and it reads back as
	 * false.
	 */
	public transient boolean isDone;
	
	/** 描述 */
	public String name;
	
	/**
	 * Leaves every field at its Java default: strings null, numbers 0, booleans false.
	 */
	public BankInvestRecord(){
		
	}
	
	/**
	 * Sets only the id, leaving every other field at its default.
	 */
	public BankInvestRecord(String id){
		this.id = id;
	}
	
	/**
	 * Parameters are positional, and several neighbours share a type: principal and yield are both
	 * doubles, and three longs carry the dates. Swapping two of them still compiles, so keep call
	 * sites in this order. The public fields and name are not set here.
	 */
	public BankInvestRecord(String id, String bankName, String logoUrl, int bankId, String bookUuid, String projectName,
			double principal, double yield, int cycle, String cycleType, long createTime, long valueDate, 
			long expiredDate, int type, int recycle, String remark, String opstatus){
		this.id = id;
		this.bankName = bankName;
		this.logoUrl = logoUrl;
		this.bankId = bankId;
		this.bookUuid= bookUuid;
		this.projectName =  projectName;
		this.principal = principal;
		this.yield = yield;
		this.cycle = cycle;
		this.cycleType = cycleType;
		this.createTime = createTime;
		this.valueDate = valueDate;
		this.expiredDate = expiredDate;
		this.type = type;
		this.recycle = recycle;
		this.remark = remark;
		this.opstatus = opstatus;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public int getBankId() {
		return bankId;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public String getBookUuid() {
		return bookUuid;
	}

	public void setBookUuid(String bookUuid) {
		this.bookUuid = bookUuid;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public double getPrincipal() {
		return principal;
	}

	public void setPrincipal(double principal) {
		this.principal = principal;
	}

	public double getYield() {
		return yield;
	}

	public void setYield(double yield) {
		this.yield = yield;
	}

	public int getCycle() {
		return cycle;
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	public String getCycleType() {
		return cycleType;
	}

	public void setCycleType(String cycleType) {
		this.cycleType = cycleType;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getValueDate() {
		return valueDate;
	}

	public void setValueDate(long valueDate) {
		this.valueDate = valueDate;
	}

	public long getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(long expiredDate) {
		this.expiredDate = expiredDate;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRecycle() {
		return recycle;
	}

	public void setRecycle(int recycle) {
		this.recycle = recycle;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOpstatus() {
		return opstatus;
	}

	public void setOpstatus(String opstatus) {
		this.opstatus = opstatus;
	}

	@Override
	public BankInvestRecord clone(){
		try {
			return (BankInvestRecord)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
