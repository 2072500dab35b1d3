/*
 * One point of the recent-yield series: a long date and a double yield.
 */
package com.peldator.http.pojo.baobao;

public class QueryDemandRecentlyYeldBean {
	/**
	 * 这个时间是时间戳，本地需要转换
	 */
	public long date;
	public double yield;
}
