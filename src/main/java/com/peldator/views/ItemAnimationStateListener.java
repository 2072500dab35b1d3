/*
 * Sets the grid's hoverAnimation flag to true when an animation starts and to false when it ends.
 * After each change it calls updateEnableState so the grid re-evaluates its state with the new
 * flag.
 */
package com.peldator.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ItemAnimationStateListener extends AnimatorListenerAdapter {

  final DynamicGridView gridView;

  ItemAnimationStateListener(final DynamicGridView gridView) {
    this.gridView = gridView;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    gridView.hoverAnimation = true;
    gridView.updateEnableState();
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    gridView.hoverAnimation = false;
    gridView.updateEnableState();
  }
}
