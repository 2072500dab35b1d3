/*
 * Flattens groups of children into one ListView list, where each group takes one header row
 * followed by its child rows, so a group starts after every earlier group's child count plus one.
 * Subclasses supply the counts, the children and the views. getCount, getView, getItem and the
 * view-type methods map each flat position back to a group index and a child index. Counts and
 * per-position lookups are memoized, so after its data changes the subclass must call
 * notifyDataSetChanged or notifyDataSetInvalidated, which clear every cache. With child counts 2
 * and 3, positions 0 and 3 are headers and getCount is 7.
 */
package com.peldator.views;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ParallaxSectionedAdapter extends BaseAdapter implements ParallaxScollHeaderListView.ParallaxSectionAdapter {
	/**
	 * Maps a flat position to its index within its group; a header position maps to -1.
	 */
	private SparseArray<Integer> childPositionCache = new SparseArray<Integer>();
	/**
	 * Maps a flat position to its group index, filled by getGroupPosition.
	 */
	private SparseArray<Integer> groupCache = new SparseArray<Integer>();
	/**
	 * Maps a group index to the child count first returned by getChildCount.
	 */
	private SparseArray<Integer> groupSizeCache = new SparseArray<Integer>();
	/**
	 * -1 marks the total row count as not yet computed.
	 */
	private int cachedCount = -1;
	private int cachedGroupCount = -1;
	
	private static int defaultGroupViewType = 0;
	private static int defaultChildViewType = 0;

	public abstract int getGroupCount();
	public abstract int getChildCount(int groupPosition);
	public abstract Object getChild(int groupPosition, int childPosition);
	public abstract long getChildId(int groupPosition, int childPosition);
	@Override
	public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);
	public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

	@Override
	public void notifyDataSetChanged() {
		// Caches are cleared before super notifies observers, because a ListView reads getCount
		// during that notification and would otherwise see stale sizes.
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
		// Headers are never enabled, so they can't be clicked or selected.
		return isGroupHeader(position) ? false : super.isEnabled(position);
	}

	@Override
	public final int getCount() {
		if (this.cachedCount >= 0)
			return this.cachedCount;
		int counter = 0;
		// Each group contributes its children plus one header row.
		for (int i = 0; i < getCachedGroupCount(); ++i) {
			counter += getCachedChildCount(i);
			++counter;
		}
		this.cachedCount = counter;

		return counter;
	}

	@Override
	public final Object getItem(int position) {
		int groupPosition = getGroupPosition(position);
		// On a header position the child index is -1, and getChild receives that value.
		int childPosition = getChildPosition(position);
		return getChild(groupPosition, childPosition);

	}

	@Override
	public final long getItemId(int position) {
		int groupPosition = getGroupPosition(position);
		int childPosition = getChildPosition(position);

		return getChildId(groupPosition, childPosition);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (isGroupHeader(position)) {
			return getGroupView(getGroupPosition(position), convertView, parent);
		} else {
			return getChildView(getGroupPosition(position), getChildPosition(position), convertView, parent);
		}
	}

	@Override
	public final int getItemViewType(int position) {
		// Header types are offset by the child type count. With the defaults, headers are type 1
		// and children type 0, out of 2 types.
		if (isGroupHeader(position))
			return getChildViewTypeCount() + getGroupViewType(getGroupPosition(position));
		else
			return getChildViewType(getGroupPosition(position), getChildPosition(position));
	}

	@Override
	public final int getViewTypeCount() {
		return getGroupViewTypeCount() + getChildViewTypeCount();
	}

	@Override
	public int getGroupViewType(int groupPosition) {
		return defaultGroupViewType;
	}

	@Override
	public final int getGroupPosition(int position) {
		// Scans the groups in order, each covering the range from counter up to, but not
		// including, counter + childCount + 1. With child counts 2 and 3, position 5 falls in 3..6
		// and yields group 1. A position outside every range, such as a negative one or one at or
		// past getCount, returns 0 and is not cached.
		Integer groupCacheValue = groupCache.get(position);
		if (groupCacheValue == null) {
			int counter = 0;
			int scannedposition = 0;
			for (int i = 0; i < getCachedGroupCount(); ++i) {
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
					// Subtracts the group start and its header row: position 5 in a group starting
					// at 3 gives child 1, and the header itself gives -1.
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
	public final boolean isGroupHeader(int position) {
		boolean res = false;
		int counter = 0;
		// Not cached: walks the header offsets until it reaches the position or passes it, so a
		// negative position or one beyond the last header returns false.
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
		// Each group size is fetched from the subclass once, until the next notify.
		Integer cacheVal = this.groupSizeCache.get(groupIndex);
		if (cacheVal != null)
			return cacheVal;

		cacheVal = getChildCount(groupIndex);

		this.groupSizeCache.put(groupIndex, cacheVal);

		return cacheVal;
	}

	private int getCachedGroupCount() {
		if (this.cachedGroupCount >= 0)
			return this.cachedGroupCount;

		// A negative group count is not kept as known, so it is queried again on every call.
		this.cachedGroupCount = getGroupCount();

		return this.cachedGroupCount;
	}
}
