/*
 * Reply whose data holds a UserCountsInfo with the user's counters.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class UserCountsInfoResponse extends BaseResponse{
	public UserCountsInfo data;
}
