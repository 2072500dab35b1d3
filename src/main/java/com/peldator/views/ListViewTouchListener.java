/*
 * Sends every touch on the attached view to the list view's gesture detector, and the detector's
 * return value decides whether the touch is consumed.
 */
package com.peldator.views;

import android.view.MotionEvent;
import android.view.View;

class ListViewTouchListener implements View.OnTouchListener {
  final HorizontalListView listView;

  ListViewTouchListener(HorizontalListView listView) {
    this.listView = listView;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return listView.gestureDetector.onTouchEvent(motionEvent);
  }
}
