/*
 * Serializable account record made of string fields, ordered by lastLoginDate.
 */
package com.peldator.http.pojo.account;

import java.io.Serializable;

public class User implements Serializable,Comparable<User>{
	public String userid; // 用户标识
	public String phoneno; // 用户手机号
	public String email; // email地址
	public String headportrait; // 头像路径
	public String registDate; // 注册时间
	public String nickname; // 昵称
	public String token;
	public String lastLoginDate;
	public String loginType;

	public User() {

	}

	/**
	 * Compares lastLoginDate as strings, so the order follows time only when all dates share one
	 * fixed-width format. A null date on either side throws NullPointerException.
	 */
	@Override
	public int compareTo(User another) {
		return lastLoginDate.compareTo(another.lastLoginDate);
	}

}
