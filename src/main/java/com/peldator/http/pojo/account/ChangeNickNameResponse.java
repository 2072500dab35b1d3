/*
 * Response to a nickname change carrying only the base code and msg, with a toString printing
 * both.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class ChangeNickNameResponse extends BaseResponse {
	@Override
	public String toString() {
		return "ChangeNickNameResponse [code=" + code + ", msg=" + msg + "]";
	}
}
