/*
 * POST whose parameters travel in the query string built from the params map; the reply is parsed
 * into LoginResponse.
 */
package com.peldator.http.request.account;

import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.account.LoginResponse;
import com.peldator.http.pojo.account.ThirdLoginParams;

/**
 * 第三方登录；结果为 LoginResponse 事件
 */
public class ThirdLoginRequest extends ApiRequest {
	private final ThirdLoginParams params;

	public ThirdLoginRequest(ThirdLoginParams params) {
		super(LoginResponse.class);
		this.params = params;
		setHttpRequestType(METHOD_POST);
	}

	@Override
	public String getUrl() {
		// The query string is built each time getUrl runs, from the params object held since
		// construction.
		return "https://api.service.example/rest/account/tplogin?" + buildQueryString(params.getThirdLoginMapParams());
	}
}
