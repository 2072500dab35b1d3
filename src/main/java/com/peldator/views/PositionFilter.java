package com.peldator.views;

/**
 * Callers ask, for each position, whether that item should be enabled.
 */
public interface PositionFilter {

	/**
	 * Whether the item at the given position is enabled.
	 */
	boolean isEnabledAt(int dayOfWeekPosition);
}
