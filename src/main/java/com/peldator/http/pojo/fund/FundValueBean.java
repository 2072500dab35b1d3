package com.peldator.http.pojo.fund;

/**
 * 一段时间内基金净值对象
 */
public class FundValueBean {

	/** 新值 */
	public int value;

	/** 值日期 */
	public String valueDate;
}
