/*
 * Platform list reply: a data string with a key and an encrypted flag, plus a total and an
 * updateTime.
 */
package com.peldator.http.pojo.assistant;

import com.peldator.http.pojo.BaseResponse;

public class QueryCurrentPlatformListResponse extends BaseResponse{
	public long updateTime;
	public int total;
	public boolean encrypted;
	public String data;
	public String key;
}
