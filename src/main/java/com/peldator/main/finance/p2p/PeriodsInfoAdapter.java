/*
 * Renders the repayment stages of one investment record as rows. Each row shows the due date with
 * its period number, an amount, the interest and a coloured status badge. The amount is the stage
 * principal plus its share of the record's reward discount, with interest added unless
 * showPrincipal is set. setStages supplies the stage list and the record together, and getView
 * reads both. Rows alternate background shades, and each row gets a click listener built from the
 * adapter, the stage and the position.
 */
package com.peldator.main.finance.p2p;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资项目各期回款明细列表的适配器
 */
public class PeriodsInfoAdapter extends BaseAdapter {

    /**
     * Replaced as a whole by setStages. The row count is its size.
     */
    public List<InVestPrjStage> stages = new ArrayList<InVestPrjStage>();
    private LayoutInflater inflater;
    /**
     * Supplies the total principal and reward discount used in every row's amount, so it must be
     * set before any row binds.
     */
    InVestPrjRecord record;

    /**
     * When true, rows show principal only. Otherwise they show principal plus interest.
     */
    private boolean showPrincipal;
    Context context;

    public PeriodsInfoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stages and record are swapped together because every row's amount depends on both.
     */
    public void setStages(List<InVestPrjStage> stages, InVestPrjRecord record) {
        this.stages = stages;
        this.record = record;
        notifyDataSetChanged();
    }

    public void setShowPrincipal(boolean showPrincipal) {
        this.showPrincipal = showPrincipal;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stages.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are identified by position only; there are no item objects or ids.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PeriodViewHolder viewholder;
        // A recycled row reuses its stored holder instead of looking its views up again.
        if (convertView == null) {
            viewholder = new PeriodViewHolder();
            convertView = inflater.inflate(R.layout.detail_periods_list_item, null);
            viewholder.repayTime = (TextView) convertView.findViewById(R.id.detail_project_list_repaytime);
            viewholder.shouldAll = (TextView) convertView.findViewById(R.id.detail_project_list_should_all);
            viewholder.interest = (TextView) convertView.findViewById(R.id.detail_project_list_interest);
            viewholder.state = (TextView) convertView.findViewById(R.id.detail_project_list_state);
            convertView.setTag(viewholder);
        } else {
            viewholder = (PeriodViewHolder) convertView.getTag();
        }
        final InVestPrjStage item = stages.get(position);
        double interest = item.getInterest();// 当期利息
        double shouldprincipal;// 应收本金

        double rewardDiscount = record.getRewardDiscount();// 该笔投资，总的回款折让金额
        // Each stage receives a share of the discount proportional to its principal. For example,
        // total principal 10000, discount 100 and stage principal 2500 give 2525. With zero total
        // principal, no share is added.
        if (record.getPrincipal() != 0) {// 避免出现分母为0的情况
            shouldprincipal = item.getShouldprincipal() + (item.getShouldprincipal() * rewardDiscount) / record.getPrincipal();
        } else {
            shouldprincipal = item.getShouldprincipal();
        }
        double amount = 0;
        if (showPrincipal) {
            amount = shouldprincipal;
        } else {
            amount = shouldprincipal + interest;
        }
        // Only the last row, in principal mode with a discount, splits the amount. An amount of
        // 2525 with a discount of 100 shows as 2425 and 100 joined by a plus sign.
        if (position == getCount() - 1 && rewardDiscount > 0) {
            if (showPrincipal) {
                double sub = amount - rewardDiscount;
                viewholder.shouldAll.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(sub) + "+" + NumberFormatUtil.formatTwoDecimalsTrimmed(rewardDiscount));
            } else {
                viewholder.shouldAll.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(amount));
            }
        } else {
            viewholder.shouldAll.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(amount));
        }
        viewholder.interest.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(item.getInterest()));
        viewholder.repayTime.setText(DateUtils.formatDottedDate(item.getRepayment_date()) + "(" + (position + 1) + "期" + ")");
        bindStatus(item.getStatus(), viewholder);
        // Odd positions get white and even positions get a light grey.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#fafafa"));
        }

        // A new listener is built on each bind so it carries the current stage and position.
        convertView.setOnClickListener(new PeriodOperateClickListener(this, item, position));
        return convertView;
    }

    /**
     * Starts from the done-style defaults with an empty label. Statuses other than the five
     * handled keep those defaults. status must be non-null because equals is called on it.
     */
    private void bindStatus(String status, PeriodViewHolder viewholder) {
        String stateTxt = "";
        int stateBg = R.drawable.project_detail_item_done_bg;
        int stateBorderColor = context.getResources().getColor(R.color.cs_detail_done_color);
        int stateColor = context.getResources().getColor(R.color.white);
        if (status.equals("done")) {
            stateTxt = context.getResources().getString(R.string.cs_done_status);
            stateBorderColor = context.getResources().getColor(R.color.cs_detail_done_color);
            stateColor = context.getResources().getColor(R.color.cs_detail_done_color);
        } else if (status.equals("wait")) {
            stateTxt = context.getResources().getString(R.string.cs_wait_status);
            stateBorderColor = context.getResources().getColor(R.color.cs_detail_wait_color);
            stateBg = R.drawable.project_detail_item_wait_bg;
            stateColor = context.getResources().getColor(R.color.white);
        } else if (status.equals("expired")) {
            stateTxt = context.getResources().getString(R.string.cs_expired_status);
            stateBorderColor = context.getResources().getColor(R.color.cs_detail_expired_color);
            stateBg = R.drawable.project_detail_item_expried_bg;
            stateColor = context.getResources().getColor(R.color.white);
        } else if (status.equals("prepay")) {
            stateTxt = "提前";
            stateBorderColor = context.getResources().getColor(R.color.cs_detail_done_color);
            stateColor = context.getResources().getColor(R.color.cs_detail_done_color);
        } else if (status.equals("transfer")) {
            stateTxt = "转让";
            stateBorderColor = context.getResources().getColor(R.color.cs_detail_done_color);
            stateColor = context.getResources().getColor(R.color.cs_detail_done_color);
        }
        viewholder.state.setText(stateTxt);
        viewholder.state.setTextColor(stateColor);
        viewholder.state.setBackgroundResource(stateBg);

        // The status colour also tints the row's interest, date and amount text.
        viewholder.interest.setTextColor(stateBorderColor);
        viewholder.repayTime.setTextColor(stateBorderColor);
        viewholder.shouldAll.setTextColor(stateBorderColor);
    }

    private static class PeriodViewHolder {
        TextView repayTime;
        TextView shouldAll;
        TextView interest;
        TextView state;
    }
}
