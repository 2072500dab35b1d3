// Stand-in for MPAndroidChart, which no registry serves: the x axis with its labels.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
	/**
	 * This enum has only two positions. MPAndroidChart's XAxisPosition also has BOTH_SIDED,
	 * TOP_INSIDE and BOTTOM_INSIDE.
	 */
	public enum XAxisPosition {
		TOP, BOTTOM
	}

	private XAxisPosition position = XAxisPosition.TOP;
	private int labelsToSkip = 0;

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	public XAxisPosition getPosition() {
		return position;
	}

	/** How many labels are left out between two drawn ones. */
	public void setLabelsToSkip(int count) {
		labelsToSkip = count;
	}

	public int getLabelsToSkip() {
		return labelsToSkip;
	}

	// The plain drawing keeps the labels it draws in place, whatever their spacing and clipping.
	public void setSpaceBetweenLabels(int characters) {
	}

	public void setAvoidFirstLastClipping(boolean enabled) {
	}
}
