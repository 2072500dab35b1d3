package com.peldator.http.pojo.points;

import com.peldator.http.pojo.BaseResponse;

/**
 * 奖励积分返回
 * 
 */
public class BonusPointsResponse extends BaseResponse {

	/** 当前返回的是上一次返回的分数的增量 */
	public int scoreDelta;

}
