/*
 * Scroll view that lets its first child be dragged past the top or bottom of the scroll range and
 * drives a WaveLoadingView from how far the child has moved. Moves adjust the wave's progress and
 * amplitude and shift the child's layout. On release the child animates back to the bounds saved
 * at the first drag, or the wave is reset and stopped. waveView has to be assigned before moves or
 * releases arrive, because it is used without a check.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class WaveLoadingScrollView extends ScrollView {

  private static final int MIN_OFFSET_DP = -10;
  private static final int MAX_OFFSET_DP = 120;
  private static final int MIN_AMPLITUDE = 2;
  private View contentView;
  private int minTopPx;
  private int maxTopPx;
  WaveLoadingView waveView;

  // Keep track of the last touched position
  private float lastTouchY;

  // Keep track of whether the wave was triggered
  private boolean waveTriggered;

  private Rect originalBounds = new Rect();

  public WaveLoadingScrollView(Context context) {
    super(context);

  }

  public WaveLoadingScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    if (getChildCount() > 0) {
      contentView = getChildAt(0);
    }
    float density = getContext().getResources().getDisplayMetrics().density;
    // Converts the dp limits to pixels: at density 2 the top may range from -20 to 240 px.
    maxTopPx = (int) (MAX_OFFSET_DP * density);
    minTopPx = (int) (MIN_OFFSET_DP * density);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (contentView == null) {
      return super.dispatchTouchEvent(event);
    }
    // Short-circuit: when handleTouch returns true, which happens only on a release after the wave
    // triggered, the ScrollView never receives that event.
    return handleTouch(event) || super.dispatchTouchEvent(event);
  }

  public boolean handleTouch(MotionEvent event) {
    boolean handled = false;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchY = event.getY();
        waveTriggered = false;
        break;
      case MotionEvent.ACTION_UP:
        if (isContentMoved()) {
          animateBack();
        } else {
          waveView.setProgressValue(1);

          waveView.setAmplitudeRatio(1);
          waveView.stopWave();
        }
        handled = waveTriggered;
        break;
      case MotionEvent.ACTION_MOVE:
        float eventY = event.getY();
        // Positive when the finger moves up.
        int dy = (int) (lastTouchY - eventY);
        lastTouchY = eventY;
        // Only do something if we are at the top or bottom of the content
        if (isAtScrollEdge()) {
          // The new top must stay strictly between the pixel limits.
          if ((contentView.getTop() - dy) < maxTopPx
              && (contentView.getTop() - dy) > minTopPx) {
            int top = contentView.getTop() - dy;
            waveView.startWave();
            // The first qualifying move only saves the resting bounds, and its break also skips
            // the wave update below. Later moves shift the child.
            if (originalBounds.isEmpty()) {
              originalBounds.set(contentView.getLeft(),
                  contentView.getTop(), contentView.getRight(),
                  contentView.getBottom());
              break;
            } else {
              // Shifting top and bottom by the same dy moves the child without resizing it.
              contentView.layout(contentView.getLeft(), top,
                  contentView.getRight(), contentView.getBottom()
                      - dy);
              if (!waveTriggered
                  && contentView.getTop() > waveView.getHeight() * 2 / 3) {
                waveTriggered = true;
              }
            }
          }
        }
        // Wave shouldn't be smaller than 2
        int res = Math.max(MIN_AMPLITUDE, (contentView.getTop() - dy) * 130 / maxTopPx);
        waveView.setProgressValue(Math.min(res / 2, 50));
        waveView.setAmplitudeRatio(res);
        break;
      default:
        break;
    }

    return handled;
  }

  public void animateBack() {
    // The child is laid out at its saved bounds right away while the animation plays. The saved
    // bounds are then cleared, so the next drag captures them again.
    TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(),
        originalBounds.top);
    anim.setDuration(200);
    anim.setAnimationListener(new BounceBackListener(this));
    contentView.startAnimation(anim);
    contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right,
        originalBounds.bottom);
    originalBounds.setEmpty();
  }

  public boolean isContentMoved() {
    return !originalBounds.isEmpty();
  }

  public boolean isAtScrollEdge() {
    // The bottom edge is the scroll offset equal to the child's height minus this view's height.
    int off = contentView.getMeasuredHeight() - getHeight();
    int currOffset = getScrollY();

    // At the very top or the very bottom of the scroll range
    return currOffset == 0 || currOffset == off;
  }
}
