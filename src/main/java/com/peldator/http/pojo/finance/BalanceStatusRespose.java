/*
 * Response returning a single integer open-status value.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

public class BalanceStatusRespose extends BaseResponse{
	public int open;
}
