/*
 * Puts keys that start with a letter before all others, then uses plain string order within each
 * kind.
 */
package com.peldator.util;

import java.util.Comparator;

/**
 * 字母分组键的排序：字母按顺序在前，"#" 等特殊符号排在最后
 */
public class SpecialSymbolComparator implements Comparator<String> {

	@Override
	public int compare(String lhs, String rhs) {
		// Keys must be non-empty, because only the first character decides the kind.
		boolean lhsLetter = Character.isLetter(lhs.charAt(0));
		boolean rhsLetter = Character.isLetter(rhs.charAt(0));
		if (lhsLetter != rhsLetter) {
			return lhsLetter ? -1 : 1;
		}
		return lhs.compareTo(rhs);
	}
}
