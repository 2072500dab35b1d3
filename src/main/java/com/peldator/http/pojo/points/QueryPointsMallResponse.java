/*
 * Reply whose url holds the points-mall login address.
 */
package com.peldator.http.pojo.points;

import com.peldator.http.pojo.BaseResponse;

/**
 * 积分商城登录地址
 */
public class QueryPointsMallResponse extends BaseResponse {
	public String url;
}
