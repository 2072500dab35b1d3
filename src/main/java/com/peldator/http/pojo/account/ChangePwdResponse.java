/*
 * Response to a password change; toString prints the base code and msg.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class ChangePwdResponse extends BaseResponse {
	@Override
	public String toString() {
		return "ChangePwdResponse [code=" + code + ", msg=" + msg + "]";
	}
}
