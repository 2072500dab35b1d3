/*
 * Response returning a list of platform tags.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class PlatformTagResponse extends BaseResponse {

	public List<PlatformTag> tags;
}
