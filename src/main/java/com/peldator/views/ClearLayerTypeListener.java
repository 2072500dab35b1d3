/*
 * When an animation ends, sets the given view's layer type back to none, so the view no longer
 * draws through a separate layer once the animation is done.
 */
package com.peldator.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ClearLayerTypeListener extends AnimatorListenerAdapter {

  final DynamicGridView gridView;
  final View view;

  ClearLayerTypeListener(final DynamicGridView gridView, View view) {
    this.gridView = gridView;
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    view.setLayerType(View.LAYER_TYPE_NONE, null);
  }
}
