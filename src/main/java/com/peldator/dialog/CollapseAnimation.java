/*
 * Animation that shrinks a view's layout height linearly from a given start height and hides the
 * view on the last frame.
 */
package com.peldator.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
	final View view;
	final int startHeight;

	CollapseAnimation(View view, int originHeight) {
		this.view = view;
		startHeight = originHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {

		// Example: with startHeight 200, progress 0.25 gives 200 - 50 = 150; at progress 1 the
		// view becomes GONE instead of taking height 0.
		if (interpolatedTime == 1) {
			view.setVisibility(View.GONE);
		} else {
			view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
			view.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds() {
		// Tells the animation framework that the view's bounds change each frame.
		return true;
	}
}
