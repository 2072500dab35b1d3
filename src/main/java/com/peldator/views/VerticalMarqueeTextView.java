/*
 * Text view that paints a list of strings as stacked lines instead of its normal text, clipped to
 * its padded area. Items are appended with setTextItem, and each measure pass resets the index and
 * calls startScroll, which posts a ScrollTask on the view's handler once there are two or more
 * items. onDraw paints from drawY downward, starting one item after currentIndex and stepping
 * backward through the list with wraparound.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalMarqueeTextView extends TextView {

  private TextPaint textPaint;

  private static final int MIN_CYCLE_COUNT = 2;
  private List<String> textItems = new ArrayList<String>();
  private static final int TEXT_TOP_OFFSET = 4;
  private int measuredWidth;
  private int measuredHeight;
  Integer currentIndex;
  /**
   * Cycle interval in milliseconds, read and written through the interval getter and setter.
   */
  int intervalMillis = 3500;
  Rect bounds = new Rect();
  float drawY = 0f;
  Handler handler = new Handler();
  int itemCount = 0;
  float textSize = 0f;

  Runnable scrollRunnable = new ScrollTask(this);

  public VerticalMarqueeTextView(Context context) {
    super(context);
    initPaint();
  }

  public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  private void initPaint() {
    textSize = getTextSize();
    textPaint = getPaint();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    measuredWidth = getMeasuredWidth();
    measuredHeight = getMeasuredHeight();

    bounds.top = getPaddingTop();
    bounds.left = getPaddingLeft();
    bounds.right = measuredWidth - getPaddingRight();
    bounds.bottom = measuredHeight - getPaddingBottom();

    // Baseline of the first line drawn when several items are shown; onDraw starts its loop from
    // drawY.
    drawY = bounds.top + TEXT_TOP_OFFSET;

    // Each measure pass restarts at item 0 and calls startScroll again.
    resetItems();
    startScroll();
  }

  public int getCurrentIndex() {
    // Wraps only when the index is larger than the count: with 3 items an index of 5 gives 2.
    return currentIndex > itemCount ? currentIndex % itemCount : currentIndex;
  }

  private void resetItems() {
    itemCount = textItems.size();
    currentIndex = 0;
  }

  public void setTextItem(String item) {
    textItems.add(item);
    itemCount = textItems.size();
    currentIndex = 0;
  }

  public void setText(String text) {
    resetItems();
  }

  public int getIntervalCycleMillisecond() {
    return intervalMillis;
  }

  public void setIntervalCycleMillisecond(int intervalMillis) {
    this.intervalMillis = intervalMillis;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (textItems.size() == 0) {
      return;
    }

    // clip the view to the bounds we set earlier
    canvas.clipRect(bounds);

    if (textItems.size() == 1) {
      // draw the single item just below the top padding
      canvas.drawText(textItems.get(0), bounds.left, bounds.top + TEXT_TOP_OFFSET + textSize,
          textPaint);
    } else {
      float y = drawY;
      // Starts at the item after the current one and wraps, so with 3 items and current 2 the
      // first line is item 0.
      int index = currentIndex + 1;
      if (index == itemCount) {
        index = 0;
      }

      // Lines keep coming while a line's top (baseline minus textSize) is above the bottom bound,
      // and the clip trims the last one. With textSize 40 and drawY 8, the baselines are 8, 56 and
      // 104. Each new line takes the previous item in the list.
      while (y - textSize < bounds.bottom) {
        canvas.drawText(textItems.get(index), bounds.left, y, textPaint);
        y += textSize + 8f; // 8 extra px between items
        index--;

        if (index == -1) {
          // reset to last item in list
          index = itemCount - 1;
        }
      }
    }
  }

  /**
   * Starts the scrolling when there are several items, or redraws a single item.
   */
  public void startScroll() {
    if (itemCount > 1) {
      // Removing the runnable first keeps repeated calls, one per measure, from queueing duplicate
      // scroll tasks.
      handler.removeCallbacks(scrollRunnable);
      handler.post(scrollRunnable);
    } else if (itemCount == 1) {
      invalidate();
    }
  }
}
