/*
 * POST of a list of RecordTemplate objects whose JSON is kept in the inherited url field. The
 * saved templates come back as an AddTemplateResponse.
 */
package com.peldator.http.request.template;

import com.google.gson.Gson;
import com.peldator.database.entity.RecordTemplate;
import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.template.AddTemplateResponse;

import java.util.List;

/**
 * 添加模板：请求体为模板列表
 */
public class AddTemplateRequest extends ApiRequest {
	public AddTemplateRequest(List<RecordTemplate> templates) {
		super(AddTemplateResponse.class);
		url = new Gson().toJson(templates);
		setHttpRequestType(METHOD_POST);
	}

	@Override
	public String getUrl() {
		return "https://api.service.example/rest/irecord/templates";
	}
}
