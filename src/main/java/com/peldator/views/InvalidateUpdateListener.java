/*
 * Invalidates the grid on every animator frame, so whatever the grid draws from animated state is
 * redrawn at each step.
 */
package com.peldator.views;

import android.animation.ValueAnimator;

class InvalidateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final DynamicGridView gridView;

  InvalidateUpdateListener(final DynamicGridView gridView) {
    this.gridView = gridView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    gridView.invalidate();
  }
}
