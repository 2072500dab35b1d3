package com.peldator.http.pojo.points;

import com.peldator.http.pojo.BaseResponse;

/**
 * 操作（分享、收藏等）获得积分的返回
 */
public class PointResponse extends BaseResponse {
	/** 获得的积分，0 为没有积分 */
	public int scoreDelta;
}
