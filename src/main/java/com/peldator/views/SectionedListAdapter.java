/*
 * Presents sections of children as one flat list for a pinned-header list, with a header row
 * before each section's rows. Subclasses give the section count, child counts through
 * getChildCount2, the children and the views. Each flat position is mapped back to a section and
 * child index by scanning cumulative sizes. Sizes and lookups stay memoized until
 * notifyDataSetChanged or notifyDataSetInvalidated clears them, so either must be called after the
 * data changes. With child counts 1 and 2, headers sit at 0 and 2, and getCount is 5.
 */
package com.peldator.views;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedListAdapter extends BaseAdapter implements PinnedHeaderSwipeListView.PinnedSectionAdapter {
	/**
	 * Maps a flat position to its section index, filled by getSectionForPosition.
	 */
	private SparseArray<Integer> groupCache = new SparseArray<Integer>();
	/**
	 * Maps a flat position to the child index within its section; a header maps to -1.
	 */
	private SparseArray<Integer> childPositionCache = new SparseArray<Integer>();
	/**
	 * Maps a section index to the child count first returned by getChildCount2.
	 */
	private SparseArray<Integer> groupSizeCache = new SparseArray<Integer>();
	/**
	 * -1 means the total has not been computed since the last notify.
	 */
	private int cachedCount = -1;
	private int cachedGroupCount = -1;

	private static int defaultGroupViewType = 0;
	private static int defaultChildViewType = 0;

	public abstract int getGroupCount();

	public abstract int getChildCount2(int groupPosition);

	public abstract Object getChild(int groupPosition, int childPosition);

	public abstract long getChildId(int groupPosition, int childPosition);

	@Override
	public abstract View getPinnedView(int section, View convertView, ViewGroup parent);

	public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

	@Override
	public void notifyDataSetChanged() {
		// Caches must be emptied before super notifies, since observers such as the ListView query
		// getCount while being notified.
		this.groupCache.clear();
		this.childPositionCache.clear();
		this.groupSizeCache.clear();
		this.cachedCount = -1;
		this.cachedGroupCount = -1;
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		this.groupCache.clear();
		this.childPositionCache.clear();
		this.groupSizeCache.clear();
		this.cachedCount = -1;
		this.cachedGroupCount = -1;
		super.notifyDataSetInvalidated();
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows report disabled, so they don't take clicks or selection.
		return isSectionHeader(position) ? false : super.isEnabled(position);
	}

	@Override
	public final int getCount() {
		if (this.cachedCount >= 0)
			return this.cachedCount;
		int counter = 0;
		for (int i = 0; i < getCachedGroupCount(); ++i) {
			// Adds the section's children and one row for its header.
			counter += getCachedChildCount(i);
			++counter;
		}
		this.cachedCount = counter;

		return counter;
	}

	@Override
	public final Object getItem(int position) {
		int groupPosition = getSectionForPosition(position);
		// A header position yields child index -1, which is passed on to getChild and getChildId
		// unchanged.
		int childPosition = getChildPosition(position);
		return getChild(groupPosition, childPosition);

	}

	@Override
	public final long getItemId(int position) {
		int groupPosition = getSectionForPosition(position);
		int childPosition = getChildPosition(position);

		return getChildId(groupPosition, childPosition);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (isSectionHeader(position)) {
			return getPinnedView(getSectionForPosition(position), convertView, parent);
		} else {
			return getChildView(getSectionForPosition(position), getChildPosition(position), convertView, parent);
		}
	}

	@Override
	public final int getItemViewType(int position) {
		// Header types start after the child type count. With the defaults, headers are type 1 and
		// children type 0, out of 2 types.
		if (isSectionHeader(position))
			return getChildViewTypeCount() + getPositionForSection(getSectionForPosition(position));
		else
			return getChildViewType(getSectionForPosition(position), getChildPosition(position));
	}

	@Override
	public final int getViewTypeCount() {
		return getGroupViewTypeCount() + getChildViewTypeCount();
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Used by getItemViewType as the header's type within the header range. By default every
		// section returns 0, so all headers share type getChildViewTypeCount().
		return defaultGroupViewType;
	}

	@Override
	public final int getSectionForPosition(int position) {
		Integer groupCacheValue = groupCache.get(position);
		if (groupCacheValue == null) {
			int counter = 0;
			int scannedposition = 0;
			for (int i = 0; i < getCachedGroupCount(); ++i) {
				// Each section spans counter to counter + childCount, inclusive. With counts 1 and
				// 2, position 3 misses 0..1, then hits 2..4 and returns section 1. Positions
				// outside every span return 0 without being cached.
				scannedposition = counter + getCachedChildCount(i) + 1;
				if ((position >= counter) && (position < scannedposition)) {
					groupCache.put(position, Integer.valueOf(i));
					return i;
				}
				counter = scannedposition;
			}
			return 0;
		}else{
			return groupCacheValue;
		}
	}

	public int getChildPosition(int position) {
		Integer childPositionCacheValue = childPositionCache.get(position);
		if (childPositionCacheValue == null) {
			int counter = 0;
			int scannedposition = 0;
			for (int i = 0; i < getCachedGroupCount(); ++i) {
				scannedposition = counter + getCachedChildCount(i) + 1;
				if ((position >= counter) && (position < scannedposition)) {
					// The offset past the section start minus the header row: position 3 in a
					// section starting at 2 gives child 0.
					childPositionCacheValue = Integer.valueOf((position - counter) - 1);
					childPositionCache.put(position, childPositionCacheValue);
					return  childPositionCacheValue;
				}
				counter = scannedposition;
			}
			return 0;
		}else{
			return childPositionCacheValue;
		}
		
	}

	@Override
	public final boolean isSectionHeader(int position) {
		boolean res = false;
		int counter = 0;
		// Recomputed on every call: stops true at a header offset, or false once the offsets pass
		// the position or run out.
		for (int i = 0; i < getCachedGroupCount(); ++i) {
			if (position == counter) {
				res = true;
				break;
			}
			if (position < counter)
				break;

			counter += getCachedChildCount(i);
			++counter;
		}
		return res;
	}

	public int getChildViewType(int groupPosition, int childPosition) {
		return defaultChildViewType;
	}

	public int getGroupViewTypeCount() {
		return 1;
	}

	public int getChildViewTypeCount() {
		return 1;
	}

	private int getCachedChildCount(int groupIndex) {
		// The subclass is asked for each section size at most once between notifies.
		Integer cacheVal = this.groupSizeCache.get(groupIndex);
		if (cacheVal != null)
			return cacheVal;

		cacheVal = getChildCount2(groupIndex);

		this.groupSizeCache.put(groupIndex, cacheVal);

		return cacheVal;
	}

	private int getCachedGroupCount() {
		if (this.cachedGroupCount >= 0)
			return this.cachedGroupCount;

		// A negative count from getGroupCount stays uncached and is asked for again each time.
		this.cachedGroupCount = getGroupCount();

		return this.cachedGroupCount;
	}
}
