/*
 * Carries a third-party login as a type code, an openId and an auth token, and turns them into a
 * string map of request parameters. The qq, wx and wb constants are the type codes. The KEY
 * constants are the map keys.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 处理第三方登入相关
 */
public class ThirdLoginParams extends BaseResponse {

	public static final String QQ_LOGIN = "qq";
	public static final String WEXIN_LONGIN = "wx";
	public static final String WEIBO_LOGIN = "wb";

	public static final String KEY_OPENID = "openId";
	public static final String KEY_LOGINTYPE = "t";
	public static final String KEY_TOKEN = "authToken";

	public String openId; // 第三方授权openId
	public String authoToken;// 第三方登入token
	public String t;// 第三方登入类型

	public ThirdLoginParams(String loginType, String openId, String authoToken) {
		this.t = loginType;
		this.openId = openId;
		this.authoToken = authoToken;
	}

	/**
	 * Builds a new map on each call. The type and token entries are added only when non-null.
	 * openId is always put, even as a null value. Example: type "wx", openId "abc" and no token
	 * give {t=wx, openId=abc}.
	 */
	public Map<String, String> getThirdLoginMapParams() {
		Map<String, String> params = new HashMap<String, String>();
		if (null != t) {
			params.put(KEY_LOGINTYPE, t);
		}
		params.put(KEY_OPENID, openId);
		if (null != authoToken) {
			params.put(KEY_TOKEN, authoToken);
		}
		return params;
	}

}
