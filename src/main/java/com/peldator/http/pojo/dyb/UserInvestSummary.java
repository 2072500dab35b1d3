/*
 * One platform's share in a user's investment summary, which can be sorted by its ratio.
 */
package com.peldator.http.pojo.dyb;

public class UserInvestSummary implements Comparable<UserInvestSummary>{

	public String platformName;	
	public String platformId;
	/** 类型，position（仓位类）=1, profit（收益）=2 */
	public int type;
	public float ratio;

	/** 按 ratio 从大到小排序 */
	@Override
	public int compareTo(UserInvestSummary another) {
		// For this ratio 0.2 against another 0.5 this returns 1, so 0.5 sorts first; if either
		// ratio is NaN, both tests fail and 0 is returned.
		if(ratio < another.ratio){
			return 1;
		}else if(ratio > another.ratio){
			return -1;
		}else {
			return 0;
		}
	}
}
