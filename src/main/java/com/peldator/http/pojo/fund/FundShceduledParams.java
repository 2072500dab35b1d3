/*
 * Public-field holder that pairs a fund code and bookId with frequency, debitDateNum, a begin and
 * end date, an amount and remarks.
 */
package com.peldator.http.pojo.fund;

public class FundShceduledParams {
	public int code;
	public String bookId;
	public int fee;
	public int newValue;
	public String frequency;
	public int debitDateNum;
	public long beginDate;
	public long endDate;
	public double value;
	public String remarks;
}
