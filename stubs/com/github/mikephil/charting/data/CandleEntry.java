// Stand-in for MPAndroidChart, which no registry serves: an entry that also has a high value.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
	private final float high;

	/**
	 * This entry keeps only a high value. MPAndroidChart's CandleEntry also holds low, open and
	 * close.
	 */
	public CandleEntry(float high, int xIndex) {
		super(high, xIndex);
		this.high = high;
	}

	public float getHigh() {
		return high;
	}
}
