/*
 * Password reset request pairing a phone number with the new password, both set by the
 * constructor.
 */
package com.peldator.http.pojo.account;

public class RetSetPwdParam {
	public String phoneno;
	public String newpwd;
	
	public RetSetPwdParam(String phoneno,String newpwd){
		this.phoneno=phoneno;
		this.newpwd=newpwd;
	}
}
