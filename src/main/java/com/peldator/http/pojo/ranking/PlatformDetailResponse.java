/*
 * Platform detail reply built from nested public beans: a newcomer offer, the platform's place on
 * each ranking list, and a list of news items.
 */
package com.peldator.http.pojo.ranking;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.platform.DynamicState;

import java.util.List;

/**
 * 平台详情：新手标、各排行榜的排名与平台动态
 */
public class PlatformDetailResponse extends BaseResponse {
	public Newcomer newcomer;
	public RankInfo rankInfo;
	public List<DynamicState> newsInfo;

	/**
	 * 新手标，yield 不大于 0 为没有
	 */
	public static class Newcomer {
		public String platformName;
		public double yield;
		public String period;
		public int maxPrincipal;
		public int minPrincipal;
		public String url;
	}

	public static class RankInfo {
		/**
		 * Callers reach the lists through rankInfo.rankData, and either level is null when the
		 * reply leaves it out.
		 */
		public RankData rankData;
	}

	/**
	 * 各排行榜，没有上榜的为 null
	 */
	public static class RankData {
		public Rank wdzj;
		public Rank wdty;
		public Rank r360;
	}

	/**
	 * ranks 为排行榜的等级，rankIndex 为平台所在的等级
	 */
	public static class Rank {
		public List<String> ranks;
		public int rankIndex;
		public int realOrder;
	}
}
