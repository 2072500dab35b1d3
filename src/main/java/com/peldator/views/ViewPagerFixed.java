/*
 * ViewPager that catches IllegalArgumentException raised while it handles or intercepts touches,
 * prints the stack trace and reports the event as unconsumed. If a GestureDetector has been set,
 * every event offered for interception is passed to it first.
 */
package com.peldator.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {
  private GestureDetector gestureDetector;

  public ViewPagerFixed(Context context) {
    super(context);
  }

  public ViewPagerFixed(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setGestureDetector(GestureDetector gestureDetector) {
    this.gestureDetector = gestureDetector;
  }

  /*
   * Swallows IllegalArgumentException thrown while handling touch events.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    try {
      return super.onTouchEvent(event);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }

    // Returned only after an exception, so the event counts as not handled.
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    try {
      if (gestureDetector != null) {
        // The detector's result is ignored, so it observes events but cannot change whether the
        // pager intercepts.
        gestureDetector.onTouchEvent(event);
      }
      return super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }

    return false;
  }
}
