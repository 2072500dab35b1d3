/*
 * Maps an index onto a fixed list of ten colors, cycling past the end; the other getters all
 * return the same result.
 */
package com.peldator.util;

/**
 * 图表与平台的配色，按序号依次取色，超出后循环
 */
public class ColorUtil {

	private static final int[] COLORS = { 0xFF4A90E2, 0xFFF5A623, 0xFF7ED321, 0xFFD0021B, 0xFF9013FE,
			0xFF50E3C2, 0xFFF8E71C, 0xFFBD10E0, 0xFF8B572A, 0xFF417505 };

	public static int getColor(int index) {
		// The index must not be negative; for example, 12 gives entry 2.
		return COLORS[index % COLORS.length];
	}

	public static int getChartColor(int index) {
		return getColor(index);
	}

	public static int getSeriesColor(int index) {
		return getColor(index);
	}

	public static int getColorByIndex(int index) {
		return getColor(index);
	}
}
