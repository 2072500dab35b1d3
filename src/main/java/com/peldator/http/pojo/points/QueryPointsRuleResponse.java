/*
 * Reply listing the points rules, one string per rule.
 */
package com.peldator.http.pojo.points;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 积分规则
 */
public class QueryPointsRuleResponse extends BaseResponse {
	public List<String> rules;
}
