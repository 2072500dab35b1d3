/*
 * Login reply carrying a User beside the inherited code and msg.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class LoginResponse extends BaseResponse {
	public User user;

	/**
	 * With no user this prints "user=null," with no space; otherwise the user's text then ", ".
	 */
	@Override
	public String toString() {
		return "LoginResponse [user="	+ (null == user ? null : user.toString()) + (null == user ? "," : ", ")
				+ "code=" + code
				+ ", msg=" + msg + "]";
	}

}
