// Stand-in for AChartEngine, which no registry serves: how one slice is drawn: its colour and value format.
package org.achartengine.renderer;

import java.text.NumberFormat;

public class SimpleSeriesRenderer {
	private int color = 0xff0000ff;
	private NumberFormat chartValuesFormat = NumberFormat.getNumberInstance();

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setChartValuesFormat(NumberFormat format) {
		chartValuesFormat = format;
	}

	public NumberFormat getChartValuesFormat() {
		return chartValuesFormat;
	}
}
