// Stand-in for MPAndroidChart, which no registry serves: a part of a chart that can be hidden and has a text style.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
	private boolean enabled = true;
	private int textColor = 0xff000000;
	private float textSize = 10f;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public int getTextColor() {
		return textColor;
	}

	/** The text size in dp. */
	public void setTextSize(float size) {
		textSize = size;
	}

	public float getTextSize() {
		return textSize;
	}
}
