/*
 * Runnable that asks the captured list view for a new layout, so the request can be queued and run
 * later.
 */
package com.peldator.views;

class ListLayoutRequester implements Runnable {
  final HorizontalListView listView;

  ListLayoutRequester(HorizontalListView listView) {
    this.listView = listView;
  }

  @Override
  public void run() {
    listView.requestLayout();
  }
}
