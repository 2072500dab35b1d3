/*
 * Public-field holder keyed by fund code and bookId; recordWorth is a double while shares and
 * profitWorth are floats.
 */
package com.peldator.http.pojo.fund;

/** 快捷记录 */
public class FundShorthandParams {
	public int code;
	public String bookId;
	public float shares;
	public double recordWorth;
	public float profitWorth;
	public int bonusType;
	public String remarks;
}
