/*
 * Bean for one of a platform's star users, filled field by field from the reply.
 */
package com.peldator.http.pojo.ranking;

import java.util.List;

/**
 * 平台的明星用户
 */
public class PlatformUser {
	public String userId;
	public String nickname;
	public String headUrl;
	/** 收益率 */
	public double profitRate;
	/** 用户投资的其它平台 */
	public List<String> otherPlatforms;
}
