/*
 * Public-field holder for new shares, originFeeWorth and confirmDate of one detail entry.
 */
package com.peldator.http.pojo.fund;

public class FundModifyRedemptionParams {
	public int detailId;//赎回记录的Id
	public float shares; //份额
	public float originFeeWorth;
	public long confirmDate;
}
