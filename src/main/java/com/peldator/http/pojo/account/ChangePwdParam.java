/*
 * Request body holding the current password and the new one.
 */
package com.peldator.http.pojo.account;

public class ChangePwdParam {
	public String pwd;
	public String newpwd;
	
	public ChangePwdParam(String pwd, String newpwd) {
		this.pwd = pwd;
		this.newpwd = newpwd;
	}

}
