// Stand-in for MPAndroidChart, which no registry serves: the points of one line.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
	private int circleColor = 0xff000000;
	private float circleSize = 4f;
	private float lineWidth = 1f;

	public LineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public void setCircleSize(float size) {
		circleSize = size;
	}

	public float getCircleSize() {
		return circleSize;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	// Styling that the plain drawing has no use for: it draws a solid line, full circles and no fill.
	public void enableDashedLine(float lineLength, float spaceLength, float phase) {
	}

	public void setDrawCircleHole(boolean enabled) {
	}

	public void setFillAlpha(int alpha) {
	}

	public void setFillColor(int color) {
	}
}
