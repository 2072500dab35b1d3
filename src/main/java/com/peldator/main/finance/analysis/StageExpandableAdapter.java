package com.peldator.main.finance.analysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.common.collect.ArrayListMultimap;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Repayment stages of an InvestmentAnalysisFrament by month of their repayment date, in the order
 * given. A group is its month, as "yyyy-MM".
 */
public class StageExpandableAdapter extends BaseExpandableListAdapter {
	private final List<String> months = new ArrayList<String>();
	private final ArrayListMultimap<String, InVestPrjStage> stagesByMonth = ArrayListMultimap.create();
	private final LayoutInflater inflater;

	public StageExpandableAdapter(ExpandableListView listView, List<InVestPrjStage> stages) {
		inflater = LayoutInflater.from(listView.getContext());
		for (InVestPrjStage stage : stages) {
			String month = DateUtils.formatYearMonth(stage.getRepayment_date());
			if (!stagesByMonth.containsKey(month)) {
				months.add(month);
			}
			stagesByMonth.put(month, stage);
		}
	}

	@Override
	public int getGroupCount() {
		return months.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return stagesByMonth.get(months.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return months.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return stagesByMonth.get(months.get(groupPosition)).get(childPosition);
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
		InVestPrjStage stage = (InVestPrjStage) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(DateUtils.formatDate(stage.getRepayment_date()));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(NumberFormatUtil.format(stage.getShouldprincipal())
				+ "  " + NumberFormatUtil.format(stage.getInterest()));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
