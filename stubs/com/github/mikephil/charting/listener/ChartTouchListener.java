// Stand-in for MPAndroidChart, which no registry serves: names the gesture a touch made.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
	public enum ChartGesture {
		/**
		 * Only two gestures are named here. MPAndroidChart's ChartGesture also names drag, zoom,
		 * rotate, double tap, long press and fling.
		 */
		NONE, SINGLE_TAP
	}
}
