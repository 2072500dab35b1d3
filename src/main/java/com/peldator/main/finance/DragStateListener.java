/*
 * Drag listener for the custom data activity. Its start and end callbacks do nothing, so a drag
 * has no effect beyond the list's own reordering.
 */
package com.peldator.main.finance;

import com.peldator.views.draglist.DragListView;

class DragStateListener extends DragListView.DragListener {
    final CustomDataActivity activity;

    DragStateListener(CustomDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {

    }
}
