/*
 * Holds an end user's profile fields together with a JWT token and a flag telling whether that
 * token has expired; it is a serializable plain holder.
 */
package com.cyvelix.model;

import java.io.Serializable;

/**
 * 终端用户信息实体
 */
public class EndUser implements Serializable {

	private static final long serialVersionUID = 1L;

	//终端用户ID
	private String id;
	//终端用户邮箱
	private String email;
	//终端用户名称
	private String name;
	//用户状态
	private String status;
	//标示 true-token过期   false-token未过期
	private boolean isJWTOverdue;
	//相关用户头像地址
	private String photo;
	//平台返回的JwtToken
	private String jwtToken;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	/**
	 * Defaults to false until set, so a freshly built EndUser reads as not expired.
	 */
	public boolean getIsJWTOverdue() {
		return isJWTOverdue;
	}

	public void setIsJWTOverdue(boolean isJWTOverdue) {
		this.isJWTOverdue = isJWTOverdue;
	}

	public String getJwtToken() {
		return jwtToken;
	}

	/**
	 * The token is stored as given. The overdue flag is not updated along with it, so callers must
	 * set both.
	 */
	public void setJwtToken(String jwtToken) {
		this.jwtToken = jwtToken;
	}
}
