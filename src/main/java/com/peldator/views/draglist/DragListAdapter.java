/*
 * Each holder listens for clicks, long clicks and touches on its handle, and starts drags through
 * the adapter's ItemTouchHelper, which DragListView installs in setAdapter; until then no drag can
 * start. The item list is the one given to setItemList, and drags reorder it in place.
 */
package com.peldator.views.draglist;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a DragListView over a list of items. A row is picked up by a long press, or by
 * touching its handle view when drags do not start on long press.
 */
public abstract class DragListAdapter<T, VH extends DragListAdapter.DragListViewHolder> extends RecyclerView.Adapter<VH> {
    private final boolean dragOnLongPress;
    private List<T> itemList = new ArrayList<T>();
    /**
     * Set by DragListView.setAdapter; null until then.
     */
    ItemTouchHelper itemTouchHelper;

    public DragListAdapter(boolean dragOnLongPress) {
        this.dragOnLongPress = dragOnLongPress;
    }

    public void setItemList(List<T> itemList) {
        // The caller's own list is kept, not copied, so the caller sees each reorder a drag makes.
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public List<T> getItemList() {
        return itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * A row that was hidden while dragged shows again when bound.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // DragListView hides a dragged row through its alpha, so without this a reused holder
        // could stay invisible; an override that skips super loses this reset.
        holder.itemView.setAlpha(1f);
    }

    /**
     * An inner class, so each holder reads dragOnLongPress and itemTouchHelper of the adapter that
     * made it.
     */
    public abstract class DragListViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

        public DragListViewHolder(View itemView, int handleResId) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // The handle is optional; without one, only a long press can start a drag.
            View handle = itemView.findViewById(handleResId);
            if (handle != null) {
                handle.setOnTouchListener(this);
            }
        }

        public void onItemClicked(View view) {
        }

        public boolean onItemLongClicked(View view) {
            return false;
        }

        @Override
        public void onClick(View view) {
            onItemClicked(view);
        }

        @Override
        public boolean onLongClick(View view) {
            // When drags start on long press, the long click is always consumed and
            // onItemLongClicked is not called.
            if (dragOnLongPress && itemTouchHelper != null) {
                itemTouchHelper.startDrag(this);
                return true;
            }
            return onItemLongClicked(view);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Fires on the first touch of the handle, without waiting for a long press.
            if (!dragOnLongPress && itemTouchHelper != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(this);
                return true;
            }
            return false;
        }
    }
}
