package com.peldator.http.pojo.points;

import com.peldator.http.pojo.BaseResponse;

/**
 * 我的积分
 */
public class QueryMePointsResponse extends BaseResponse {
}
