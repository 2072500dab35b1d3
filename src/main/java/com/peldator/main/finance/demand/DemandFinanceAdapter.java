/*
 * Backs a list view with a private copy of investment records, binding each row's name, balance,
 * yesterday income and logo. It also sums the held records into display text for total income,
 * total assets and yesterday income. setData replaces the copy and notifies the list, and getView
 * and the three total getters then all read that same items list.
 */
package com.peldator.main.finance.demand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.DemandInvestPrjRecord;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.LogoImageView;

import java.util.ArrayList;
import java.util.List;

public class DemandFinanceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Never null. setData refills this list in place instead of replacing it, so it stays separate
     * from the list the caller passed in.
     */
    private List<DemandInvestPrjRecord> items = new ArrayList<DemandInvestPrjRecord>();

    public DemandFinanceAdapter(Context context) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public DemandInvestPrjRecord getRecord(int position) {
        return items.get(position);
    }

    /**
     * The row index serves as the id, so an id can point to a different record after setData.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are cached in a ViewHolder tag. Otherwise the cached holder is reused, so
        // findViewById runs only once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.baobao_invest_item, null);
            holder.logoView = (LogoImageView) convertView.findViewById(R.id.baobao_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.baobao_name_tv);
            holder.assetsView = (TextView) convertView.findViewById(R.id.item_total_assets);
            holder.incomeView = (TextView) convertView.findViewById(R.id.item_yesterday_income);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DemandInvestPrjRecord record = getRecord(position);

        holder.nameView.setText("" + record.getBaobaoName());

        holder.assetsView.setText(NumberFormatUtil.format(record.getBalance()));

        holder.incomeView.setText(NumberFormatUtil.format(record.getYincome()));

        holder.logoView.setLogo(record.getBaobaoName(), record.getLogoUrl(), position);

        return convertView;
    }

    private class ViewHolder {
        LogoImageView logoView;

        TextView nameView;

        TextView assetsView;

        TextView incomeView;

    }


    /**
     * A null list is ignored and the current rows stay; an empty list clears them. Because the
     * records are copied with addAll, later changes to the caller's list do not reach the adapter
     * until setData is called again.
     */
    public void setData(List<DemandInvestPrjRecord> investPrjRecords) {
        if (investPrjRecords != null) {
            this.items.clear();
            this.items.addAll(investPrjRecords);
            notifyDataSetChanged();
        }
    }

    /**
     * Sums getAllincome over every held record and formats the result into the total_income
     * string. With no records the sum stays 0.0.
     */
    public String getTotalIncomeText() {
        double totalIncome = 0.0;
        for (DemandInvestPrjRecord temp : items) {
            totalIncome += temp.getAllincome();
        }
        return context.getString(R.string.total_income, NumberFormatUtil.format(totalIncome));
    }

    public String getTotalAssetsText() {
        double totalAssets = 0.0;
        for (DemandInvestPrjRecord temp : items) {
            totalAssets += temp.getBalance();
        }
        return context.getString(R.string.total_assets, NumberFormatUtil.format(totalAssets));
    }

    public String getYesterdayIncomeText() {
        double yesterdayIncome = 0.0;
        for (DemandInvestPrjRecord temp : items) {
            yesterdayIncome += temp.getYincome();
        }
        // Only a positive sum is shown as a number. Records of 1.5 and -1.5 sum to 0.0 and fall
        // through to the no-income text, as does an empty list.
        if (yesterdayIncome > 0.0) {
            return NumberFormatUtil.format(yesterdayIncome);
        } else {
            return context.getString(R.string.finance_no_income);
        }
    }

}
