/*
 * Response for account book sync. Its data holds added and updated books and deleted ids, and
 * toString prints them for logs.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

public class SyncBookResponse extends BaseResponse {

	/**
	 * 存入各种账户信息
	 */
	public SyncAccountBookParams data;

	@Override
	public String toString() {
		// Falls back to the base class text when data is null, so data is never dereferenced.
		if (data == null) {
			return super.toString();
		}
		StringBuilder value = new StringBuilder();
		value.append("SyncInvestResponse [data=").append(data.toString())
				.append("]");
		return value.toString();
	}

}
