package com.peldator.http.pojo.points;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 积分商城返回
 * 
 */
public class QueryPointsPresentsResponse extends BaseResponse {
	/** 奖品列表 */
	public List<PointsPresent> awards;

}
