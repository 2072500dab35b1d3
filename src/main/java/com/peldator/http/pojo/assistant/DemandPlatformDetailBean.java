/*
 * Details of one demand platform. Unlike the list bean, its yields are kept as strings, alongside
 * descriptive text fields. It also holds weekly and monthly lists of DemandPlatformRecentlyYeld
 * points and a numeric update time.
 */
package com.peldator.http.pojo.assistant;

import java.util.List;

public class DemandPlatformDetailBean {
	
	public String name;
	public String logoUrl;
	public String yield;
	public String maxYield;
	public String fee;
	public String paymentRule;
	public String profit10K; // 万元收益：指购买1万元所获得的收益
	public String order;
	public String valueRule;
	public String security;
	public String bonus;
	public String platformBrief;
	public List<DemandPlatformRecentlyYeld> weekData;
	public List<DemandPlatformRecentlyYeld> monthData;
	public long updateTime;
}
