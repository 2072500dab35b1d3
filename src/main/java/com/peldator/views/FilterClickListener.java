/*
 * Click handler bound to one row of a FilterAdapter: a click stores that row as the adapter's
 * selected position and notifies the adapter so the list redraws with the new selection.
 */
package com.peldator.views;

import android.view.View;

class FilterClickListener implements View.OnClickListener {

  final FilterItemLayout.FilterAdapter adapter;
  final int position;

  FilterClickListener(final FilterItemLayout.FilterAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.selectedPosition = position;
    adapter.notifyDataSetChanged();
  }
}
