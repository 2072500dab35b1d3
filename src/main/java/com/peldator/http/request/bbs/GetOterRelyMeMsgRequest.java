/*
 * GET with no parameters for the replies others left to the user; the reply is parsed into
 * GetOterRelyMeMsgResponse.
 */
package com.peldator.http.request.bbs;

import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.bbs.GetOterRelyMeMsgResponse;

/**
 * 其他人回复我的消息
 */
public class GetOterRelyMeMsgRequest extends ApiRequest {
	public GetOterRelyMeMsgRequest() {
		super(GetOterRelyMeMsgResponse.class);
		setHttpRequestType(METHOD_GET);
	}

	@Override
	public String getUrl() {
		return "https://api.service.example/rest/message/replies";
	}
}
