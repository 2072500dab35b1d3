// Stand-in for MPAndroidChart, which no registry serves: a labelled list of entries with the colours and value texts that the chart draws them in.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
	protected List<T> yVals;
	private final String label;
	private List<Integer> colors = new ArrayList<Integer>();
	boolean drawValues = true;
	float valueTextSize = 12f;
	int valueTextColor = 0xff000000;

	public DataSet(List<T> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
		colors.add(ColorTemplate.getHoloBlue());
	}

	public List<T> getYVals() {
		return yVals;
	}

	public void setYVals(List<T> yVals) {
		this.yVals = yVals;
	}

	public String getLabel() {
		return label;
	}

	public int getEntryCount() {
		return yVals.size();
	}

	/** The entry at this x index, or null. */
	public T getEntryForXIndex(int xIndex) {
		// Only an exact x index matches here, and the list is scanned in order. MPAndroidChart
		// uses a binary search and falls back to the entry at the closest x index.
		for (T e : yVals)
			if (e.getXIndex() == xIndex)
				return e;
		return null;
	}

	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	public void setColors(int... colors) {
		this.colors = new ArrayList<Integer>();
		for (int color : colors)
			this.colors.add(color);
	}

	public void setColor(int color) {
		colors = new ArrayList<Integer>();
		colors.add(color);
	}

	public int getColor(int index) {
		return colors.get(index % colors.size());
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	public boolean isDrawValuesEnabled() {
		return drawValues;
	}

	public void setValueTextSize(float size) {
		valueTextSize = size;
	}

	public float getValueTextSize() {
		return valueTextSize;
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
	}

	public int getValueTextColor() {
		return valueTextColor;
	}
}
