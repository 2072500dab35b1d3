/*
 * The tens digit of the sort mode picks yield or max yield, and the units digit picks the
 * direction.
 */
package com.peldator.util;

import com.peldator.http.pojo.assistant.DemandPlatformBean;

import java.util.Comparator;

/**
 * 活期平台排序，模式同 PlatformBeanComparator：0 年化升序、1 年化降序、10 最高年化升序、11 最高年化降序
 */
public class DemandPlatformComparator implements Comparator<DemandPlatformBean> {

	private int sortMode;

	public DemandPlatformComparator(int sortMode) {
		this.sortMode = sortMode;
	}

	@Override
	public int compare(DemandPlatformBean lhs, DemandPlatformBean rhs) {
		int ret = sortMode < 10 ? Double.compare(lhs.yield, rhs.yield) : Double.compare(lhs.maxYield, rhs.maxYield);
		// Negating reverses the order, so mode 11 compares max yield with the highest first; any
		// units digit other than 1 sorts ascending.
		return sortMode % 10 == 1 ? -ret : ret;
	}
}
