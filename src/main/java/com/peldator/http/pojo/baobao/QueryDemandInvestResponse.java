/*
 * Carries one page of DemandInvestPrjRecord rows in data, with paging details in page, on top of
 * BaseResponse.
 */
package com.peldator.http.pojo.baobao;

import com.peldator.database.entity.DemandInvestPrjRecord;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

public class QueryDemandInvestResponse extends BaseResponse {

	public List<DemandInvestPrjRecord> data;
	
	public Page page;
}
