/*
 * Gives each registered item a sequential integer id, held in a map keyed by the item, and reports
 * these as stable ids. getItemId looks up the item at a position in that map.
 */
package com.peldator.views;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class StableIdAdapter extends BaseAdapter implements ItemMoveListener {
  public static final int NO_ID = -1;

  private int nextId = 0;
  private HashMap<Object, Integer> idMap = new HashMap<Object, Integer>();

  @Override
  public final boolean hasStableIds() {
    return true;
  }

  protected void registerItem(Object item) {
    // Registering an equal item again overwrites its id with the next counter value; nextId is
    // never reset, so cleared ids are not reused.
    idMap.put(item, nextId);
    nextId++;
  }

  protected void registerItems(List<? extends Object> items) {
    for (Object item : items) {
      registerItem(item);
    }
  }

  @Override
  public final long getItemId(int position) {
    long id = NO_ID;
    // The range is checked against the number of registered ids, not against getCount.
    if (position >= 0 && position < idMap.size()) {
      Object key = getItem(position);
      id = idMap.get(key);
    }
    return id;
  }

  protected void clearIds() {
    idMap.clear();
  }

  protected void unregisterItem(Object item) {
    idMap.remove(item);
  }
}
