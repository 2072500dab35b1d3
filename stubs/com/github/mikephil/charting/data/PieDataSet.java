// Stand-in for MPAndroidChart, which no registry serves: the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {
	private float selectionShift = 12f;

	public PieDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	/** How far, in dp, a selected slice stands out. */
	public void setSelectionShift(float shift) {
		selectionShift = shift;
	}

	public float getSelectionShift() {
		return selectionShift;
	}

	// The plain drawing leaves no space between slices.
	public void setSliceSpace(float space) {
	}
}
