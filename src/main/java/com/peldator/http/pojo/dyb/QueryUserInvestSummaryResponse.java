/*
 * Response carrying investment summary entries, a total and an isSelf flag that gates the data.
 */
package com.peldator.http.pojo.dyb;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class QueryUserInvestSummaryResponse extends BaseResponse{

	public List<UserInvestSummary>		data;
	public int						isSelf;			// 是否可以返回相关数据
	public double					total;
}
