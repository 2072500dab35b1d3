/*
 * Serializable record of one user-defined asset in a book. It holds the entered terms (principal,
 * yield, repayment, cycle, dates) and also computed figures such as interest and amounts still to
 * be received. The terms are ordinary fields, filled through the fifteen-argument constructor or
 * the setters. The computed figures are transient, so Java serialization skips them and a
 * deserialized copy shows 0 or false until they are recomputed. Only the total interest is private
 * with an accessor pair; the other computed values are public fields that are written directly.
 */
package com.peldator.database.entity;

import java.io.Serializable;

/**
 * 自定义资产记录
 */
public class CustomAssetsRecord implements Serializable {

	/** 主键ID */
	private long id;

	/** 账本uuid */
	private String bookUuid;

	/** 0：无利息，1：有利息 */
	private int type;

	/** 名称 */
	private String name;

	/** 本金 */
	private double principal;

	/** 收益率 */
	private double yield;

	/** 收益率类型 */
	private String yieldType;

	/** 还款方式 */
	private String paymentMethod;

	/** 期限 */
	private int cycle;

	/** 期限类型 */
	private String cycleType;

	/** 起息日期 */
	private long valueDate;

	/** 到期日期 */
	private long expiredDate;

	/** 创建时间 */
	private long createTime;

	/** 最后更新时间 */
	private long lastUpdateTime;

	/** 备注 */
	private String remark;

	/** 总利息 */
	private transient double interest = 0;

	/** 昨日收益 */
	public transient double yesterdayGains = 0;

	/** 年化收益率 */
	public transient double annualYield = 0;

	/** 是否已到期 */
	public transient boolean isDone = false;

	/** 待收本金 */
	public transient double waitPrincipal = 0;

	/** 待收利息 */
	public transient double waitInterest = 0;

	/**
	 * Leaves every primitive at 0 and every string null; the transient figures keep their initial
	 * values of 0 and false.
	 */
	public CustomAssetsRecord() {
	}

	/**
	 * Sets only the persisted terms. interest, yesterdayGains, annualYield, isDone, waitPrincipal
	 * and waitInterest stay at their initial values and must be filled in separately.
	 */
	public CustomAssetsRecord(long id, String bookUuid, int type, String name, double principal,
			double yield, String yieldType, String paymentMethod, int cycle, String cycleType,
			long valueDate, long expiredDate, long createTime, long lastUpdateTime, String remark) {
		this.id = id;
		this.bookUuid = bookUuid;
		this.type = type;
		this.name = name;
		this.principal = principal;
		this.yield = yield;
		this.yieldType = yieldType;
		this.paymentMethod = paymentMethod;
		this.cycle = cycle;
		this.cycleType = cycleType;
		// Both dates are raw longs taken as given; no order between them is enforced here.
		this.valueDate = valueDate;
		this.expiredDate = expiredDate;
		this.createTime = createTime;
		this.lastUpdateTime = lastUpdateTime;
		this.remark = remark;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getBookUuid() {
		return bookUuid;
	}

	public void setBookUuid(String bookUuid) {
		this.bookUuid = bookUuid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getYieldType() {
		return yieldType;
	}

	public void setYieldType(String yieldType) {
		this.yieldType = yieldType;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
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

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the transient total interest. It is 0 unless setInterest ran on this instance after
	 * it was built or deserialized.
	 */
	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}
}
