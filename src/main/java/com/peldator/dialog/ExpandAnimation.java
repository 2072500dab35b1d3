/*
 * Animation that grows a view's layout height linearly from 0 towards a target height, then hands
 * sizing back to WRAP_CONTENT on the last frame.
 */
package com.peldator.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
	final View view;
	final int startHeight;

	ExpandAnimation(View view, int height) {
		this.view = view;
		startHeight = height;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		int newHeight;
		// Example: with height 300, progress 0.5 gives 150; at progress 1 the height becomes
		// WRAP_CONTENT, so the view ends at its natural size even if that differs from 300.
		if (interpolatedTime == 1) {
			newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			newHeight = (int) (startHeight * interpolatedTime);
		}

		view.getLayoutParams().height = newHeight;
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
