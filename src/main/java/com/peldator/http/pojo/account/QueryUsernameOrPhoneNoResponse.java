/*
 * Response listing recommended names as a string array, plus the base code and msg; toString
 * prints the array through Arrays.toString, which prints "null" for a null array.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

import java.util.Arrays;

public class QueryUsernameOrPhoneNoResponse extends BaseResponse {

	public String[] recommended;

	@Override
	public String toString() {
		return "QueryUsernameOrPhoneNoResponse [recommended="
				+ Arrays.toString(recommended) + ", code=" + code + ", msg="
				+ msg + "]";
	}
}
