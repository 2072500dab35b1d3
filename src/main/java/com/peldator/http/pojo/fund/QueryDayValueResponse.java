/*
 * Response giving one int newValue and its long date beside the inherited fields.
 */
package com.peldator.http.pojo.fund;

import com.peldator.http.pojo.BaseResponse;

public class QueryDayValueResponse extends BaseResponse {

	public int newValue;
	public long date;
}
