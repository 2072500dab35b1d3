/*
 * POST that serializes the record as a one-element JSON list and stores it in the inherited url
 * field. getUrl returns the fixed endpoint instead.
 */
package com.peldator.http.request.demand;

import com.google.gson.Gson;
import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.baobao.UploadBaoBaoBean;
import com.peldator.http.pojo.baobao.UploadBaoBaoInvestResponse;

import java.util.Collections;

/**
 * 上传活期记录：请求体为只含一条记录的列表
 */
public class UploadBaoBaoRequest extends ApiRequest {
	public UploadBaoBaoRequest(UploadBaoBaoBean record) {
		super(UploadBaoBaoInvestResponse.class);
		url = new Gson().toJson(Collections.singletonList(record));
		setHttpRequestType(METHOD_POST);
	}

	@Override
	public String getUrl() {
		return "https://api.service.example/rest/brecords";
	}
}
