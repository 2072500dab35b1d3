/*
 * Turns investment repayment stages, plus reward entries built from investment records, into an
 * expandable list with one group per calendar month and one child per stage. The constructor
 * copies the stages and passes them, with the records, to buildStages. That method fills
 * monthStarts (group position to month-start millis) and stagesByMonth (month-start millis to that
 * month's stages). Every list callback then resolves a position through those two maps. Group
 * headers total their month's stages, and child rows look up their record to show platform and
 * period details. Taps go to TrendsGroupToggleListener and TrendsProjectClickListener, which share
 * expandedGroups, listView and context with this adapter.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestRecordOp;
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

public class InvestTrendsAdapter extends BaseExpandableListAdapter {

    /**
     * Maps each group position to the first millisecond of its month in the default time zone.
     * Positions run from 0 with no gaps, because buildStages only adds a key when a new month
     * appears.
     */
    public HashMap<Integer, Long> monthStarts = new HashMap<Integer, Long>();
    /**
     * Maps a month-start time to the stages repaying in that month, in the order buildStages met
     * them. As an ArrayListMultimap, its get returns a List, which the cast in getStage relies on.
     */
    public Multimap<Long, InVestPrjStage> stagesByMonth = ArrayListMultimap.create();
    /**
     * Used as a set of expanded group positions, with key and value the same position. It is
     * cleared on every rebuild because positions then refer to different months.
     */
    HashMap<Integer, Integer> expandedGroups = new HashMap<Integer, Integer>();
    Context context;
    ExpandableListView listView;

    private com.peldator.main.finance.p2p.analysis.AnalysisFilter filter;
    private Resources resources;
    private LayoutInflater inflater;
    private AccountBook accountBook;
    LinearLayout.LayoutParams monthLayoutParams;
    LinearLayout.LayoutParams childLayoutParams;

    /**
     * The filter's bookId selects the account book handed to logo click handlers. The stage list
     * is copied so that the reward stages added and the stages removed in buildStages leave the
     * caller's list untouched.
     */
    public InvestTrendsAdapter(com.peldator.main.finance.p2p.analysis.AnalysisFilter filter, ExpandableListView listView, List<InVestPrjStage> stages,
                               List<InVestPrjRecord> recordList) {
        super();
        this.context = listView.getContext();
        this.accountBook = AccountBookOp.queryAccountBookById(filter.bookId);
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(this.context);
        this.listView = listView;

        this.filter = filter;
        buildStages(new ArrayList<InVestPrjStage>(stages), recordList);
    }

    /**
     * Returns the group position for the month containing the given time, or -1 when no group
     * covers it. The time is truncated to the month start exactly as buildStages does, so it can
     * equal a stored key; any instant in a month maps to midnight on that month's first day.
     */
    public int getMonthIndex(long timeInMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMills);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long timeToFind = calendar.getTimeInMillis();
        // This is a linear scan, because the map is keyed by position and not by month.
        for (int x : monthStarts.keySet()) {
            if (timeToFind == monthStarts.get(x)) {
                return x;
            }
        }
        return -1;
    }

    /**
     * Rebuilds both maps from scratch. The three clears come first so a rebuild never mixes old
     * groups with new ones.
     */
    private void buildStages(List<InVestPrjStage> stages, List<InVestPrjRecord> records) {
        expandedGroups.clear();
        stagesByMonth.clear();
        monthStarts.clear();

        // Matched stages are collected here and removed after the record loop. Removing them from
        // stages while the inner loop iterates it would throw a ConcurrentModificationException.
        List<InVestPrjStage> stagesNeedRemove = new ArrayList<InVestPrjStage>();

        // Reward entries are added as extra stages whose id equals the record guid
        for (InVestPrjRecord record : records) {
            // A positive discount reward inside the filter's date range becomes a stage dated at
            // the record's expiration date with the record's last stage index. It takes over
            // interest and should-principal from the regular stage with the same guid and that
            // index, and that stage is dropped. The month keeps the same count, with the reward
            // standing in for the last instalment.
            if (record.getRewardDiscount() > 0 && isInDateRange(record.getExpirationdate())) {
                InVestPrjStage stage = new InVestPrjStage();
                stage.setId(record.getGuid());
                stage.setGuid(record.getGuid());
                stage.setStage_index(record.getTotalstages());
                stage.setRepayment_date(record.getExpirationdate());
                stage.setPrincipal(record.getRewardDiscount());
                stage.setStatus("抵扣");
                for (InVestPrjStage s : stages) {
                    if (record.getGuid().equals(s.getGuid()) && record.getTotalstages() == s.getStage_index()) {
                        stage.setInterest(s.getInterest());
                        stage.setShouldprincipal(s.getShouldprincipal());
                        stagesNeedRemove.add(s);
                    }
                }
                stages.add(stage);
            }
            // A positive cashback reward inside the range becomes an extra stage dated at the
            // value date. No interest or should-principal is set on it here, so in the group
            // totals it contributes its principal.
            if (record.getRewardCurrent() > 0 && isInDateRange(record.getValuedate())) {
                InVestPrjStage stage = new InVestPrjStage();
                stage.setId(record.getGuid());
                stage.setGuid(record.getGuid());
                stage.setStatus("返现");
                stage.setRepayment_date(record.getValuedate());
                stage.setPrincipal(record.getRewardCurrent());
                stages.add(stage);
            }
        }
        stages.removeAll(stagesNeedRemove);

        // The order after this sort, by InVestPrjStage's natural ordering, fixes the child order
        // within each month. It also fixes the group numbering, since a month takes the next index
        // when its first stage is met.
        Collections.sort(stages);
        Calendar calendar = Calendar.getInstance();
        int monthIndex = 0;
        for (InVestPrjStage investPrjStage : stages) {
            // Truncates the repayment time to the first instant of its month, so all stages from
            // one month share one key.
            calendar.setTimeInMillis(investPrjStage.getRepayment_date());
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long monthStart = calendar.getTimeInMillis();
            stagesByMonth.put(monthStart, investPrjStage);

            // For example, stages in months A, A, B after sorting give monthStarts {0: A, 1: B},
            // with two stages under A and one under B.
            if (!monthStarts.containsValue(monthStart)) {
                monthStarts.put(monthIndex, monthStart);
                monthIndex++;
            }
        }

    }

    /**
     * Both bounds are inclusive, and a bound of zero or less counts as absent. With a null filter,
     * or with both bounds absent, every date passes. For example, startTime 100 with endTime 0
     * keeps only dates of 100 or more.
     */
    private boolean isInDateRange(long date) {
        boolean isInRange = true;
        if (filter != null) {
            if (filter.startTime > 0 && filter.endTime > 0) {
                isInRange = (filter.startTime <= date && filter.endTime >= date);
            } else if (filter.startTime > 0) {
                isInRange = filter.startTime <= date;
            } else if (filter.endTime > 0) {
                isInRange = filter.endTime >= date;
            }
        }
        return isInRange;
    }

    @Override
    public int getGroupCount() {
        return monthStarts.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For a position with no group, monthStarts yields null and Guava's multimap get returns
        // an empty collection, so the count is 0 rather than an exception.
        Long monthStart = monthStarts.get(groupPosition);
        return stagesByMonth.get(monthStart).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return monthStarts.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStage(groupPosition, childPosition);
    }

    /**
     * Resolves the position to its month key, then indexes into that month's stage list. A
     * childPosition outside the list throws IndexOutOfBoundsException.
     */
    public InVestPrjStage getStage(int groupPosition, int childPosition) {
        Long monthStart = monthStarts.get(groupPosition);
        return ((List<InVestPrjStage>) stagesByMonth.get(monthStart)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list keeps no ids across
        // data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TrendsGroupHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.investment_trends_list_group_layout, null);
            holder = new TrendsGroupHolder();
            holder.monthText = (TextView) convertView.findViewById(R.id.value_date_month_tv);
            holder.yearText = (TextView) convertView.findViewById(R.id.value_date_year_tv);
            holder.shouldPrincipalText = (TextView) convertView.findViewById(R.id.investment_shouldprincipal);
            holder.countText = (TextView) convertView.findViewById(R.id.investment_project_count);
            holder.incomeText = (TextView) convertView.findViewById(R.id.investment_icome);
            holder.indicator = (ImageView) convertView.findViewById(R.id.groud_ctrl_img);
            convertView.setTag(holder);
        } else {
            holder = (TrendsGroupHolder) convertView.getTag();
        }

        // Every group has at least one stage, because a month index is only created while a stage
        // is being stored. Child 0 therefore always exists and supplies the month and year shown.
        InVestPrjStage stage = getStage(groupPosition, 0);
        int childCount = getChildrenCount(groupPosition);
        holder.countText.setText("" + childCount);

        Long repaymentDate = stage.getRepayment_date();
        holder.monthText.setText(DateUtils.formatMonth(repaymentDate) + "月");
        holder.yearText.setText(DateUtils.formatYear(repaymentDate));

        double shouldprincipal = 0;
        double interest = 0;
        double principal = 0;
        // Should-principal and interest are summed over all stages, but principal counts only for
        // reward stages, which are marked by an id equal to their guid. For example, a regular
        // stage with should-principal 1000 and interest 12.5 plus a cashback of 20 shows 1000 and
        // an income of 32.5.
        for (int i = 0; i < childCount; i++) {
            stage = getStage(groupPosition, i);
            shouldprincipal += stage.getShouldprincipal();
            interest += stage.getInterest();
            if (stage.getId().equals(stage.getGuid())) {
                principal += stage.getPrincipal();
            }
        }

        holder.shouldPrincipalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(shouldprincipal));
        holder.incomeText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(interest + principal));


        ImageView imagView = holder.indicator;

        // The indicator image follows expandedGroups rather than isExpanded, so it matches what
        // the toggle listener recorded.
        if (!expandedGroups.containsKey(groupPosition)) {
            imagView.setImageResource(R.drawable.icon_zhankai);
        } else {
            imagView.setImageResource(R.drawable.icon_shouqi);
        }

        // A new listener is set on each bind, so a recycled row toggles the group it now shows.
        convertView.setOnClickListener(new TrendsGroupToggleListener(this, groupPosition, imagView));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TrendsChildHolder cHolder = null;
        if (convertView == null) {
            cHolder = new TrendsChildHolder();
            convertView = inflater.inflate(R.layout.investment_trends_list_child_layout, null);
            cHolder.logo = (PlatformLogoView) convertView.findViewById(R.id.platform_logo);
            cHolder.shouldTotalText = (TextView) convertView.findViewById(R.id.platform_should_total);
            cHolder.dateText = (TextView) convertView.findViewById(R.id.platform_expiration_date);
            cHolder.incomeText = (TextView) convertView.findViewById(R.id.platform_should_income);
            cHolder.rewardText = (TextView) convertView.findViewById(R.id.platform_reward);
            cHolder.rewardTitleText = (TextView) convertView.findViewById(R.id.platform_reward_title);
            convertView.setTag(cHolder);
        } else {
            cHolder = (TrendsChildHolder) convertView.getTag();
        }

        InVestPrjStage stage = getStage(groupPosition, childPosition);
        // Each bind loads the stage's record from the database by guid. The record supplies the
        // platform logo, the total stage count and the object passed on click.
        InVestPrjRecord record = InVestRecordOp.queryInVestPrjRecordById(stage.getGuid());
        cHolder.logo.setLogo(record.getPlatformname(), record.getIconurl(), groupPosition);
        cHolder.logo.setClickListener(accountBook);
        // The row total is should-principal plus interest; for a discount reward these are the
        // values taken over from the instalment it replaced.
        cHolder.shouldTotalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(stage.getShouldprincipal() + stage.getInterest()));
        cHolder.dateText.setText(DateUtils.formatDottedDate(stage.getRepayment_date()));
        cHolder.incomeText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(stage.getInterest()));

        // Reward rows show their status text and amount under a reward title. Regular rows show
        // the stage index over the record's total stages, for example 3/12.
        if (stage.getId().equals(stage.getGuid())) {
            cHolder.rewardText.setText(stage.getStatus() + " " + NumberFormatUtil.formatTwoDecimalsTrimmed(stage.getPrincipal()));
            cHolder.rewardTitleText.setText("奖励");
        } else {
            cHolder.rewardText.setText(stage.getStage_index() + "/" + record.getTotalstages());
            cHolder.rewardTitleText.setText("期数");
        }

        // Children are not selectable in the list, so taps are handled by this listener on the row
        // view instead.
        convertView.setOnClickListener(new TrendsProjectClickListener(this, record));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches a group row's view lookups as the view tag, so recycled rows skip findViewById.
     */
    private static class TrendsGroupHolder {
        TextView monthText;
        TextView yearText;
        TextView countText;
        TextView shouldPrincipalText;
        TextView incomeText;
        ImageView indicator;
    }

    /**
     * Caches a child row's view lookups as the view tag, so recycled rows skip findViewById.
     */
    private static class TrendsChildHolder {
        TextView shouldTotalText;
        TextView dateText;
        TextView incomeText;
        TextView rewardText;
        TextView rewardTitleText;
        PlatformLogoView logo;
    }

}
