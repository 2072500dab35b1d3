/*
 * The user's current point total, plus the list of prizes in awards.
 */
package com.peldator.http.pojo.points;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 我的积分
 */
public class QueryMePointsResponse extends BaseResponse {
	public int score;
	public List<PointsPresent> awards;
}
