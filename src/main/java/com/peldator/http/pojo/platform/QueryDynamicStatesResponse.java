/*
 * Response with a Page and a list of DynamicState entries beside the inherited fields.
 */
package com.peldator.http.pojo.platform;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

public class QueryDynamicStatesResponse extends BaseResponse {
	public Page page;
	public List<DynamicState> data;

}
