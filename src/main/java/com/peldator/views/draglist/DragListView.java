/*
 * Hosts a RecyclerView filling the frame and drives drags through an ItemTouchHelper whose
 * callback moves entries in the adapter's own list. A drag starts only from the adapter's holders.
 * The callback records the start position, can hide the row behind a custom DragItem, and reports
 * start and end to the listener. Both setLayoutManager and setAdapter must be called before rows
 * can show, as RecyclerView lays out nothing without a layout manager.
 */
package com.peldator.views.draglist;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * List whose rows can be dragged to new places; the adapter's item list follows each move, and the
 * listener hears where a drag started and ended.
 */
public class DragListView extends FrameLayout {
    private final RecyclerView recyclerView;
    private DragListAdapter<?, ?> adapter;
    private DragItem dragItem;
    private DragListener dragListener;
    /**
     * Read each time movement flags are requested, so a change takes effect from the next drag.
     */
    private boolean canDragHorizontally = true;
    /**
     * Recorded when a drag starts and reported as the from position when it ends.
     */
    private int dragFromPosition;

    public abstract static class DragListener {
        public void onItemDragStarted(int position) {
        }

        public void onItemDragEnded(int fromPosition, int toPosition) {
        }
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(DragListAdapter<?, ?> adapter, boolean hasFixedItemSize) {
        this.adapter = adapter;
        recyclerView.setHasFixedSize(hasFixedItemSize);
        recyclerView.setAdapter(adapter);
        // A new helper with a new callback is made on every call.
        adapter.itemTouchHelper = new ItemTouchHelper(new DragCallback());
        adapter.itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public void setCanDragHorizontally(boolean canDragHorizontally) {
        this.canDragHorizontally = canDragHorizontally;
    }

    public void setCustomDragItem(DragItem dragItem) {
        this.dragItem = dragItem;
    }

    public void setDragListListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            if (canDragHorizontally) {
                flags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            // Swipe flags are 0, so onSwiped is never reached.
            return makeMovementFlags(flags, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Drags start only from the adapter's startDrag calls.
            return false;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            List<Object> items = (List<Object>) adapter.getItemList();
            // Arguments run left to right, so the target index is read before the removal.
            // Example: [A, B, C] moved from 0 to 2 becomes [B, C], then [B, C, A].
            items.add(to.getAdapterPosition(), items.remove(from.getAdapterPosition()));
            adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Other states, including idle, when the holder is null, return before the holder is
            // used.
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                return;
            }
            dragFromPosition = viewHolder.getAdapterPosition();
            View row = viewHolder.itemView;
            if (dragItem != null) {
                // The row comes first and the drag view second, as DragItem.onBindDragView
                // expects.
                dragItem.onBindDragView(row, dragItem.dragView);
                // Measured and laid out exactly at the row's size, so it covers the same area.
                dragItem.dragView.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
                dragItem.dragView.layout(0, 0, row.getWidth(), row.getHeight());
                // The real row is hidden so only the drag view shows; clearView and
                // onBindViewHolder make it visible again.
                row.setAlpha(0f);
            }
            if (dragListener != null) {
                dragListener.onItemDragStarted(dragFromPosition);
            }
        }

        /**
         * While a custom drag item is set, it is drawn where the dragged row would be.
         */
        @Override
        public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (dragItem != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
                int saveCount = canvas.save();
                // The drag view was laid out at 0,0, so the canvas moves to the row's place plus
                // the drag offset.
                canvas.translate(viewHolder.itemView.getLeft() + dX, viewHolder.itemView.getTop() + dY);
                dragItem.dragView.draw(canvas);
                // Undoes the translation so later drawing on this canvas is not shifted.
                canvas.restoreToCount(saveCount);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setAlpha(1f);
            if (dragListener != null) {
                // The end position is the row's adapter position after all the moves of the drag.
                dragListener.onItemDragEnded(dragFromPosition, viewHolder.getAdapterPosition());
            }
        }
    }
}
