// Stand-in for MPAndroidChart, which no registry serves: the bars of one series; a BarEntry's stacked values take the colours in order.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
	private int highLightAlpha = 120;
	private float barSpacePercent = 15f;

	public BarDataSet(List<BarEntry> yVals, String label) {
		super(yVals, label);
	}

	public void setHighLightAlpha(int alpha) {
		highLightAlpha = alpha;
	}

	public int getHighLightAlpha() {
		return highLightAlpha;
	}

	/** The share of each bar's slot left empty, in percent. */
	public void setBarSpacePercent(float percent) {
		barSpacePercent = percent;
	}

	public float getBarSpacePercent() {
		return barSpacePercent;
	}
}
