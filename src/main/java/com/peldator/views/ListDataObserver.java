/*
 * Forwards adapter notifications to a HorizontalListView by setting its data flags and clearing
 * touch state, then asking it to redraw and lay out again.
 */
package com.peldator.views;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver {
  final HorizontalListView listView;

  ListDataObserver(HorizontalListView listView) {
    this.listView = listView;
  }

  @Override
  public void onChanged() {
    listView.dataChanged = true;
    listView.dataNotified = false;
    listView.resetTouchState();
    listView.invalidate();
    listView.requestLayout();
  }

  @Override
  public void onInvalidated() {
    listView.dataNotified = false;
    listView.resetTouchState();
    // Invalidation also resets the list view, which a plain change does not.
    listView.reset();
    listView.invalidate();
    listView.requestLayout();
  }

}
