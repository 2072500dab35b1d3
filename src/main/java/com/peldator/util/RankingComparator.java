/*
 * sortType / 2 picks the field (wdzj, wdty, r360 or yield) and sortType % 2 picks the direction.
 */
package com.peldator.util;

import com.peldator.http.pojo.ranking.RankingBean;

import java.util.Comparator;

/**
 * 排行榜排序：0/1 网贷之家排名、2/3 网贷天眼排名、4/5 融360排名、6/7 收益率。
 * 偶数为默认方向（排名从第 1 名起、收益率从高到低），奇数反之；没有排名（小于 1）的排在默认方向的最后。
 */
public class RankingComparator implements Comparator<RankingBean> {

	private int sortType;

	public RankingComparator(int sortType) {
		this.sortType = sortType;
	}

	@Override
	public int compare(RankingBean lhs, RankingBean rhs) {
		int ret;
		// Types 6 and 7, and any larger type, reach the default branch and compare yield with rhs
		// first, so higher yield comes first.
		switch (sortType / 2) {
			case 0:
				ret = compareRank(lhs.rankData.wdzj, rhs.rankData.wdzj);
				break;
			case 1:
				ret = compareRank(lhs.rankData.wdty, rhs.rankData.wdty);
				break;
			case 2:
				ret = compareRank(lhs.rankData.r360, rhs.rankData.r360);
				break;
			default:
				ret = Double.compare(rhs.yield, lhs.yield);
				break;
		}
		// Negating the result for an odd type reverses the whole order, so unranked entries then
		// come first.
		return sortType % 2 == 0 ? ret : -ret;
	}

	private int compareRank(int lhs, int rhs) {
		// A rank below 1 becomes Integer.MAX_VALUE, so a rank of 0 sorts after rank 5 in the
		// default direction.
		return Integer.compare(lhs < 1 ? Integer.MAX_VALUE : lhs, rhs < 1 ? Integer.MAX_VALUE : rhs);
	}
}
