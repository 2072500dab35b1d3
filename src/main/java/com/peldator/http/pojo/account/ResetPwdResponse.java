/*
 * Response to a password reset; toString prints the base code and msg.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class ResetPwdResponse extends BaseResponse {
	@Override
	public String toString() {
		return "ResetPwdResponse [code=" + code + ", msg=" + msg + "]";
	}
}
