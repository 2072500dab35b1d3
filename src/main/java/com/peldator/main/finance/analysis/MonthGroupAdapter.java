/*
 * Groups items into expandable-list groups keyed by the month string DateUtils.formatYearMonth
 * gives for each item's date. Subclasses call add for every item in their constructor, choosing
 * which date counts, and implement bindChild to fill the two text lines of a child row. Group rows
 * show the month and its child count. Groups keep the order in which each month first appears, and
 * children keep insertion order within their month.
 */
package com.peldator.main.finance.analysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.common.collect.ArrayListMultimap;
import com.peldator.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of an InvestmentAnalysisFrament grouped by month, in the order given. A group is its month,
 * as "yyyy-MM"; subclasses say which date of an item counts and what its row shows.
 */
abstract class MonthGroupAdapter<T> extends BaseExpandableListAdapter {
	private final List<String> months = new ArrayList<String>();
	private final ArrayListMultimap<String, T> itemsByMonth = ArrayListMultimap.create();
	private final LayoutInflater inflater;

	MonthGroupAdapter(ExpandableListView listView) {
		inflater = LayoutInflater.from(listView.getContext());
	}

	/** Called by the subclass's constructor for each item, with the date that groups it. */
	void add(long date, T item) {
		String month = DateUtils.formatYearMonth(date);
		// A month is appended to months only the first time it is seen, so items dated Jan, Feb,
		// Jan give two groups, Jan with 2 items and Feb with 1, not three groups.
		if (!itemsByMonth.containsKey(month)) {
			months.add(month);
		}
		itemsByMonth.put(month, item);
	}

	abstract void bindChild(T item, TextView text1, TextView text2);

	@Override
	public int getGroupCount() {
		return months.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return itemsByMonth.get(months.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return months.get(groupPosition);
	}

	@Override
	public T getChild(int groupPosition, int childPosition) {
		return itemsByMonth.get(months.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds returns false, so ids are not meant to survive
		// data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; its text is reset on every call to the month, two
		// spaces and the child count.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(months.get(groupPosition)
				+ "  " + getChildrenCount(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		bindChild(getChild(groupPosition, childPosition), (TextView) convertView.findViewById(android.R.id.text1),
				(TextView) convertView.findViewById(android.R.id.text2));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
