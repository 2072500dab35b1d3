/*
 * Public-field holder of changed values for the one detail entry selected by detailId.
 */
package com.peldator.http.pojo.fund;

public class FundModifyPurchaseParams {
	public int detailId;
	public float recordWorth;
	public long confirmDate;
	public int originFeeValue;
}
