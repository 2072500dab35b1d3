/*
 * Groups investment repayment stages and reward entries by calendar month for an
 * ExpandableListView. Each group is a month bucket: rate sums the interest of its entries and
 * profit sums the reward amounts. The entries themselves are the group's children. setData turns
 * rewards inside the filter's date range into extra stages, buckets everything by the first day of
 * its month, and sorts months newest first. It then scrolls the list near the current month. Group
 * rows draw a bar scaled against the largest month total. Each child looks up its project record
 * to fill the row and opens that project's detail screen on click.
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
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.finance.p2p.analysis.AnalysisFilter;
import com.peldator.main.finance.p2p.analysis.PlatformRecord;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.PlatformLogoView;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MonthlyIncomeAdapter extends BaseExpandableListAdapter {
    /**
     * Bar width in pixels for the largest month: screen width minus a fixed dimension, computed
     * once in the constructor.
     */
    private int barMaxWidth;
    Context context;
    /**
     * Keys are the positions of expanded groups; GroupToggleListener adds and removes them and
     * getGroupView reads them.
     */
    HashMap<Integer, Integer> expandedGroups;
    private AccountBook accountBook;
    private LayoutInflater inflater;
    private AnalysisFilter parentFilter;
    private int selectedMonthIndex;
    /**
     * Group position to month bucket, filled in sorted order so position 0 is the latest month.
     */
    public HashMap<Integer, PlatformRecord> monthGroups = new HashMap<>();
    /**
     * Children of each bucket, keyed by the same PlatformRecord objects stored in monthGroups.
     */
    public Multimap<PlatformRecord, InVestPrjStage> stagesByMonth = ArrayListMultimap.create();
    /**
     * Sum of all interest plus reward amounts across every bucket, rebuilt on each setData.
     */
    public double totalAmount = 0.0d;
    /**
     * Largest single-month total (rate plus profit); used as the denominator for bar widths.
     */
    private double maxAmount = 0.0d;
    ExpandableListView listView;

    /**
     * The list view's context must be an Activity, because it is cast to one to read the display
     * width.
     */
    public MonthlyIncomeAdapter(AnalysisFilter filter, ExpandableListView listView) {
        this.expandedGroups = new HashMap<>();
        this.context = listView.getContext();
        this.accountBook = AccountBookOp.queryAccountBookById(filter.bookId);
        this.inflater = LayoutInflater.from(this.context);
        this.listView = listView;
        this.parentFilter = filter;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: with a screen 1080 px wide and a 200 px dimension, the full bar is 880 px.
        this.barMaxWidth = metrics.widthPixels - this.context.getResources().getDimensionPixelOffset(R.dimen.investment_anlysis_barchart_dimen);
    }

    public void setData(List<InVestPrjStage> stages, List<InVestPrjRecord> rewards) {
        // Copies the list so the reward entries added and the stages removed during the build
        // never touch the caller's list.
        buildData(new ArrayList(stages), rewards);
    }

    private void buildData(List<InVestPrjStage> monthItems, List<InVestPrjRecord> rewards) {
        // All derived state is reset first, so each call replaces the earlier data instead of
        // adding to it.
        this.expandedGroups.clear();
        this.totalAmount = 0.0d;
        this.maxAmount = 0.0d;
        this.stagesByMonth.clear();
        this.monthGroups.clear();
        // Stages replaced by discount entries; they are removed only after the loop, because the
        // list is still being iterated.
        List<InVestPrjStage> deleted = new ArrayList<>();
        for (InVestPrjRecord reward : rewards) {
            // A discount reward becomes a synthetic stage on the expiration date, placed at the
            // record's last stage index, with the discount as its principal.
            if (reward.getRewardDiscount() > 0.0d && isWithinRange(reward.getExpirationdate())) {
                InVestPrjStage rstage = new InVestPrjStage();
                rstage.setId(reward.getGuid());
                rstage.setGuid(reward.getGuid());
                rstage.setStage_index(reward.getTotalstages());
                rstage.setRepayment_date(reward.getExpirationdate());
                rstage.setPrincipal(reward.getRewardDiscount());
                // The status text is shown in front of the amount in the child row.
                rstage.setStatus("抵扣");
                // The discount replaces the record's last stage, taking over its interest and principal
                for (InVestPrjStage stage : monthItems) {
                    // Matches the record's final stage by guid and stage index; that stage's
                    // interest and due principal move onto the synthetic entry.
                    if (reward.getGuid().equals(stage.getGuid()) && reward.getTotalstages() == stage.getStage_index()) {
                        rstage.setInterest(stage.getInterest());
                        rstage.setShouldprincipal(stage.getShouldprincipal());
                        deleted.add(stage);
                    }
                }
                // The entry is added even when no stage matched; its interest and due principal
                // are then left as they were never set.
                monthItems.add(rstage);
            }
            // A cash-back reward becomes its own synthetic stage on the value date; no interest or
            // stage index is set.
            if (reward.getRewardCurrent() > 0.0d && isWithinRange(reward.getValuedate())) {
                InVestPrjStage rstage2 = new InVestPrjStage();
                rstage2.setId(reward.getGuid());
                rstage2.setGuid(reward.getGuid());
                rstage2.setStatus("返现");
                rstage2.setRepayment_date(reward.getValuedate());
                rstage2.setPrincipal(reward.getRewardCurrent());
                monthItems.add(rstage2);
            }
        }
        monthItems.removeAll(deleted);
        // Uses InVestPrjStage's natural order, which also fixes the child order inside each month.
        Collections.sort(monthItems);
        Calendar calendar = Calendar.getInstance();
        // Fields 5, 11, 12, 13 and 14 are DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND and
        // MILLISECOND, so this truncates the current time to midnight on the first of this month.
        calendar.set(5, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long nowTime = calendar.getTimeInMillis();
        HashMap<Long, PlatformRecord> monthToInterstMap = new HashMap<>();
        for (InVestPrjStage item : monthItems) {
            // Each repayment date is truncated the same way, so the 3rd and the 28th of one month
            // share one bucket key.
            calendar.setTimeInMillis(item.getRepayment_date());
            calendar.set(5, 1);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            long time = calendar.getTimeInMillis();
            PlatformRecord tempItem;
            // Reuses the bucket for a month that was already seen, so the amounts accumulate in
            // one record.
            if (monthToInterstMap.containsKey(Long.valueOf(time))) {
                tempItem = monthToInterstMap.get(Long.valueOf(time));
            } else {
                tempItem = new PlatformRecord();
                tempItem.time = time;
            }
            tempItem.rate += item.getInterest();
            this.totalAmount += item.getInterest();
            // Reward entries carry the record guid as their id
            if (item.getId().equals(item.getGuid())) {
                // Only reward entries add their principal, so the principal of a regular stage
                // never counts toward the month total.
                tempItem.profit += item.getPrincipal();
                this.totalAmount += item.getPrincipal();
            }
            // Checked after every addition, so once the loop ends this holds the largest final
            // bucket total.
            if (this.maxAmount < tempItem.rate + tempItem.profit) {
                this.maxAmount = tempItem.rate + tempItem.profit;
            }
            monthToInterstMap.put(Long.valueOf(time), tempItem);
            // The multimap appends, so the children keep the sorted stage order from above.
            this.stagesByMonth.put(tempItem, item);
        }
        List<PlatformRecord> monthList = new ArrayList<>();
        monthList.addAll(monthToInterstMap.values());
        // Newest month first.
        Collections.sort(monthList, new MonthComparator(this));
        int i = 0;
        this.selectedMonthIndex = 0;
        boolean selected = false;
        // Finds the first month, counting from the newest, that is not after the current month.
        // The index is stored after i++, so it is that month's position plus one. Example: with
        // Mar, Feb and Jan and the current month Feb, Feb sits at position 1 and
        // selectedMonthIndex becomes 2. If every month is in the future, it stays 0.
        for (PlatformRecord month : monthList) {
            this.monthGroups.put(Integer.valueOf(i), month);
            i++;
            if (!selected) {
                if (month.time <= nowTime) {
                    this.selectedMonthIndex = i;
                    selected = true;
                }
            }
        }
        notifyDataSetChanged();
        if (this.listView != null) {
            // A scroll failure is printed and ignored, so the rebuild above is kept.
            try {
                this.listView.smoothScrollToPositionFromTop(this.selectedMonthIndex, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getSelectedMonthIndex() {
        return this.selectedMonthIndex;
    }

    /**
     * Inclusive date test against the filter. A bound of 0 or less counts as open, and a missing
     * filter lets every date pass. Example: start 100 and end 0 accept any date of 100 or more.
     */
    private boolean isWithinRange(long date) {
        if (this.parentFilter != null) {
            if (this.parentFilter.startTime > 0 && this.parentFilter.endTime > 0) {
                if (this.parentFilter.startTime <= date && this.parentFilter.endTime >= date) {
                    return true;
                }
                return false;
            } else if (this.parentFilter.startTime > 0) {
                if (this.parentFilter.startTime <= date) {
                    return true;
                }
                return false;
            } else if (this.parentFilter.endTime <= 0 || this.parentFilter.endTime >= date) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        return this.monthGroups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        PlatformRecord monthKey = this.monthGroups.get(Integer.valueOf(groupPosition));
        // Guava returns an empty collection for a key it does not hold, so a group without entries
        // reports 0 children.
        return this.stagesByMonth.get(monthKey).size();
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int groupPosition) {
        return getMonth(groupPosition);
    }

    public PlatformRecord getMonth(int groupPosition) {
        return this.monthGroups.get(Integer.valueOf(groupPosition));
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int groupPosition, int childPosition) {
        return getStage(groupPosition, childPosition);
    }

    public InVestPrjStage getStage(int groupPosition, int childPosition) {
        PlatformRecord monthKey = this.monthGroups.get(Integer.valueOf(groupPosition));
        // The cast holds because ArrayListMultimap.get returns a List.
        return ((List<InVestPrjStage>) this.stagesByMonth.get(monthKey)).get(childPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        View convertView2;
        // A new row is inflated and its views are cached in a holder on the tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            convertView2 = this.inflater.inflate(R.layout.investment_monthly_barchart_layout, (ViewGroup) null);
            holder = new GroupViewHolder();
            holder.monthText = (TextView) convertView2.findViewById(R.id.value_date_month_tv);
            holder.yearText = (TextView) convertView2.findViewById(R.id.value_date_year_tv);
            holder.rewardText = (TextView) convertView2.findViewById(R.id.analysis_filter_reward);
            holder.interestText = (TextView) convertView2.findViewById(R.id.analysis_filter_interest);
            holder.incomeText = (TextView) convertView2.findViewById(R.id.analysis_filter_income);
            holder.barView = convertView2.findViewById(R.id.bar_left_view);
            holder.indicatorView = (TextView) convertView2.findViewById(R.id.groud_ctrl_img);
            convertView2.setTag(holder);
        } else {
            convertView2 = convertView;
            holder = (GroupViewHolder) convertView2.getTag();
        }
        PlatformRecord item = getMonth(groupPosition);
        holder.monthText.setText(DateUtils.formatMonth(item.time) + "月");
        holder.yearText.setText(DateUtils.formatYear(item.time));
        ViewGroup.LayoutParams params = holder.barView.getLayoutParams();
        // The bar is sized in proportion to the month total. Example: 880 px × (50 / 200) = 220
        // px. When maxAmount is 0, the width from the layout or recycled row is kept.
        if (this.maxAmount > 0.0d) {
            params.width = (int) (this.barMaxWidth * ((item.profit + item.rate) / this.maxAmount));
        }
        holder.barView.setLayoutParams(params);
        holder.interestText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(item.rate));
        holder.rewardText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(item.profit));
        holder.incomeText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(item.rate + item.profit));
        TextView arrow = holder.indicatorView;
        // Rotation 0 for collapsed and 270 for expanded, matching the state GroupToggleListener
        // sets.
        if (!this.expandedGroups.containsKey(Integer.valueOf(groupPosition))) {
            arrow.setRotation(0.0f);
        } else {
            arrow.setRotation(270.0f);
        }
        // A new listener is attached on every bind so a recycled row toggles its current position
        // and arrow.
        convertView2.setOnClickListener(new GroupToggleListener(this, groupPosition, arrow));
        return convertView2;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        View convertView2;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView2 = this.inflater.inflate(R.layout.investment_trends_list_child_layout, (ViewGroup) null);
            holder.platformLogo = (PlatformLogoView) convertView2.findViewById(R.id.platform_logo);
            holder.shouldTotalText = (TextView) convertView2.findViewById(R.id.platform_should_total);
            holder.expirationText = (TextView) convertView2.findViewById(R.id.platform_expiration_date);
            holder.shouldIncomeText = (TextView) convertView2.findViewById(R.id.platform_should_income);
            holder.rewardText = (TextView) convertView2.findViewById(R.id.platform_reward);
            holder.rewardTitleText = (TextView) convertView2.findViewById(R.id.platform_reward_title);
            convertView2.setTag(holder);
        } else {
            convertView2 = convertView;
            holder = (ChildViewHolder) convertView.getTag();
        }
        InVestPrjStage item = getStage(groupPosition, childPosition);
        // The project record is queried on every bind; it supplies the logo, the platform name and
        // the stage total.
        InVestPrjRecord platform = InVestRecordOp.queryInVestPrjRecordById(item.getGuid());
        holder.platformLogo.setLogo(platform.getPlatformname(), platform.getIconurl(), groupPosition);
        holder.platformLogo.setClickListener(this.accountBook);
        holder.shouldTotalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(item.getShouldprincipal() + item.getInterest()));
        holder.expirationText.setText(DateUtils.formatDottedDate(item.getRepayment_date()));
        holder.shouldIncomeText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(item.getInterest()));
        // Reward entries show their status and amount; regular stages show stage index over total
        // stages.
        if (item.getId().equals(item.getGuid())) {
            holder.rewardText.setText(item.getStatus() + " " + NumberFormatUtil.formatTwoDecimalsTrimmed(item.getPrincipal()));
            holder.rewardTitleText.setText("奖励");
        } else {
            holder.rewardText.setText(item.getStage_index() + "/" + platform.getTotalstages());
            holder.rewardTitleText.setText("期数");
        }
        // Tapping a child opens that project's detail screen.
        convertView2.setOnClickListener(new ProjectClickListener(this, platform));
        return convertView2;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; clicks are handled by the row listener set in getChildView.
        return false;
    }

    /**
     * Cached view references for a group row, kept in the row's tag.
     */
    private static class GroupViewHolder {
        View barView;
        TextView incomeText;
        TextView indicatorView;
        TextView interestText;
        TextView monthText;
        TextView rewardText;
        TextView yearText;

        private GroupViewHolder() {
        }
    }

    /**
     * Cached view references for a child row, kept in the row's tag.
     */
    private static class ChildViewHolder {
        TextView expirationText;
        PlatformLogoView platformLogo;
        TextView rewardText;
        TextView rewardTitleText;
        TextView shouldIncomeText;
        TextView shouldTotalText;

        private ChildViewHolder() {
        }
    }
}
