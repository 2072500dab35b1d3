/*
 * Empty reply whose only fields are the ones inherited from BaseResponse.
 */
package com.peldator.http.pojo.account;

import com.peldator.http.pojo.BaseResponse;

public class AnalysisReportingResponse extends BaseResponse{

	public AnalysisReportingResponse() {
		super();
	}
	
}
