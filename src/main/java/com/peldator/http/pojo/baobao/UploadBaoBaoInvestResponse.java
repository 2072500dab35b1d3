/*
 * Response to an investment upload, returning a list of RequestBaoBaoBean holdings in data.
 */
package com.peldator.http.pojo.baobao;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class UploadBaoBaoInvestResponse extends BaseResponse{
	
	public List<RequestBaoBaoBean> data;
}
