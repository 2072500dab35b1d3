/*
 * Orders CurrentPlatformBean objects by yield or maxYield, ascending or descending, according to
 * the mode set in the constructor. compare casts both raw arguments and delegates to compareBeans,
 * which picks a helper and negates its result for the descending modes.
 */
package com.peldator.util;

import com.peldator.http.pojo.assistant.CurrentPlatformBean;

import java.util.Comparator;

public class PlatformBeanComparator implements Comparator {
	
	public static final int SORT_BY_YIELD = 0;				//年化从小到大排序
	public static final int SORT_BY_YIELD_DESC = 1;			//年化从大到小排序
	public static final int SORT_BY_MAX_YIELD = 10;			//最高年化从小到大排序
	public static final int SORT_BY_MAX_YIELD_DESC = 11;	//最高年化从大到小排序

	private int sortMode = SORT_BY_YIELD;
	
	@Override
	public int compare(Object lhs, Object rhs) {
		CurrentPlatformBean lb = (CurrentPlatformBean) lhs;
		CurrentPlatformBean rb = (CurrentPlatformBean) rhs;
		return compareBeans(lb, rb);
	}
	
	public PlatformBeanComparator(int sortMode) {
		this.sortMode = sortMode;
	}
	
	public int compareBeans(CurrentPlatformBean lhs, CurrentPlatformBean rhs) {
		int ret = 0;
		switch(sortMode) {
		case SORT_BY_YIELD:
			ret =compareByYield(lhs, rhs);
			break;
		case SORT_BY_YIELD_DESC:
			ret =-compareByYield(lhs, rhs);
			break;
		case SORT_BY_MAX_YIELD:
			ret =compareByMaxYield(lhs, rhs);
			break;
		case SORT_BY_MAX_YIELD_DESC:
			ret =-compareByMaxYield(lhs, rhs);
			break;
		default:
			// An unknown mode reports every pair as equal, so a stable sort such as
			// Collections.sort keeps the input order.
			ret =0;
		}
		return ret;
	}
	
	private int compareByYield(CurrentPlatformBean lhs, CurrentPlatformBean rhs) {
		// Explicit comparisons return only -1, 0 or 1, which the descending modes can negate
		// directly.
		if(lhs.yield > rhs.yield) {
			return 1;
		} else if(lhs.yield < rhs.yield) {
			return -1;
		} else {
			return 0;
		}
	}
	
	private int compareByMaxYield(CurrentPlatformBean lhs, CurrentPlatformBean rhs) {
		if(lhs.maxYield > rhs.maxYield) {
			return 1;
		} else if(lhs.maxYield < rhs.maxYield) {
			return -1;
		} else {
			return 0;
		}
	}

}
