/*
 * ListView adapter for the repayment periods of an interest record. setStageList replaces the
 * whole list and refreshes. getView reuses rows through a ViewHolder and fills in the principal,
 * the interest and the repayment date with a 1-based period number. It then colours the row by
 * stage status and alternates the row background. getItem always returns null and getItemId always
 * returns 0, so stages can only be reached through the public list.
 */
package com.peldator.main.finance.customize;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class PeriodsInfoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private  Context context;

    /**
     * The list passed to setStageList is held as given, not copied, and must not be null because
     * getCount calls size().
     */
    public List<InVestPrjStage> stages = new ArrayList<InVestPrjStage>();
    public PeriodsInfoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context=context;
    }

    public void setStageList(List<InVestPrjStage> stages) {
        this.stages = stages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only for new rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.custom_assets_detail_periods_list_item, null);
            holder.repayTimeView = (TextView) convertView.findViewById(R.id.detail_project_list_repaytime);
            holder.shouldView = (TextView) convertView.findViewById(R.id.detail_project_list_should_all);
            holder.interestView = (TextView) convertView.findViewById(R.id.detail_project_list_interest);
            holder.stateView = (TextView) convertView.findViewById(R.id.detail_project_list_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InVestPrjStage item = stages.get(position);
        double interset=item.getInterest();
        double shouldprincipal=item.getShouldprincipal();

        holder.shouldView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(shouldprincipal));
        holder.interestView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(item.getInterest()));

        // For example, position 0 appends "(1期)" to the dotted date, and position 2 appends
        // "(3期)".
        String repaymentDate= DateUtils.formatDottedDate(item.getRepayment_date())+"("+(position+1)+"期)";
        holder.repayTimeView.setText(repaymentDate);
        //设置状态
        bindStatus(item.getStatus(), holder);

        // Odd positions get a white background and even positions #fafafa, which gives alternating
        // stripes.
        if(position%2 == 1){
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else{
            convertView.setBackgroundColor(Color.parseColor("#fafafa"));
        }


        return convertView;
    }

    private void bindStatus(String status, ViewHolder holder) {
        String sts="";
        // The done colour is the default, so an unknown status shows an empty label in the done
        // colour.
        int colorResId=context.getResources().getColor(R.color.cs_detail_done_color);

        // status must not be null. loadPeriods sets it on every stage before the list is handed
        // over.
        if(status.equals("done")){
            sts="已到期";
            colorResId=context.getResources().getColor(R.color.cs_detail_done_color);
        } else if(status.equals("wait")){
            sts="未到期";
            colorResId=context.getResources().getColor(R.color.cs_detail_wait_color);
        }
        holder.stateView.setText(sts);

        // All four text views take the status colour, so the whole row reads as done or waiting.
        holder.stateView.setTextColor(colorResId);
        holder.interestView.setTextColor(colorResId);
        holder.repayTimeView.setTextColor(colorResId);
        holder.shouldView.setTextColor(colorResId);
    }

    /**
     * Caches the four text views of a row so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        public TextView repayTimeView;
        public TextView shouldView;

        public TextView interestView;
        public TextView stateView;
    }
}
