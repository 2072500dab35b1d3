// Stand-in for MPAndroidChart, which no registry serves: a bar's stacked values; its value is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
	private final float[] vals;

	public BarEntry(float[] vals, int xIndex) {
		super(sum(vals), xIndex);
		this.vals = vals;
	}

	private static float sum(float[] vals) {
		float sum = 0;
		for (float v : vals)
			sum += v;
		return sum;
	}

	public float[] getVals() {
		return vals;
	}
}
