/*
 * Serializable prize bean with getters only; its fields are set by reflection, such as JSON
 * parsing.
 */
package com.peldator.http.pojo.points;

import java.io.Serializable;

/**
 * 积分商城的奖品
 */
public class PointsPresent implements Serializable {
	private String awardId;
	private String largeImgUrl;
	/** 兑换所需积分 */
	private int score;

	public String getAwardId() {
		return awardId;
	}

	public String getLargeImgUrl() {
		return largeImgUrl;
	}

	public int getScore() {
		return score;
	}
}
