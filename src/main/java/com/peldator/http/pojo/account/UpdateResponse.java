/*
 * Reply whose data holds a VersionInfo describing an app version.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class UpdateResponse extends BaseResponse {
	public VersionInfo data;
}
