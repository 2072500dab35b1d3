// Stand-in for MPAndroidChart, which no registry serves: how far the chart is zoomed.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
	float scaleX = 1f;

	public float getScaleX() {
		return scaleX;
	}

	/** Zooms by this factor, never out past the whole chart. */
	public void zoom(float factor) {
		scaleX = Math.max(1f, scaleX * factor);
	}

	public void fitScreen() {
		scaleX = 1f;
	}
}
