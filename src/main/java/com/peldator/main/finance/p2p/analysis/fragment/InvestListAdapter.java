/*
 * Groups investment records into expandable list sections by annual-yield band, repayment mode or
 * investment cycle, as filterType selects, and shows each group's total principal and its share of
 * the whole. The list stays empty until initListViewData runs. That method resets state, sorts and
 * buckets the records, sums per-label totals, sorts each bucket and notifies the list. Rows are
 * bound from groupKeys and recordsByGroup. ListGroupClickListener and ListChildClickListener use
 * this adapter's expandedGroups, listView and context.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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

public class InvestListAdapter extends BaseExpandableListAdapter {
	/**
	 * Group position to label, numbered 0, 1, 2 in the order labels first appear in the sorted
	 * input.
	 */
	public HashMap<Integer, String> groupKeys = new HashMap<Integer, String>();
	/**
	 * Records per label in insertion order; get on an absent label returns an empty list rather
	 * than null.
	 */
	public ArrayListMultimap<String, InVestPrjRecord> recordsByGroup = ArrayListMultimap.create();
	/**
	 * Expanded group positions, toggled by ListGroupClickListener and read by getGroupView to pick
	 * the indicator drawable.
	 */
	Set<Integer> expandedGroups = new HashSet<Integer>();
	/**
	 * Per-label totals for getItems; payment mode keys them by readable name, not by the raw mode
	 * used for groups.
	 */
	private Map<String, PlatformTotal> itemsByKey = new HashMap<String, PlatformTotal>();
	private LayoutInflater inflater;
	Context context;
	ExpandableListView listView;
	/**
	 * Sum of all principal added by addPrincipal, the denominator for every percentage.
	 */
	public double totalPrincipal;
	private String filterType;

	private AccountBook book;

	public InvestListAdapter(ExpandableListView lv, String filterType, AccountBook book) {
		this.context = lv.getContext();
		this.inflater = LayoutInflater.from(context);
		this.listView = lv;
		this.filterType = filterType;
		this.book = book;
	}

	/**
	 * Rebuilds from retList and sorts it in place, so the list must be modifiable. An unrecognised
	 * filterType leaves no groups. Example: labels X, Y, X produce groupKeys {0: X, 1: Y}, with
	 * two records under X.
	 */
	public void initListViewData(List<InVestPrjRecord> retList) {
		// Reset first so nothing from the previous data survives a second call.
		expandedGroups.clear();
		recordsByGroup.clear();
		groupKeys.clear();
		itemsByKey.clear();
		totalPrincipal = 0;
		if ("filter_type_invest_annualyield".equals(filterType)) {
			groupByAnnualYield(retList);
		} else if ("filter_type_invest_payment".equals(filterType)) {
			groupByPayment(retList);
		} else if ("filter_type_invest_cycle".equals(filterType)) {
			groupByCycle(retList);
		}

		// Per-group ordering by InvestRecordComparator replaces the order left by the grouping
		// sort.
		sortGroupRecords();

		this.notifyDataSetChanged();
	}

	private void sortGroupRecords() {
		// A label appears in keys() once per record, so it may be sorted repeatedly, with the same
		// result. get returns a live view, so the stored order changes.
		for (String k : recordsByGroup.keys()) {
			Collections.sort(recordsByGroup.get(k), new InvestRecordComparator(1));
		}
	}

	/**
	 * Items come back in HashMap order. Each gets percent = principal / totalPrincipal, so 300 of
	 * 1200 gives 0.25, and nothing is written when the total is 0.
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
		// The sort decides which label appears first and so sets the group positions.
		Collections.sort(retList, new InvestPrjComparator(filterType));
		int i = 0;
		for (InVestPrjRecord v : retList) {
			String cycleLabel = FilterLabels.cycleLabel(v.getCycle(), v.getCycletype());
			recordsByGroup.put(cycleLabel, v);
			// Only the first record with a label assigns it a position, and i counts distinct
			// labels.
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
			// Groups and positions use the raw repayment mode value; the readable name is used
			// only for totals and titles.
			recordsByGroup.put(v.getPm(), v);
			if (!groupKeys.containsValue(v.getPm())) {
				groupKeys.put(i++, v.getPm());
			}
			String paymentLabel = InvestCalcUtils.repayModeToName(context, v.getPm());
			addPrincipal(paymentLabel, v.getPrincipal());
		}
	}

	private void groupByAnnualYield(List<InVestPrjRecord> retList) {
		for (InVestPrjRecord v : retList) {
			// The computed rate is stored on each record before sorting, so the yield labels and
			// the child rows read it.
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
	 * Accumulates prin under key, creating the entry on first use, and always adds it to
	 * totalPrincipal. Example: 200 then 300 under one key leave 500 in that entry and add 500 to
	 * the total.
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

		totalPrincipal += prin;
	}

	@Override
	public int getGroupCount() {
		return groupKeys.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		String p = groupKeys.get(groupPosition);
		// A position with no label yields a null key, whose bucket is empty, so the count is 0.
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
		// childPosition must be inside the group's bucket, or get throws
		// IndexOutOfBoundsException.
		String p = groupKeys.get(groupPosition);
		return recordsByGroup.get(p).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions double as ids and shift when data is rebuilt, which is why hasStableIds
		// returns false.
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
		ListGroupHolder groudHolder = null;
		// Inflate and cache views only for a new row; recycled rows reuse the holder kept in the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.analysis_list_group_layout, null);
			groudHolder = new ListGroupHolder();
			groudHolder.title = (TextView) convertView.findViewById(R.id.analysis_filter_type);
			groudHolder.principal = (TextView) convertView.findViewById(R.id.analysis_filter_principal);
			groudHolder.percent = (TextView) convertView.findViewById(R.id.analysis_filter_prop);
			groudHolder.indicator = (ImageView) convertView.findViewById(R.id.groud_ctrl_img);
			convertView.setTag(groudHolder);
		} else {
			groudHolder = (ListGroupHolder) convertView.getTag();
		}
		String t = groupKeys.get(groupPosition);
		List<InVestPrjRecord> prjRecords = recordsByGroup.get(t);

		// The total is summed again from the bucket on every bind.
		double totalPrin = 0;
		for (InVestPrjRecord r : prjRecords) {
			totalPrin += r.getPrincipal();
		}

		// Payment-mode labels are raw mode values, converted to a readable name for the title.
		if ("filter_type_invest_payment".equals(filterType)) {
			groudHolder.title.setText(InvestCalcUtils.repayModeToName(context, t));
		} else {
			groudHolder.title.setText(t);
		}
		groudHolder.principal.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(totalPrin));

		// Example: 300 of 1200 gives 25 with two-decimal formatting plus a percent sign. With no
		// principal the text is not set, so the row keeps whatever it showed before.
		if (totalPrincipal > 0) {
			groudHolder.percent.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(totalPrin / totalPrincipal * 100) + "%");
		}

		ImageView indi = groudHolder.indicator;
		// Chosen on every bind because recycled rows may show another group's drawable; one
		// drawable marks collapsed and the other expanded.
		if (!expandedGroups.contains(groupPosition)) {
			indi.setImageResource(R.drawable.icon_zhankai);
		} else {
			indi.setImageResource(R.drawable.icon_shouqi);
		}

		// A fresh listener binds this row's current position and holder.
		convertView.setOnClickListener(new ListGroupClickListener(this, groupPosition, groudHolder));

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

		// Value date and expiration date, each in dotted form, joined by a dash.
		String a = DateUtils.formatDottedDate(pr.getValuedate());
		String b = DateUtils.formatDottedDate(pr.getExpirationdate());
		childHolder.dateText.setText(a + " - " + b);

		// The bottom text repeats the grouping criterion: computed annual yield, repayment name or
		// cycle length.
		if ("filter_type_invest_annualyield".equals(filterType)) {
			childHolder.stageText.setText("实际年化:" + NumberFormatUtil.formatTwoDecimalsTrimmed(pr.annualyield) + "%");
		} else if ("filter_type_invest_payment".equals(filterType)) {
			childHolder.stageText.setText(InvestCalcUtils.repayModeToName(context, pr.getPm()));
		} else if ("filter_type_invest_cycle".equals(filterType)) {
			childHolder.stageText.setText(formatCycle(pr.getCycle(), pr.getCycletype()));
		}

		convertView.setBackgroundResource(R.drawable.finace_item_bg_selector);

		// Taps on a child open its detail screen through this listener, since the list treats
		// children as not selectable.
		convertView.setOnClickListener(new ListChildClickListener(this, pr));

		return convertView;
	}

	/**
	 * Turns a count and unit code into text, so 2 with "y" gives 2年. An unknown unit gives an
	 * empty string, and a null unit throws NullPointerException in the string switch.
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
		// Children are not selectable by the list itself, and each row's own click listener
		// handles taps.
		return false;
	}

	/**
	 * Holds a group row's views as its tag, creatable only inside this adapter;
	 * ListGroupClickListener changes indicator.
	 */
	static class ListGroupHolder {
		TextView title;
		TextView principal;
		TextView percent;
		ImageView indicator;

		private ListGroupHolder() {}
	}

	/**
	 * Holds a child row's views so recycled rows avoid repeated findViewById.
	 */
	private static class InvestChildHolder {
		PlatformLogoView logoView;
		TextView principalText;
		TextView dateText;
		TextView stageText;
	}
}
