/*
 * A platform tag with an id, its text and a selection flag, built on BaseResponse.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

public class PlatformTag extends BaseResponse {
	
	public int id;
	public String tag;
	public boolean isSelecet;
}
