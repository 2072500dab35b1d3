/*
 * Static list helpers for reordering grid items and for measuring half a view's size.
 */
package com.peldator.views;

import android.view.View;

import java.util.List;

public class GridUtils {

  public static void moveItem(List list, int oldPosition, int newPosition) {
    // Removing and then inserting shifts the items in between; e.g. moving index 0 to 2 in [A,B,C]
    // removes A to leave [B,C], then inserts it to give [B,C,A].
    list.add(newPosition, list.remove(oldPosition));
  }

  public static void swapItems(List list, int oldPosition, int newPosition) {
    Object remove = list.get(oldPosition);
    list.set(oldPosition, list.get(newPosition));
    list.set(newPosition, remove);
  }

  public static float getHalfWidth(View view) {
    // The integer division happens before the conversion to float, so an odd width of 5 gives 2.0,
    // not 2.5.
    return Math.abs((view.getRight() - view.getLeft()) / 2);
  }

  public static float getHalfHeight(View view) {
    return Math.abs((view.getBottom() - view.getTop()) / 2);
  }

}
