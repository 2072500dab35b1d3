package com.peldator.views;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A very simple pinned header adapter.  This class is capable of merging
 * several sections of objects into one adapter.
 */
public abstract class PinnedHeaderBaseAdapter extends BaseAdapter implements
        PinnedHeaderListView.PinnedHeaderAdapter {
    /**
     * The default section header view type
     */
    private static int defaultSectionViewType = 0;

    /**
     * The default child view type
     */
    private static int defaultChildViewType = 0;

    /**
     * Caches section indexes
     */
    private SparseArray<Integer> sectionCache = new SparseArray<Integer>();

    /**
     * Caches position indexes
     */
    private SparseArray<Integer> positionCache = new SparseArray<Integer>();

    /**
     * Caches number of items in a section
     */
    private SparseArray<Integer> sectionItemCountCache = new SparseArray<Integer>();
    

    /**
     * Caches total number of items in all sections
     */
    private int cachedCount = -1;

    /**
     * Caches total number of sections
     */
    private int cachedSectionCount = -1;

    /**
     * Empty constructor of PinnedHeaderAdapter instance
     */
    public PinnedHeaderBaseAdapter() {
        super();
    }

    /**
     * Every cache depends on section and item counts. They are cleared before listeners are told,
     * or getCount and position lookups would answer with old data.
     */
    @Override
    public void notifyDataSetChanged() {
        sectionCache.clear();
        positionCache.clear();
        sectionItemCountCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetChanged();
    }

    /**
     * Cleared for the same reason as in notifyDataSetChanged, before listeners run.
     */
    @Override
    public void notifyDataSetInvalidated() {
        sectionCache.clear();
        positionCache.clear();
        sectionItemCountCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetInvalidated();
    }

    @Override
    public boolean isEnabled(int position) {
        // Section headers are never enabled. Other rows defer to BaseAdapter, which enables them.
        return isSectionHeader(position) ? false : super.isEnabled(position);
    }

    /**
     * Gets the number of sections in this adapter.  Overriding classes must
     * implement <code>countSections</code> to provide the number of sections
     * in the list.  This number does not have to be static.
     *
     * @return the number of sections in the adapter
     */
    public abstract int countSections();

    /**
     * Count the number of items in a particular section.  Overriding classes
     * must provide an implementation that returns the number of items in
     * a section.  This does not include the header item for the section.
     *
     * @param section The section for which the number of items will be
     *        returned
     * @return the number of items in the section
     */
    public abstract int countItemsInSection(int section);

    /**
     * Gets the number of items in the whole list.  Includes header items.
     *
     * @return the number of individual items in the list
     */
    @Override
    public final int getCount() {
        int count;
        // A value of -1 means not yet computed. Each section adds its items plus one header, e.g.
        // sections of 3 and 0 items give (3+1)+(0+1) = 5.
        if (cachedCount >= 0) {
            count = cachedCount;
        } else {
            count = 0;
            for (int i = 0; i < getSectionCount(); i++) {
                count += getSectionItemCount(i) + 1;
            }
            cachedCount = count;
        }
        return count;
    }

    /**
     * Gets the item at the specified position.
     *
     * @param position The position of the item
     * @return the item returned by <code>getChild</code>
     */
    @Override
    public final Object getItem(int position) {
        // For a header position, positionInSection is -1, so getChild receives -1 as the position.
        return getChild(sectionForPosition(position), positionInSection(position));
    }

    /**
     * Get the item at a specific position in the given section.
     *
     * @param section The section
     * @param position The position of the item in the section
     * @return the item in the position
     */
    public abstract Object getChild(int section, int position);

    /**
     * Gets the ID for the item at the specified position.
     *
     * @param position The position of the item
     * @return the ID of the item
     */
    @Override
    public final long getItemId(int position) {
        // As in getItem, header positions reach getChildId with position -1.
        return getChildId(sectionForPosition(position), positionInSection(position));
    }

    /**
     * Get the id for an item in a section
     *
     * @param section The section containing the item
     * @param position The position of the item in the section
     * @return the id of the item
     */
    public abstract long getChildId(int section, int position);

    /**
     * Gets a View that displays the data at the specified position in the
     * data set.  Section headers are delegated to
     * <code>getSectionHeaderView</code>, all other items to
     * <code>getChildView</code>.
     *
     * @param position The position of the item whose data we want within the
     *        adapter's data set
     * @param convertView The old view to reuse, if possible.
     * @param parent The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Headers and children both get the same convertView. ListView only hands back views of
        // the same type from getItemViewType, so the two kinds are not mixed.
        if (isSectionHeader(position)) {
            return getSectionHeaderView(sectionForPosition(position), convertView, parent);
        } else {
            return getChildView(sectionForPosition(position), positionInSection(position), convertView, parent);
        }
    }

    /**
     * Get a View that displays the header of a specific section.
     * 
     * @param section The section of the list that we want the header of
     * @param convertView The old view to reuse, if possible.
     * @param parent The parent that this view will eventually be attached to
     * @return the View that displays the section header
     */
    @Override
    public abstract View getSectionHeaderView(int section,
            View convertView, ViewGroup parent);

    /**
     * Get a View that displays the data for a particular item in a section.
     * @param section The section of the item
     * @param position The position of the item within the section
     * @param convertView The old view to reuse, if possible.
     * @param parent The parent that this view will eventually be attached to
     * @return A View corresponding to the item in the section
     */
    public abstract View getChildView(int section, int position,
            View convertView, ViewGroup parent);

    /**
     * Returns the type of View that will be created by {@link #getView} for the
     * specified item.  Section header types are offset by
     * {@link #getHeaderViewTypeCount()}.
     *
     * @param position The position of the item within the adapter's data set
     *        whose view type we want.
     * @return An integer representing the type of View.
     */
    @Override
    public final int getItemViewType(int position) {
        // Header types are offset by getHeaderViewTypeCount. With the defaults, children are type
        // 0 and headers 1 + 0 = 1. Subclasses changing types must keep every value below
        // getViewTypeCount.
        if (isSectionHeader(position)) {
            return getHeaderViewTypeCount()
                + getSectionHeaderViewType(sectionForPosition(position));
        } else {
            return getChildViewType(sectionForPosition(position), positionInSection(position));
        }
    }

    /**
     * Gets the view type count of the items in the list
     *
     * @return the sum of <code>getHeaderViewTypeCount</code> and
     *      <code>getChildViewTypeCount</code>
     */
    @Override
    public final int getViewTypeCount() {
        // With the defaults this is 2, covering types 0 and 1.
        return getHeaderViewTypeCount() + getChildViewTypeCount();
    }

    /**
     * Gets the number of view types that come before the section header
     * view types.
     *
     * @return the offset added to section header view types
     */
    public int getHeaderViewTypeCount() {
        // Offset added to header types; it must exceed the highest child view type or the two
        // ranges overlap.
        return 1;
    }

    /**
     * Gets the number of view types added to
     * <code>getHeaderViewTypeCount</code> in <code>getViewTypeCount</code>.
     *
     * @return the additional number of view types
     */
    public int getChildViewTypeCount() {
        return 1;
    }

    /**
     * Get the view type of a particular child.  This function is only called
     * by <code>getItemViewType(int)</code> to retrieve the item view type.
     *
     * @param section The section containing the item
     * @param position The position of the view in the section
     * @return the <code>view type</code> of a view in the section
     */
    public int getChildViewType(int section, int position) {
        return defaultChildViewType;
    }

    /**
     * Get the view type of a section header.
     *
     * @param section The section for which the header view type is required
     * @return the view type of the given section header
     */
    @Override
    public int getSectionHeaderViewType(int section) {
        return defaultSectionViewType;
    }

    /**
     * Determines whether the item at the specified position is a 
     * section header.
     *
     * @param position The position in the list to test
     * @return true if the item at the specified position is a section
     *      header.
     */
    @Override
    public final boolean isSectionHeader(int position) {
        // Walks the section start positions, e.g. sections of 3 and 2 items have headers at 0 and
        // 4. This result is not cached, so each call is linear in the number of sections.
        // Positions past the end return false.
        for (int section = 0, p = 0; section < getSectionCount(); ++section) {
            if (position == p) {
                return true;
            } else if (position < p) {
                return false;
            }

            int itemCount = getSectionItemCount(section) + 1;
            p += itemCount;
        }
        return false;
    }

    /**
     * Get the section for the given position
     * 
     * @param position The position to get the section for
     * @return the section index of the given position
     */
    @Override
    public final int sectionForPosition(int position) {
        // Cached per list position; a miss scans the sections linearly. Positions outside every
        // section return 0 and are not cached.
        Integer value = sectionCache.get(position);
        if (value != null) {
            return value.intValue();
        }

        for (int section = 0, p = 0; section < getSectionCount(); ++section) {
            int itemCount = getSectionItemCount(section) + 1;
            int start = p;
            int end = p + itemCount;
            if (position >= start && position < end) {
                sectionCache.put(position, section);
                return section;
            }
            p += itemCount;
        }
        return 0;
    }

    /**
     * Get the position inside the section for the given list position.
     * 
     * @param position The list position
     * @return the position inside the section for the list position
     */
    public int positionInSection(int position) {
        Integer value = positionCache.get(position);
        if (value != null) {
            return value.intValue();
        }

        for (int section = 0, p = 0; section < getSectionCount(); ++section) {
            int itemCount = getSectionItemCount(section) + 1;
            int start = p;
            int end = p + itemCount;
            if (position >= start && position < end) {
                // Minus one skips the header, so a header gives -1 and the first item 0. With
                // sections of 3 and 2, position 5 is in section 1, start 4, value 0.
                value = position - start - 1;
                positionCache.put(position, value);
                return value;
            }
            p += itemCount;
        }
        // Out-of-range positions return 0, uncached, which is the same as a first child.
        return 0;
    }

    /**
     * countItemsInSection is called at most once per section until the caches are cleared.
     */
    private int getSectionItemCount(int section) {
        Integer value = sectionItemCountCache.get(section);
        if (value != null) {
            return value.intValue();
        } else {
            int count = countItemsInSection(section);
            sectionItemCountCache.put(section, count);
            return count;
        }
    }

    /**
     * countSections is called at most once until -1 is restored by a data change.
     */
    private int getSectionCount() {
        if (cachedSectionCount >= 0) {
            return cachedSectionCount;
        } else {
            cachedSectionCount = countSections();
            return cachedSectionCount;
        }
    }

}
