/*
 * Paged response: a Page descriptor plus the AssistantActivityBean list for that page.
 */
package com.peldator.http.pojo.assistant;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

public class QueryAssistanActivitysResponse extends BaseResponse{

	
	public Page page;
	public List<AssistantActivityBean> assistants;
	
}
