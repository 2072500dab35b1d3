/*
 * Detail view of a platform. Yield and maxYield are strings here, unlike the doubles in the
 * summary bean. Week and month lists hold dated yields, and updateTime is a long.
 */
package com.peldator.http.pojo.assistant;

import java.util.List;

public class CurrentPlatformDetailBean {
	public String bonus;
	public String fee;
	public String logoUrl;
	public String maxYield;
	public List<CurrentPlatformRecentlyYeld> monthData;
	public String name;
	public String order;
	public String paymentRule;
	public String platformBrief;
	public String profit10K;
	public String security;
	public long updateTime;
	public String valueRule;
	public List<CurrentPlatformRecentlyYeld> weekData;
	public String yield;

}
