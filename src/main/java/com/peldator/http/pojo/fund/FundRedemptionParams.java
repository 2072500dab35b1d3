/*
 * Public-field holder for redeeming shares from recordId, with feeWorth and confirmDate.
 */
package com.peldator.http.pojo.fund;

public class FundRedemptionParams {
	public int recordId;
	public float shares;
	public float feeWorth;
	public long confirmDate;
}
