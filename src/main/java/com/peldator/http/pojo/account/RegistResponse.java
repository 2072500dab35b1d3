/*
 * Response to registration; toString prints only the base code and msg.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class RegistResponse extends BaseResponse {

	@Override
	public String toString() {
		return "RegistResponse [code=" + code + ", msg=" + msg + "]";
	}
}
