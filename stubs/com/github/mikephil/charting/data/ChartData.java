// Stand-in for MPAndroidChart, which no registry serves: the x labels and data sets of a chart, with the range of their values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
	private List<String> xVals;
	private final List<T> dataSets;
	private ValueFormatter valueFormatter;
	private float yMin, yMax;

	public ChartData(List<String> xVals, List<T> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
		notifyDataChanged();
	}

	static <T> List<T> listOf(T dataSet) {
		List<T> list = new ArrayList<T>();
		list.add(dataSet);
		return list;
	}

	/** Works out the value range again after entries or labels changed. */
	public void notifyDataChanged() {
		yMin = Float.MAX_VALUE;
		yMax = -Float.MAX_VALUE;
		for (int i = 0; i < dataSets.size(); i++)
			for (Entry e : getSet(i).getYVals()) {
				yMin = Math.min(yMin, e.getVal());
				yMax = Math.max(yMax, e.getVal());
			}
	}

	public float getYMin() {
		return yMin;
	}

	public float getYMax() {
		return yMax;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public void setXVals(List<String> xVals) {
		this.xVals = xVals;
	}

	public int getXValCount() {
		return xVals.size();
	}

	public int getDataSetCount() {
		return dataSets.size();
	}

	public T getDataSetByIndex(int index) {
		return dataSets.get(index);
	}

	/** The data set at this index, as the chart draws it. */
	public DataSet<?> getSet(int index) {
		return (DataSet<?>) dataSets.get(index);
	}

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	public void setDrawValues(boolean enabled) {
		for (int i = 0; i < dataSets.size(); i++)
			getSet(i).setDrawValues(enabled);
	}
}
