/*
 * Maps the base sectioned adapter's hooks onto two abstract methods. Subclasses give each group's
 * child count and header view, and the pinned header of a section is built by the same
 * getGroupView as its in-list header.
 */
package com.peldator.views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sectioned adapter whose groups are headed by getGroupView and sized by getChildCount.
 */
public abstract class SectionAdapter extends SectionedListAdapter {

    public abstract int getChildCount(int groupPosition);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    @Override
    public int getChildCount2(int groupPosition) {
        return getChildCount(groupPosition);
    }

    @Override
    public View getPinnedView(int section, View convertView, ViewGroup parent) {
        // The same method builds the in-list and pinned headers, so a convertView passed here is
        // one that getGroupView built.
        return getGroupView(section, convertView, parent);
    }
}
