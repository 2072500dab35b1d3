/*
 * Groups investment records into one expandable section per label and draws each group row as a
 * horizontal bar sized against the largest group; filterType picks whether the label is an
 * annual-yield band, a repayment mode or an investment cycle. initListViewData resets all state,
 * sorts and buckets the records, sums per-label totals through addPrincipal, sorts each bucket and
 * notifies the list. The view methods bind rows from groupKeys (position to label) and
 * recordsByGroup (label to records). BarChartGroupClickListener and BarChartChildClickListener use
 * this adapter's expandedGroups, listView and context.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.main.finance.p2p.analysis.FilterLabels;
import com.peldator.util.DateUtils;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.InvestPrjComparator;
import com.peldator.util.InvestRecordComparator;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.PlatformLogoView;
import com.google.common.collect.ArrayListMultimap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InvestBarChartAdapter extends BaseExpandableListAdapter {
	/**
	 * Maps a group position to its label. Positions run 0, 1, 2 in the order labels first appear
	 * in the sorted input, so group order follows that sort.
	 */
	public HashMap<Integer, String> groupKeys = new HashMap<Integer, String>();
	/**
	 * Records per label, kept in insertion order; get on a label with no records yields an empty
	 * list rather than null.
	 */
	public ArrayListMultimap<String, InVestPrjRecord> recordsByGroup = ArrayListMultimap.create();
	/**
	 * Positions of groups the user expanded; BarChartGroupClickListener writes it and getGroupView
	 * reads it to set the indicator rotation.
	 */
	Set<Integer> expandedGroups = new HashSet<Integer>();
	/**
	 * Per-label totals backing getItems; in payment mode these are keyed by the readable repayment
	 * name, while groupKeys and recordsByGroup use the raw mode value.
	 */
	private Map<String, PlatformTotal> itemsByKey = new HashMap<String, PlatformTotal>();
	private LayoutInflater inflater;
	Context context;
	ExpandableListView listView;
	/**
	 * Sum of every record's principal, used as the denominator for all percentages.
	 */
	public double totalPrincipal;
	private String filterType;
	/**
	 * Largest per-label total seen by addPrincipal; a group with this total gets a bar of the full
	 * barMaxWidth.
	 */
	private double maxGroupPrincipal;
	/**
	 * Bar width in pixels for the largest group: screen width minus the bar-chart dimension
	 * resource.
	 */
	private int barMaxWidth;

	private AccountBook book;

	public InvestBarChartAdapter(ExpandableListView lv, String filterType, AccountBook book) {
		this.context = lv.getContext();
		this.inflater = LayoutInflater.from(context);
		this.listView = lv;
		this.filterType = filterType;
		this.book = book;

		// The context is cast to Activity to read the screen width, so the list view must belong
		// to an Activity or the cast throws ClassCastException.
		DisplayMetrics m = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(m);
		barMaxWidth = m.widthPixels - context.getResources().getDimensionPixelOffset(R.dimen.investment_anlysis_barchart_dimen);
	}

	/**
	 * Rebuilds all groups from retList, which is sorted in place and so must be modifiable; a
	 * filterType matching none of the three values leaves the adapter empty. Example: records
	 * labelled A, A, B give groupKeys {0: A, 1: B}, two children under A and one under B.
	 */
	public void initListViewData(List<InVestPrjRecord> retList) {
		// Cleared first so a repeated call carries over no groups, totals, maximum or expanded
		// state from earlier data.
		expandedGroups.clear();
		recordsByGroup.clear();
		groupKeys.clear();
		itemsByKey.clear();
		totalPrincipal = 0;
		maxGroupPrincipal = 0;
		if ("filter_type_invest_annualyield".equals(filterType)) {
			groupByAnnualYield(retList);
		} else if ("filter_type_invest_payment".equals(filterType)) {
			groupByPayment(retList);
		} else if ("filter_type_invest_cycle".equals(filterType)) {
			groupByCycle(retList);
		}

		// Runs after grouping, so the final order inside each group comes from
		// InvestRecordComparator rather than from the grouping sort.
		sortGroupRecords();

		this.notifyDataSetChanged();
	}

	private void sortGroupRecords() {
		// keys() yields a label once per record, so a label can be visited several times, and
		// sorting an already sorted list leaves it as it is. get returns a live view, so sorting
		// it reorders the stored records.
		for (String k : recordsByGroup.keys()) {
			Collections.sort(recordsByGroup.get(k), new InvestRecordComparator(1));
		}
	}

	/**
	 * Returns the totals in HashMap order, not group order, and writes each item's share into its
	 * percent field: 2500 of 10000 gives 0.25. When totalPrincipal is 0, percent is left
	 * untouched.
	 */
	public List<PlatformTotal> getItems() {
		List<PlatformTotal> items = new ArrayList<PlatformTotal>(itemsByKey.values());

		if (totalPrincipal > 0) {
			for (PlatformTotal pt : items) {
				pt.percent = (float) (pt.principal / totalPrincipal);
			}
		}

		return items;
	}

	private void groupByCycle(List<InVestPrjRecord> retList) {
		// Sorting before bucketing fixes the order in which labels first appear, and that order
		// sets the group positions.
		Collections.sort(retList, new InvestPrjComparator(filterType));

		int i = 0;
		for (InVestPrjRecord v : retList) {
			String cycleLabel = FilterLabels.cycleLabel(v.getCycle(), v.getCycletype());
			recordsByGroup.put(cycleLabel, v);
			// containsValue scans every stored label, so a label gets a position only on its first
			// record, and i ends as the count of distinct labels.
			if (!groupKeys.containsValue(cycleLabel)) {
				groupKeys.put(i++, cycleLabel);
			}
			addPrincipal(cycleLabel, v.getPrincipal());
		}
	}

	private void groupByPayment(List<InVestPrjRecord> retList) {
		Collections.sort(retList, new InvestPrjComparator(filterType));
		int i = 0;
		for (InVestPrjRecord v : retList) {
			// Groups by the raw repayment mode value; getGroupView turns it into a readable title
			// when the row is drawn.
			recordsByGroup.put(v.getPm(), v);
			if (!groupKeys.containsValue(v.getPm())) {
				groupKeys.put(i++, v.getPm());
			}
			// Totals and maxGroupPrincipal are keyed by the readable name here, not by the raw
			// mode used for the groups.
			String paymentLabel = InvestCalcUtils.repayModeToName(context, v.getPm());
			addPrincipal(paymentLabel, v.getPrincipal());
		}
	}

	private void groupByAnnualYield(List<InVestPrjRecord> retList) {
		// Stores each record's computed annual rate on the record before sorting, so the labels
		// below and the child rows in getChildView read that value.
		for (InVestPrjRecord v : retList) {
			v.annualyield = InvestCalcUtils.calcAnnualRate(v);
		}

		Collections.sort(retList, new InvestPrjComparator(filterType));
		int i = 0;
		for (InVestPrjRecord v : retList) {
			String yieldLabel = FilterLabels.annualYieldLabel(v.annualyield);
			recordsByGroup.put(yieldLabel, v);
			if (!groupKeys.containsValue(yieldLabel)) {
				groupKeys.put(i++, yieldLabel);
			}

			addPrincipal(yieldLabel, v.getPrincipal());
		}
	}

	/**
	 * Adds prin to the running total for key, creating the entry on first use, then updates
	 * maxGroupPrincipal and totalPrincipal. Example: 1000 then 500 under one key leave that entry
	 * at 1500, raise maxGroupPrincipal to 1500 if it was lower, and add 1500 to totalPrincipal.
	 */
	private void addPrincipal(String key, double prin) {
		PlatformTotal groupItem = null;
		if (!itemsByKey.containsKey(key)) {
			groupItem = new PlatformTotal();
			groupItem.platformName = key;
			groupItem.principal = prin;
			itemsByKey.put(key, groupItem);
		} else {
			groupItem = itemsByKey.get(key);
			groupItem.principal += prin;
		}
		// Checked after every addition because a group's total only grows while one build runs.
		if (maxGroupPrincipal < groupItem.principal) {
			maxGroupPrincipal = groupItem.principal;
		}

		totalPrincipal += prin;
	}

	@Override
	public int getGroupCount() {
		return groupKeys.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A position with no label gives a null key, and get on it returns an empty list, so the
		// count is 0.
		String p = groupKeys.get(groupPosition);
		return recordsByGroup.get(p).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupKeys.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getRecord(groupPosition, childPosition);
	}

	public InVestPrjRecord getRecord(int groupPosition, int childPosition) {
		// childPosition must lie inside the group's bucket or get throws
		// IndexOutOfBoundsException.
		String p = groupKeys.get(groupPosition);
		return recordsByGroup.get(p).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which shift when the data is rebuilt, so hasStableIds returns
		// false.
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
		BarChartGroupHolder groudHolder = null;
		// A recycled row brings its holder as the tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.analysis_barchart_group_layout, null);
			groudHolder = new BarChartGroupHolder();
			groudHolder.title = (TextView) convertView.findViewById(R.id.analysis_filter_type);
			groudHolder.principal = (TextView) convertView.findViewById(R.id.analysis_filter_principal);
			groudHolder.percent = (TextView) convertView.findViewById(R.id.analysis_filter_percent);
			groudHolder.indicator = (TextView) convertView.findViewById(R.id.groud_ctrl_img);
			groudHolder.barView = convertView.findViewById(R.id.bar_left_view);
			convertView.setTag(groudHolder);
		} else {
			groudHolder = (BarChartGroupHolder) convertView.getTag();
		}
		String t = groupKeys.get(groupPosition);
		List<InVestPrjRecord> prjRecords = recordsByGroup.get(t);

		// The group total is recomputed from the bucket on each bind instead of being read from
		// itemsByKey.
		double totalPrin = 0;
		for (InVestPrjRecord r : prjRecords) {
			totalPrin += r.getPrincipal();
		}

		// In payment mode the label is a raw mode value and is turned into a readable name only
		// for display.
		if ("filter_type_invest_payment".equals(filterType)) {
			groudHolder.title.setText(InvestCalcUtils.repayModeToName(context, t));
		} else {
			groudHolder.title.setText(t);
		}
		groudHolder.principal.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(totalPrin));

		// Share of all principal: 2500 of 10000 gives 0.25, shown as 25 with two-decimal
		// formatting plus a percent sign. It stays 0 when there is no principal.
		double pt = 0;
		if (totalPrincipal > 0) {
			pt = totalPrin / totalPrincipal;
		}
		groudHolder.percent.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(pt * 100) + "%");

		// bar length is relative to the largest group
		ViewGroup.LayoutParams lp = groudHolder.barView.getLayoutParams();
		if (maxGroupPrincipal > 0) {
			// The bar scales linearly: with maxGroupPrincipal 10000, a group total of 2500 and
			// barMaxWidth 800, the width is (int)(0.25 * 800) = 200 px. With a maximum of 0 the
			// width is left unchanged.
			lp.width = (int) (totalPrin / maxGroupPrincipal * barMaxWidth);
		}
		groudHolder.barView.setLayoutParams(lp);

		// Set on every bind because a recycled row may carry another group's rotation: 0 when
		// collapsed, -90 when expanded.
		if (!expandedGroups.contains(groupPosition)) {
			groudHolder.indicator.setRotation(0);
		} else {
			groudHolder.indicator.setRotation(-90);
		}
		// A new listener on each bind captures this row's current position and holder.
		convertView.setOnClickListener(new BarChartGroupClickListener(this, groupPosition, groudHolder));

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		InvestChildHolder childHolder = null;
		if (convertView == null) {
			childHolder = new InvestChildHolder();
			convertView = inflater.inflate(R.layout.analysis_list_groud_item_layout, null);

			TextView principalTitle = (TextView) convertView.findViewById(R.id.platform_principal_title);
			principalTitle.setText("投入本金");

			TextView timeTitle = (TextView) convertView.findViewById(R.id.platform_expectedrevenue_title);
			timeTitle.setText("起止时间");

			childHolder.logoView = (PlatformLogoView) convertView.findViewById(R.id.platform_logo);

			childHolder.principalText = (TextView) convertView.findViewById(R.id.platform_should_total);

			childHolder.dateText = (TextView) convertView.findViewById(R.id.platform_expiration_date);

			childHolder.stageText = (TextView) convertView.findViewById(R.id.platform_stage);

			convertView.setTag(childHolder);
		} else {
			childHolder = (InvestChildHolder) convertView.getTag();
		}

		InVestPrjRecord pr = getRecord(groupPosition, childPosition);

		childHolder.logoView.setLogo(pr.getPlatformname(), pr.getIconurl(), groupPosition);
		childHolder.logoView.setClickListener(book);

		childHolder.principalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(pr.getPrincipal()));

		// Shows value date to expiration date, each in dotted form, joined by a dash.
		String a = DateUtils.formatDottedDate(pr.getValuedate());
		String b = DateUtils.formatDottedDate(pr.getExpirationdate());
		childHolder.dateText.setText(a + " - " + b);

		// The last line of a child row repeats the grouping criterion: the computed annual yield,
		// the repayment name or the cycle length.
		if ("filter_type_invest_annualyield".equals(filterType)) {
			childHolder.stageText.setText("实际年化:" + NumberFormatUtil.formatTwoDecimalsTrimmed(pr.annualyield) + "%");
		} else if ("filter_type_invest_payment".equals(filterType)) {
			childHolder.stageText.setText(InvestCalcUtils.repayModeToName(context, pr.getPm()));
		} else if ("filter_type_invest_cycle".equals(filterType)) {
			childHolder.stageText.setText(formatCycle(pr.getCycle(), pr.getCycletype()));
		}

		convertView.setBackgroundResource(R.drawable.finace_item_bg_selector);

		// Child taps open the detail screen through this listener, since isChildSelectable reports
		// children as not selectable.
		convertView.setOnClickListener(new BarChartChildClickListener(this, pr));

		return convertView;
	}

	/**
	 * Builds text from a cycle count and a unit code, so 3 with "m" gives 3个月. An unknown unit
	 * gives an empty string, and a null unit makes the string switch throw NullPointerException.
	 */
	private String formatCycle(int cycle, String cycleType) {
		String ret = "";
		switch (cycleType) {
		case "y":
			ret = cycle + "年";
			break;
		case "m":
			ret = cycle + "个月";
			break;
		case "d":
			ret = cycle + "日";
			break;
		}
		return ret;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Holds a group row's views as its tag. The private constructor limits creation to this
	 * adapter, and BarChartGroupClickListener reads indicator to animate it.
	 */
	static class BarChartGroupHolder {
		TextView title;
		View spareView;
		TextView principal;
		TextView percent;
		TextView indicator;
		View barView;

		private BarChartGroupHolder() {}
	}

	/**
	 * Holds a child row's views so recycled rows skip findViewById.
	 */
	private static class InvestChildHolder {
		PlatformLogoView logoView;
		TextView principalText;
		TextView dateText;
		TextView stageText;
	}
}
