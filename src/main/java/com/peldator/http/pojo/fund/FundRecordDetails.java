/*
 * Serializable holder of one fund record detail entry, typed by optionType. It holds int values,
 * float worths and shares, remarks, and the three long time fields confirmDate, createTime and
 * updateTime.
 */
package com.peldator.http.pojo.fund;

import java.io.Serializable;

/** 基金记录详情对象 */
public class FundRecordDetails implements Serializable {
	public int id;
	public int optionType;
	public int originValue;
	public int originFeeValue;
	public float recordWorth;
	public float shares;
	public float feeWorth;
	public String remarks;
	public long confirmDate;
	public long createTime;
	public long updateTime;
	public float splitValue;
}
