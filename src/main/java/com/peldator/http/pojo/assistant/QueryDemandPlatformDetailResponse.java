/*
 * Platform detail response whose payload is a data string, with an encrypted flag and key.
 */
package com.peldator.http.pojo.assistant;

import com.peldator.http.pojo.BaseResponse;

public class QueryDemandPlatformDetailResponse extends BaseResponse {
	
	public boolean encrypted;
	public String key;
	public String data;

}
