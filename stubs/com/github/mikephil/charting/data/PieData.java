// Stand-in for MPAndroidChart, which no registry serves: the one data set of a pie chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {
	public PieData(List<String> xVals, PieDataSet dataSet) {
		super(xVals, listOf(dataSet));
	}

	public PieDataSet getDataSet() {
		return getDataSetByIndex(0);
	}

	public float getYValueSum() {
		float sum = 0;
		for (Entry e : getDataSet().getYVals())
			sum += e.getVal();
		return sum;
	}
}
