/*
 * Groups investment records by platform name into an expandable list, with one group per platform
 * and one child per record. Each group shows a summed amount and its share of the total. The
 * summed amount is principal for the invest filter type and expected revenue for any other type.
 * Call setIsBarChart before initListViewData: the bar-chart flag decides whether per-platform
 * totals are collected and which group layout is inflated. initListViewData then rebuilds
 * groupSummaries, recordsByPlatform and the totals, and notifies the list.
 * PlatformGroupToggleListener and PlatformProjectClickListener read this adapter's expandedGroups,
 * listView, barChart and context to handle taps.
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
import com.peldator.database.entity.InVestPlatfromSummary;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.util.DateUtils;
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

public class PlatformGroupAdapter extends BaseExpandableListAdapter {

    /**
     * Maps each group position, from 0 upward, to a platform summary, in descending order of
     * summed amount.
     */
    public HashMap<Integer, InVestPlatfromSummary> groupSummaries = new HashMap<Integer, InVestPlatfromSummary>();
    /**
     * Maps each summary to its platform's records in sorted order. Lookups by summary go through
     * InVestPlatfromSummary's equals and hashCode.
     */
    public ArrayListMultimap<InVestPlatfromSummary, InVestPrjRecord> recordsByPlatform = ArrayListMultimap.create();
    /**
     * Holds the positions of groups the user has expanded; it is cleared on each rebuild.
     */
    Set<Integer> expandedGroups = new HashSet<Integer>();
    Context context;
    ExpandableListView listView;
    boolean barChart;
    /**
     * Sum of every platform's summed amount, principal or expected revenue by filter type; it is
     * the denominator of every percentage.
     */
    public double totalPrincipal;

    private LayoutInflater inflater;
    private String filterType;
    private AccountBook accountBook;
    /**
     * Per-platform-name totals, filled only when not in bar-chart mode.
     */
    private Map<String, PlatformTotal> platformTotals = new HashMap<String, PlatformTotal>();

    /**
     * The largest platform amount, which scales the bars so that platform gets the full bar width.
     */
    private double maxPrincipal;
    /**
     * Screen width minus a layout margin, in pixels; it is set only when bar-chart mode is turned
     * on.
     */
    private int barChartWidth;

    public PlatformGroupAdapter(ExpandableListView listView, String filterType, AccountBook accountBook) {
        super();
        this.context = listView.getContext();
        this.inflater = LayoutInflater.from(this.context);
        this.listView = listView;
        this.filterType = filterType;
        this.accountBook = accountBook;
    }

    /**
     * The list view's context must be an Activity, because its window manager supplies the display
     * width.
     */
    public void setIsBarChart(boolean isBarChart) {
        barChart = isBarChart;
        if (isBarChart) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            barChartWidth = metrics.widthPixels - context.getResources().getDimensionPixelOffset(R.dimen.investment_anlysis_barchart_dimen);
        }
    }

    public void initListViewData(List<InVestPrjRecord> records) {
        expandedGroups.clear();
        recordsByPlatform.clear();
        groupSummaries.clear();
        platformTotals.clear();

        totalPrincipal = 0;
        maxPrincipal = 0;

        int index = 0;
        // Records sharing a platform name land under one key and form one group.
        ArrayListMultimap<String, InVestPrjRecord> multimap = ArrayListMultimap.create();
        for (InVestPrjRecord record : records) {
            multimap.put(record.getPlatformname(), record);
        }

        Set<String> keys = multimap.keySet();
        for (String key : keys) {
            InVestPlatfromSummary summary = new InVestPlatfromSummary();
            summary.platformname = key;

            List<InVestPrjRecord> list = multimap.get(key);
            if (!list.isEmpty()) {
                // The logo URL is read before the sort, so it comes from whichever record of this
                // platform appeared first in the input.
                summary.platformlogoUrl = list.get(0).getIconurl();
                // The invest filter type sums principal and any other type sums expected revenue;
                // each also passes its own comparator mode for the child order.
                if ("filter_type_invest_platform".equals(filterType)) {
                    Collections.sort(list, new InvestRecordComparator(3));
                    for (InVestPrjRecord record : list) {
                        summary.totalprincal += record.getPrincipal();
                    }
                } else {
                    Collections.sort(list, new InvestRecordComparator(5));
                    for (InVestPrjRecord record : list) {
                        summary.totalprincal += record.getExpectedrevenue();
                    }
                }
                totalPrincipal += summary.totalprincal;
                recordsByPlatform.putAll(summary, list);
            }
        }

        List<InVestPlatfromSummary> l = new ArrayList<InVestPlatfromSummary>();
        l.addAll(recordsByPlatform.keySet());
        // Sorting by summed amount, largest first, fixes the group positions assigned below.
        Collections.sort(l, new PrincipalDescComparator(this));
        for (InVestPlatfromSummary summary : l) {
            // Percent is the share of the overall sum. For example, platforms with 600 and 400
            // give a totalPrincipal of 1000 and percents of 0.6 and 0.4. With a zero total the
            // percent is not assigned.
            if (totalPrincipal != 0)
                summary.percent = (float) (summary.totalprincal / totalPrincipal);
            // Keeps any one summary from taking a second position.
            if (!groupSummaries.containsValue(summary)) {
                groupSummaries.put(index, summary);
                if (!barChart) {
                    addPlatformTotal(summary.platformname, summary.totalprincal);
                }
                index++;

                if (maxPrincipal < summary.totalprincal) {
                    maxPrincipal = summary.totalprincal;
                }
            }
        }

        // Makes the list re-query counts and views after the rebuild.
        notifyDataSetChanged();
    }

    /**
     * The first call for a name creates its entry, and later calls with the same name add to it.
     */
    private void addPlatformTotal(String platformName, double principal) {
        if (!platformTotals.containsKey(platformName)) {
            PlatformTotal total = new PlatformTotal();
            total.platformName = platformName;
            total.principal = principal;
            platformTotals.put(platformName, total);
        } else {
            PlatformTotal total = platformTotals.get(platformName);
            total.principal += principal;
        }
    }

    /**
     * Recomputes each percent against totalPrincipal on every call. The returned list is new, but
     * it holds the same PlatformTotal objects as platformTotals.
     */
    public List<PlatformTotal> getPlatformTotals() {
        List<PlatformTotal> totals = new ArrayList<PlatformTotal>(platformTotals.values());
        if (totalPrincipal > 0) {
            for (PlatformTotal total : totals) {
                total.percent = (float) (total.principal / totalPrincipal);
            }
        }
        return totals;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getRecord(groupPosition, childPosition);
    }

    @Override
    public int getGroupCount() {
        return groupSummaries.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        InVestPlatfromSummary summary = groupSummaries.get(groupPosition);
        return recordsByPlatform.get(summary).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getSummary(groupPosition);
    }

    public InVestPlatfromSummary getSummary(int groupPosition) {
        return groupSummaries.get(groupPosition);
    }

    public InVestPrjRecord getRecord(int groupPosition, int childPosition) {
        InVestPlatfromSummary summary = groupSummaries.get(groupPosition);
        return recordsByPlatform.get(summary).get(childPosition);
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PlatformGroupHolder holder = null;
        View editView = null;
        if (convertView == null) {
            holder = new PlatformGroupHolder();
            // The row layout is chosen from barChart when the view is first inflated, and a
            // recycled row keeps the holder it was built with.
            if (barChart) {
                editView = inflater.inflate(R.layout.analysis_barchart_group_layout, null);
                holder.typeText = (TextView) editView.findViewById(R.id.analysis_filter_type);
                holder.principalText = (TextView) editView.findViewById(R.id.analysis_filter_principal);
                holder.percentText = (TextView) editView.findViewById(R.id.analysis_filter_percent);
                holder.indicator = (TextView) editView.findViewById(R.id.groud_ctrl_img);
                holder.barView = editView.findViewById(R.id.bar_left_view);

                // The income filter type uses its own bar and amount colours.
                if ("filter_type_income_platform".equals(filterType)) {
                    holder.barView.setBackgroundColor(0xFFFFF2D7);
                    holder.principalText.setTextColor(0xFFFF860C);
                }

            } else {
                editView = LayoutInflater.from(context).inflate(R.layout.p2p_analy_platfram_list_group_layout, null);
                holder.indicator = (TextView) editView.findViewById(R.id.groud_ctrl_img);
                holder.principalText = (TextView) editView.findViewById(R.id.platform_invest_total_princal);
                holder.logo = (PlatformLogoView) editView.findViewById(R.id.platform_logo);
                holder.percentText = (TextView) editView.findViewById(R.id.platform_invest_total_expectedrevenue);
            }
            editView.setTag(holder);
            convertView = editView;
        } else {
            holder = (PlatformGroupHolder) convertView.getTag();
        }

        InVestPlatfromSummary summary = getSummary(groupPosition);
        if (barChart) {
            holder.typeText.setText(summary.platformname);
            ViewGroup.LayoutParams lp = holder.barView.getLayoutParams();
            if (maxPrincipal > 0) {
                // Bar width is the platform's fraction of the largest amount. For example, with
                // barChartWidth 1000 and a maximum of 600, a platform with 400 gets (int) 666.67 =
                // 666 pixels. When maxPrincipal is not positive the width is left unchanged, which
                // avoids dividing by zero.
                lp.width = (int) (barChartWidth * (summary.totalprincal / maxPrincipal));
            }
            holder.barView.setLayoutParams(lp);

            // Bar rows rotate the indicator to 0 when collapsed and 270 when expanded. Plain rows
            // use 90 and 270, the same angles the toggle listener sets.
            if (!expandedGroups.contains(groupPosition)) {
                holder.indicator.setRotation(0);
            } else {
                holder.indicator.setRotation(270);
            }
        } else {
            holder.logo.setLogo(summary.platformname, summary.platformlogoUrl, groupPosition);
            holder.logo.setClickListener(accountBook);
            if (!expandedGroups.contains(groupPosition)) {
                holder.indicator.setRotation(90);
            } else {
                holder.indicator.setRotation(270);
            }
        }

        holder.principalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(summary.totalprincal));
        // Percent is stored as a fraction and multiplied by 100 for display, so 0.4 shows as 40%.
        holder.percentText.setText(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(summary.percent * 100) + "%");

        // A new listener is set on each bind, so a recycled row toggles the group it now shows.
        convertView.setOnClickListener(new PlatformGroupToggleListener(this, groupPosition, holder));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PlatformChildHolder holder = null;
        if (convertView == null) {
            holder = new PlatformChildHolder();
            convertView = inflater.inflate(R.layout.analy_platform_child_item_layout, null);
            holder.interestText = (TextView) convertView.findViewById(R.id.project_interest);
            holder.dateText = (TextView) convertView.findViewById(R.id.project_date);
            holder.principalText = (TextView) convertView.findViewById(R.id.project_princale);
            convertView.setTag(holder);
        } else {
            holder = (PlatformChildHolder) convertView.getTag();
        }

        InVestPrjRecord prjRecord = getRecord(groupPosition, childPosition);
        holder.interestText.setText("收益: " + NumberFormatUtil.formatTwoDecimalsTrimmed(prjRecord.getExpectedrevenue()));
        holder.principalText.setText("本金: " + NumberFormatUtil.formatTwoDecimalsTrimmed(prjRecord.getPrincipal()));
        // Shows the project's period as value date through expiration date.
        holder.dateText.setText(DateUtils.formatDottedDate(prjRecord.getValuedate()) + " - " + DateUtils.formatDottedDate(prjRecord.getExpirationdate()));
        convertView.setOnClickListener(new PlatformProjectClickListener(this, prjRecord));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the views of both layouts. In bar-chart rows logo stays null, and in plain rows
     * typeText and barView stay null; the toggle listener reaches indicator through this holder.
     */
    static class PlatformGroupHolder {
        TextView indicator;
        PlatformLogoView logo;
        TextView typeText;
        TextView principalText;
        TextView percentText;
        View barView;
    }

    private static class PlatformChildHolder {
        TextView principalText;
        TextView dateText;
        TextView interestText;
    }
}
