/*
 * Response with a list of FundRecordDetails and a Page beside the inherited BaseResponse fields.
 */
package com.peldator.http.pojo.fund;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

public class QueryFundRecordDetailsResponse extends BaseResponse {
	public List<FundRecordDetails> fundRecordDetails;
	public Page page;
}
