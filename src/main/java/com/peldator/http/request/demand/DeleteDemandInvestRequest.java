/*
 * DELETE of one demand record, addressed by its ID in the path; the reply is parsed into
 * DeleteDemandInvestResponse.
 */
package com.peldator.http.request.demand;

import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.baobao.DeleteDemandInvestResponse;

/**
 * 删除活期记录
 */
public class DeleteDemandInvestRequest extends ApiRequest {
	private final String id;

	public DeleteDemandInvestRequest(String id) {
		super(DeleteDemandInvestResponse.class);
		this.id = id;
		setHttpRequestType(METHOD_DELETE);
	}

	@Override
	public String getUrl() {
		return "https://api.service.example/rest/brecords/" + id;
	}
}
