/*
 * Holds a phone number and a password, both set by the constructor.
 */
package com.peldator.http.pojo.account;

public class LoginOrRegistParam {
	public String phoneno;
	public String password;

	public LoginOrRegistParam(String type, String phoneno, String password) {
		this.phoneno = phoneno;
		this.password = password;
	}
}
