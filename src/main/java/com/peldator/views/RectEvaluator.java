/*
 * Animates a Rect by moving each edge linearly from its start value to its end value; evaluate
 * casts both values to Rect.
 */
package com.peldator.views;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

class RectEvaluator implements TypeEvaluator {

  final DynamicGridView gridView;

  RectEvaluator(final DynamicGridView gridView) {
    this.gridView = gridView;
  }

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    return interpolateRect(fraction, (Rect) startValue, (Rect) endValue);
  }

  public Rect interpolateRect(float fraction, Rect startValue, Rect endValue) {
    int x = interpolateValue(startValue.left, endValue.left, fraction);
    int y = interpolateValue(startValue.top, endValue.top, fraction);
    // w and h hold the interpolated right and bottom edges, not a width and height, matching the
    // Rect(left, top, right, bottom) constructor.
    int w = interpolateValue(startValue.right, endValue.right, fraction);
    int h = interpolateValue(startValue.bottom, endValue.bottom, fraction);
    return new Rect(x, y, w, h);
  }

  public int interpolateValue(int start, int end, float fraction) {
    // The result is truncated toward zero; e.g. start 10, end 20 and fraction 0.25 give 12.5,
    // stored as 12.
    return (int) (((end - start) * fraction) + start);
  }
}
