/*
 * Reply whose data string comes with a key and an encrypted flag kept as an int.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class GetTempIdResponse extends BaseResponse{

	public int encrypted;
	public String key;
	public String data ;
}
