/*
 * DELETE of one template, addressed by its ID in the path; the reply is parsed into
 * DeleteTemplateResponse.
 */
package com.peldator.http.request.template;

import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.template.DeleteTemplateResponse;

/**
 * 删除模板
 */
public class DeleteTemplateRequest extends ApiRequest {
	private final String templateId;

	public DeleteTemplateRequest(String templateId) {
		super(DeleteTemplateResponse.class);
		this.templateId = templateId;
		setHttpRequestType(METHOD_DELETE);
	}

	@Override
	public String getUrl() {
		// A null templateId gives a path ending in the text null, not an error at this point.
		return "https://api.service.example/rest/irecord/templates/" + templateId;
	}
}
