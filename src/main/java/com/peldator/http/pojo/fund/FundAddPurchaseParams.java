/*
 * Public-field holder for adding a purchase entry with bookId, recordId, amounts, fee, remarks and
 * a long confirmDate.
 */
package com.peldator.http.pojo.fund;

public class FundAddPurchaseParams {
	public String bookId;
	public int recordId;
	public double value;
	public int newValue;
	public int fee;
	public String remarks;
	public long confirmDate;
}
