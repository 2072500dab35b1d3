/*
 * Contract for views that animate between a collapsed and an expanded size: show, hide or toggle
 * them, and set the duration, interpolator and listener. Shared defaults are a 300 ms duration and
 * hidden at start, with state codes 0 for collapsed and 1 for expanded.
 */
package com.peldator.views;

import android.animation.TimeInterpolator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ExpandableAnimator {

  void show();

  void hide();

  void toggle();

  @Deprecated
  void setDefaultVisibility(boolean visible);

  void setDuration(int millis);

  void setExpanded(boolean expanded);

  void setInterpolator(@android.support.annotation.NonNull TimeInterpolator interpolator);

  void setListener(@android.support.annotation.NonNull ExpandListener listener);

  @Retention(RetentionPolicy.SOURCE)
  @interface ExpandableMarker {
  }

  int DEFAULT_DURATION = 300;
  boolean DEFAULT_VISIBILITY = false;

  int STATE_COLLAPSED = 0;
  int STATE_EXPANDED = 1;
}
