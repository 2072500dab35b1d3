/*
 * Reply carrying the string headp; toString prints only headp, under the GetHeadIconResponse
 * label.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class UpdateHeadIconResponse extends BaseResponse {
	public String headp;

	@Override
	public String toString() {
		return "GetHeadIconResponse [headp=" + headp + "]";
	}

}
