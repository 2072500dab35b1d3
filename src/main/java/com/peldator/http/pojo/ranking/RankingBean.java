/*
 * One row of the ranking list. Its nested RankData holds plain places per list and is a different
 * class from the RankData in PlatformDetailResponse.
 */
package com.peldator.http.pojo.ranking;

import com.peldator.util.StringQuad;

/**
 * 平台排名
 */
public class RankingBean {
	public String platformId;
	public String platformName;
	public String iconUrl;
	/** 收益率，小于 0 为没有 */
	public double yield;
	public RankData rankData;
	/** 平台名称的拼音，搜索时填入 */
	public StringQuad sortToken;

	/**
	 * 各排行榜中的名次，小于 1 为未上榜
	 */
	public static class RankData {
		public int wdzj;
		public int wdty;
		public int r360;
	}
}
