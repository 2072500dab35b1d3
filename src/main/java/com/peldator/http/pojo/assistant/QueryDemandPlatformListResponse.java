/*
 * Platform list response carrying a data string with an encrypted flag and key, plus a total count
 * and update time.
 */
package com.peldator.http.pojo.assistant;

import com.peldator.http.pojo.BaseResponse;

public class QueryDemandPlatformListResponse extends BaseResponse {
	
	public boolean encrypted;
	public String key;
	public String data;
	public int total;
	public long updateTime;
}
