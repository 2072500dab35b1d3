/*
 * Holds the recent-yield series as a list of date and yield pairs.
 */
package com.peldator.http.pojo.baobao;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 活期项目：查询最近个周数据
 */
public class QueryDemandRecentlyYeldResponse extends BaseResponse {

	public List<QueryDemandRecentlyYeldBean> data;
}
