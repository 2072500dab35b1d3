// Stand-in for MPAndroidChart, which no registry serves: what the x and y axes share: their line and grid lines.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
	private int gridColor = 0xffcccccc;
	private int axisLineColor = 0xff999999;
	private boolean drawGridLines = true;

	public void setGridColor(int color) {
		gridColor = color;
	}

	public int getGridColor() {
		return gridColor;
	}

	public void setAxisLineColor(int color) {
		axisLineColor = color;
	}

	public int getAxisLineColor() {
		return axisLineColor;
	}

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return drawGridLines;
	}

	// The plain drawing adds no limit lines, so there are none to remove or to place behind the data.
	public void removeAllLimitLines() {
	}

	public void setDrawLimitLinesBehindData(boolean enabled) {
	}
}
