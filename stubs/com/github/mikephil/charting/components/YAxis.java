// Stand-in for MPAndroidChart, which no registry serves: a y axis: its range and how its labels read.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
	public enum AxisDependency {
		LEFT, RIGHT
	}

	private boolean startAtZero = true;
	private float axisMinValue = Float.NaN;
	private YAxisValueFormatter valueFormatter;

	public void setStartAtZero(boolean startAtZero) {
		this.startAtZero = startAtZero;
	}

	public void setAxisMinValue(float min) {
		axisMinValue = min;
	}

	/** The lowest value the axis shows, for data whose lowest value is dataMin. */
	public float getAxisMin(float dataMin) {
		if (!Float.isNaN(axisMinValue))
			return axisMinValue;
		// No space is added below the data here. MPAndroidChart by default pads the axis range by
		// a share of it.
		return startAtZero ? Math.min(0f, dataMin) : dataMin;
	}

	public void setValueFormatter(YAxisValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public String getFormattedLabel(float value) {
		return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
	}
}
