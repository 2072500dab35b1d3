/*
 * Paged response: page carries the paging data and histories the FundValueBean entries, each an
 * int value with a date string.
 */
package com.peldator.http.pojo.fund;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.List;

/**
 * 根据基金代码查询 一段时间内基金的净值对象
 */
public class QueryFundHistoriesValueResponse extends BaseResponse {

	public Page page;
	public List<FundValueBean> histories;
}
