/*
 * Reply whose data string comes with a key and a boolean encrypted flag.
 */
package com.peldator.http.pojo.assistant;

import com.peldator.http.pojo.BaseResponse;

public class QueryCurrentPlatformDetailResponse extends BaseResponse{
	public boolean encrypted;
	public String key;
	public String data;
}
