// Stand-in for AChartEngine, which no registry serves: how the whole chart is drawn, with one series renderer a slice.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	private float startAngle = 0;
	private boolean displayValues = false;
	private int labelsColor = 0xff888888;
	private float labelsTextSize = 10;
	private int backgroundColor = 0xff000000;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public void setStartAngle(float angle) {
		startAngle = angle;
	}

	public float getStartAngle() {
		return startAngle;
	}

	public void setDisplayValues(boolean display) {
		displayValues = display;
	}

	public boolean isDisplayValues() {
		return displayValues;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	/** The label text size in pixels. */
	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	// Settings that the plain pie has no use for: it has no legend, axes, zoom or clicks.
	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setFitLegend(boolean fit) {
	}

	public void setLegendHeight(int height) {
	}

	public void setClickEnabled(boolean enabled) {
	}

	public void setZoomEnabled(boolean enabled) {
	}

	public void setShowAxes(boolean show) {
	}

	public void setScale(float scale) {
	}
}
