// Stand-in for MPAndroidChart, which no registry serves: a selected value: its x index, data set and place in a stack.
package com.github.mikephil.charting.highlight;

public class Highlight {
	private final int xIndex;
	private final float value;
	private final int dataSetIndex;
	private final int stackIndex;

	public Highlight(int xIndex, float value, int dataSetIndex, int stackIndex) {
		this.xIndex = xIndex;
		this.value = value;
		this.dataSetIndex = dataSetIndex;
		this.stackIndex = stackIndex;
	}

	public int getXIndex() {
		return xIndex;
	}

	public float getValue() {
		return value;
	}

	public int getDataSetIndex() {
		return dataSetIndex;
	}

	public int getStackIndex() {
		return stackIndex;
	}
}
