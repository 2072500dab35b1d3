/*
 * Compares any two objects by their text. String.valueOf turns null into "null".
 */
package com.peldator.util;

import java.util.Comparator;

/**
 * 分组键与组内条目的排序：按 toString 的自然顺序，相等的条目视为同一条
 */
public class SortComparator implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		return String.valueOf(lhs).compareTo(String.valueOf(rhs));
	}
}
