/*
 * Drag listener for the book grid's DynamicGridView that only writes debug log lines, tagged
 * BookManagerFragment, when a drag starts and when the dragged item moves between positions; it
 * never uses the fragment it holds.
 */
package com.peldator.main.finance.book;

import android.util.Log;

import com.peldator.views.DynamicGridView;

class BookDragListener implements DynamicGridView.OnDragListener {

    final BookManagerFragment fragment;

    BookDragListener(BookManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStarted(int position) {

        Log.d("BookManagerFragment", "drag started at position " + position);
    }

    @Override
    public void onDragPositionChanged(int oldPosition, int newPosition) {

        Log.d("BookManagerFragment", String.format("drag item position changed from %d to %d", oldPosition, newPosition));
    }

}
