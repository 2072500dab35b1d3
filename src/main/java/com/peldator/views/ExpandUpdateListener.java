/*
 * On each animation frame, writes the animator's current value into the layout's height if it is
 * vertical, or its width if not. It then calls updateLayout so the new size takes effect; the
 * animator must produce Integer values for the cast.
 */
package com.peldator.views;

import android.animation.ValueAnimator;

class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final ExpandableRelativeLayout layout;

  ExpandUpdateListener(ExpandableRelativeLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (layout.isVertical()) {
      layout.getLayoutParams().height = (int) animation.getAnimatedValue();
    } else {
      layout.getLayoutParams().width = (int) animation.getAnimatedValue();
    }
    layout.updateLayout();
  }
}
