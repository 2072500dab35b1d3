package com.peldator.http.pojo.dyb;

/**
 * User page header: profile, follow state and activity counts in one object.
 */
public class UserProfile {

	/** Invest summary info */
	public double profitRate;
	/** User info */
	public String nickName;
	public String headPortrait;
	public String userId;
	public String signature;
	/** 官方标签 */
	public String officialTag;
	/** Social status*/
	public int concerns;
	public int fans;
	public int concerned;
	/** Activity counts */
	public int score;
	public int posts;	
	public int comments;
	public int favorites;
}
