/*
 * Reply whose data lists AssistantSetActivityBean push settings.
 */
package com.peldator.http.pojo.assistant;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class QueryAssistantSetActivitysResponse extends BaseResponse {

	public List<AssistantSetActivityBean> data;
}
