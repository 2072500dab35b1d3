/*
 * Owns one view inflated with no parent. DragListView calls onBindDragView on it, measures and
 * lays it out at the picked row's size, then draws it under the finger.
 */
package com.peldator.views.draglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The view drawn under the finger in place of a row while it is dragged, inflated from a layout
 * and filled from the dragged row.
 */
public class DragItem {
    final View dragView;

    public DragItem(Context context, int layoutId) {
        dragView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Fills the drag view from the row that is picked up; the first view is the row, the second
     * the drag view.
     */
    public void onBindDragView(View dragView, View clickedView) {
    }
}
