/*
 * Sets the grid's reorderAnimation flag while an animation runs and calls updateEnableState after
 * each change. When the animation ends, it also passes the animated view to restoreAfterReorder.
 */
package com.peldator.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ReorderAnimatorListener extends AnimatorListenerAdapter {

  final DynamicGridView gridView;
  final View view;

  ReorderAnimatorListener(DynamicGridView gridView, View view) {
    this.gridView = gridView;
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    gridView.reorderAnimation = true;
    gridView.updateEnableState();
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    gridView.reorderAnimation = false;
    gridView.updateEnableState();
    // Runs after the flag is cleared and the enable state updated, so restoreAfterReorder sees the
    // animation as finished.
    gridView.restoreAfterReorder(view);
  }
}
