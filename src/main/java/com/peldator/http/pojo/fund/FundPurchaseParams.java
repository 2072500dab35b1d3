/*
 * Public-field holder for a purchase, keyed by an int fund code and a bookId.
 */
package com.peldator.http.pojo.fund;

public class FundPurchaseParams {
	public String bookId;
	public int code;
	public double value;
	public int newValue;
	public int fee;
	public String remarks;
	public long confirmDate;
}
