/*
 * Reply holding a single integer count beside the inherited response fields.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class QueryMessageCountResponse extends BaseResponse {

	public int count;
}
