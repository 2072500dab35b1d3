/*
 * Public-field holder of new values for the existing record chosen by recordId.
 */
package com.peldator.http.pojo.fund;

public class FundModifyFastRecordParams {
	public int recordId;
	public float shares;
	public float recordWorth;
	public float profitWorth;
	public int bonusType;
	public String remarks;
}
