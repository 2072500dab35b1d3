/*
 * Shows one row per platform with its share of the total invested principal: a colour strip, logo,
 * principal amount, and either a balance or a percentage. setDataList computes each summary's
 * percent of the total and sorts the list, and row colours come from the sorted position, which
 * PlatformClickListener reuses so the detail screen gets the same colour. setBalance switches the
 * last column from percentage to a per-platform balance.
 */
package com.peldator.main.finance.p2p.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPlatfromSummary;
import com.peldator.util.ColorUtil;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.PlatformLogoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PlatformSummaryAdapter extends BaseAdapter {
    private static class SummaryItemHolder {
        public View colorView;
        public TextView principalView;
        public PlatformLogoView logoView;
        public TextView revenueView;
    }

    /**
     * Public and replaced by reference in setDataList; getCount and getView read it directly.
     */
    public List<InVestPlatfromSummary> summaries = new ArrayList<>();
    public double totalPrincipal = 0;
    Context context;
    /**
     * While null, rows show percentages; once set, rows show the balance for their platform name.
     */
    private HashMap<String, Double> balances;
    AccountBook book;

    @Override
    public Object getItem(int position) {
        return getSummary(position);
    }

    public PlatformSummaryAdapter(AccountBook book, Context context) {
        this.book = book;
        this.context = context;
    }

    public PlatformSummaryAdapter(AccountBook book, List<InVestPlatfromSummary> list, Context context) {
        this.book = book;
        this.context = context;
        setDataList(list);
    }

    /**
     * Example: principals 300 and 100 give a total of 400 and percents 0.75 and 0.25, shown as 75
     * and 25 by getView. When the total is 0 or less, the percents are left as they were. The list
     * must not be null, and unlike setBalance this does not call notifyDataSetChanged.
     */
    public void setDataList(List<InVestPlatfromSummary> summaries_) {
        summaries = summaries_;
        totalPrincipal = 0;
        for (InVestPlatfromSummary summary : summaries_) {
            totalPrincipal += summary.totalprincal;
        }
        if (totalPrincipal > 0) {
            for (InVestPlatfromSummary summary : summaries_) {
                summary.percent = (float) (summary.totalprincal / totalPrincipal);
            }
        }
        // Sorting happens after percents are set, using the summaries' own ordering; positions,
        // and so colours and click targets, follow the sorted order.
        Collections.sort(summaries_);
    }

    public int getCount() {
        return summaries.size();
    }

    public InVestPlatfromSummary getSummary(int position) {
        return summaries.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SummaryItemHolder holder;
        if (convertView == null) {
            holder = new SummaryItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.invest_profile_listview_item, null);
            holder.colorView = convertView.findViewById(R.id.platform_ivnest_color_view);
            holder.principalView = (TextView) convertView.findViewById(R.id.platform_invest_total_princal);
            holder.logoView = (PlatformLogoView) convertView.findViewById(R.id.platform_logo);
            holder.revenueView = (TextView) convertView.findViewById(R.id.platform_invest_total_expectedrevenue);
            convertView.setTag(holder);
        } else {
            holder = (SummaryItemHolder) convertView.getTag();
        }
        InVestPlatfromSummary ivnestPlatformSummary = summaries.get(position);
        holder.logoView.setLogo(ivnestPlatformSummary.platformname, ivnestPlatformSummary.platformlogoUrl, position);
        String money = context.getString(R.string.investment_platfrom_total_princal_format, ivnestPlatformSummary.totalprincal);
        holder.principalView.setText(money);
        holder.colorView.setBackgroundColor(ColorUtil.getColor(position));
        // A platform missing from the balance map is shown as 0.
        if (balances != null) {
            Double value = balances.get(ivnestPlatformSummary.platformname);
            if (value == null) {
                value = Double.valueOf(0.0);
            }
            holder.revenueView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(value));
        } else {
            // percent is a fraction, so it is scaled by 100 for the format string.
            holder.revenueView.setText(context.getString(R.string.investment_platfrom_percent_format, ivnestPlatformSummary.percent * 100));
        }
        // A new listener on each bind ties the click to this row's current position.
        convertView.setOnClickListener(new PlatformClickListener(this, position));
        return convertView;
    }

    public void setBalance(HashMap<String, Double> balances) {
        this.balances = balances;
        notifyDataSetChanged();
    }
}
