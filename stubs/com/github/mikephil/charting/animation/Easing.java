// Stand-in for MPAndroidChart, which no registry serves: the easing curves of chart animations.
package com.github.mikephil.charting.animation;

public class Easing {
	public enum EasingOption {
		Linear, EaseInOutQuart
	}
}
