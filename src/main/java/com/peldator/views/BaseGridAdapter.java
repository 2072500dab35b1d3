/*
 * Keeps its own copy of the items in grid order and registers stable ids for them in the base
 * class. onItemMoved reorders that list in place during a drag.
 */
package com.peldator.views;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a DynamicGridView: holds the items in grid order with stable ids, so a dragged item
 * keeps its id wherever it moves.
 */
public abstract class BaseGridAdapter extends StableIdAdapter {
    private final List<Object> items = new ArrayList<Object>();

    /**
     * The column count is that of the grid the adapter feeds.
     */
    protected BaseGridAdapter(Context context, List<?> items, int columnCount) {
        set(items);
    }

    /**
     * Ids are reset together with the items, then registered for the new ones. The list is copied
     * into the adapter's own list.
     */
    public void set(List<?> items) {
        clearIds();
        this.items.clear();
        this.items.addAll(items);
        registerItems(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so callers see every move.
     */
    public List<Object> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onItemMoved(int from, int to) {
        // DynamicGridView calls this on each switch. The grid then redraws in the new order.
        GridUtils.moveItem(items, from, to);
        notifyDataSetChanged();
    }

    @Override
    public boolean isItemDraggable(int position) {
        // Every position may be dragged. A subclass overrides this to pin cells.
        return true;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }
}
