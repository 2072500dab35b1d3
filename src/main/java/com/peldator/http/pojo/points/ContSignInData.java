package com.peldator.http.pojo.points;

/**
 * 连续签到信息
 */
public class ContSignInData {
	/** 总积分 */
	public int total;
	/** 签到规则 */
	public String rule;
	/** 每一天签到可得的积分 */
	public int[] ranks;
	/** 连续签到天数 */
	public int signDays;
	/** 1 为本次签到成功 */
	public int success;
	/** 本次签到获得的积分 */
	public int scoreDelta;
}
