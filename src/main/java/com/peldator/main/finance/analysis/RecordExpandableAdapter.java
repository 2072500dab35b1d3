package com.peldator.main.finance.analysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.common.collect.ArrayListMultimap;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Records of an InvestmentAnalysisFrament by month, in the order given: by value date, or by
 * expiration date for finished records. A group is its month, as "yyyy-MM".
 */
public class RecordExpandableAdapter extends BaseExpandableListAdapter {
	private final List<String> months = new ArrayList<String>();
	private final ArrayListMultimap<String, InVestPrjRecord> recordsByMonth = ArrayListMultimap.create();
	private final boolean done;
	private final LayoutInflater inflater;

	public RecordExpandableAdapter(ExpandableListView listView, List<InVestPrjRecord> records, boolean done) {
		this.done = done;
		inflater = LayoutInflater.from(listView.getContext());
		for (InVestPrjRecord record : records) {
			String month = DateUtils.formatYearMonth(done ? record.getExpirationdate() : record.getValuedate());
			if (!recordsByMonth.containsKey(month)) {
				months.add(month);
			}
			recordsByMonth.put(month, record);
		}
	}

	@Override
	public int getGroupCount() {
		return months.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return recordsByMonth.get(months.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return months.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return recordsByMonth.get(months.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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
		InVestPrjRecord record = (InVestPrjRecord) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(record.getPlatformname() + " " + record.getProjectname());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(DateUtils.formatDate(done ? record.getExpirationdate() : record.getValuedate())
				+ "  " + NumberFormatUtil.format(record.getPrincipal()) + "  " + NumberFormatUtil.format(record.getExpectedrevenue()));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
