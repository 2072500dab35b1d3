/*
 * Sign-in reply: the common fields plus the consecutive sign-in details in data.
 */
package com.peldator.http.pojo.points;

import com.peldator.http.pojo.BaseResponse;

/**
 * 签到的返回
 */
public class LogoinSignedResponse extends BaseResponse {
	public ContSignInData data;
}
