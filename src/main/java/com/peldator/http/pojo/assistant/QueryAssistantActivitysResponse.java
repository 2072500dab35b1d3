/*
 * Reply whose data lists AssistantActivityBean entries, which sort newest first by createTime.
 */
package com.peldator.http.pojo.assistant;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 查询活动列表响应
 */
public class QueryAssistantActivitysResponse extends BaseResponse {

	public List<AssistantActivityBean> data;
}
