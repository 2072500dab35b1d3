/*
 * Reports the phases of an ExpandableRelativeLayout's size animation to the layout's listener and
 * keeps its isAnimating flag in step. At start, the target size decides between pre-expand and
 * pre-collapse. At end, the size actually left in the layout params decides between expanded and
 * collapsed, using height for vertical layouts and width otherwise.
 */
package com.peldator.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ExpandAnimatorListener extends AnimatorListenerAdapter {

  final ExpandableRelativeLayout layout;
  final int targetSize;

  ExpandAnimatorListener(ExpandableRelativeLayout layout, int targetSize) {
    this.layout = layout;
    this.targetSize = targetSize;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    layout.isAnimating = true;
    if (layout.listener != null) {
      layout.listener.onAnimationStart();
      // A target equal to neither expandedSize nor collapsedSize fires only onAnimationStart.
      if (layout.expandedSize == targetSize) {
        layout.listener.onPreExpand();
      } else if (layout.collapsedSize == targetSize) {
        layout.listener.onPreCollapse();
      }
    }
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    layout.isAnimating = false;
    if (layout.listener != null) {
      layout.listener.onAnimationEnd();
      final int finalSize;
      if (layout.isVertical()) {
        finalSize = layout.getLayoutParams().height;
      } else {
        finalSize = layout.getLayoutParams().width;
      }
      // A final size that matches neither bound, such as one left partway, fires only
      // onAnimationEnd.
      if (finalSize == layout.expandedSize) {
        layout.listener.onExpanded();
      } else if (finalSize == layout.collapsedSize) {
        layout.listener.onCollapsed();
      }
    }
  }
}
