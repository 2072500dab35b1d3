/*
 * Reordering callbacks: report a move between two positions, say whether a position may be
 * dragged, and give the item count.
 */
package com.peldator.views;

public interface ItemMoveListener {

  void onItemMoved(int from, int to);

  boolean isItemDraggable(int position);

  int getItemCount();
}
