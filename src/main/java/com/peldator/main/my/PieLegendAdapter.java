/*
 * Feeds a list of UserInvestSummary entries to a list view as pie chart legend rows, each with a
 * color swatch, the platform name and its share as a percentage. getView reuses row views through
 * a ViewHolder kept in the view tag and colors each swatch by the row's position through
 * ColorUtil.
 */
package com.peldator.main.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.dyb.UserInvestSummary;
import com.peldator.util.ColorUtil;
import com.peldator.util.NumberFormatUtil;

import java.util.List;

public class PieLegendAdapter extends BaseAdapter {
    
    /**
     * Held by reference from the constructor, so getCount and getView read whatever the caller's
     * list contains at the time they run.
     */
    private List<UserInvestSummary> summaries;
    private Context context;
    private LayoutInflater inflater;

    public PieLegendAdapter(Context context,
            List<UserInvestSummary> summaries) {

        this.context = context;
        this.summaries = summaries;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return summaries.size();
    }

    @Override
    public Object getItem(int position) {
        return getSummary(position);
    }

    public UserInvestSummary getSummary(int position) {

        return summaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout parameters on the row layout's root are
            // not applied from the list.
            convertView = inflater.inflate(R.layout.pie_chart_legend_item, null);
            viewHolder.colorView = convertView.findViewById(R.id.pie_chart_legend_item_colorview);
            viewHolder.platformNameView = (TextView) convertView
                    .findViewById(R.id.pie_chart_legend_item_platform_name);
            viewHolder.platformRatioView = (TextView) convertView
                    .findViewById(R.id.pie_chart_legend_item_platform_ratio);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserInvestSummary summary = summaries.get(position);
        viewHolder.colorView.setBackgroundColor(ColorUtil.getColorByIndex(position));
        // Prefixing an empty string turns a null platformName into the text null instead of
        // throwing.
        viewHolder.platformNameView.setText("" + summary.platformName);
        // ratio is read as a fraction: 0.1234 is multiplied to 12.34 before formatting, and a
        // percent sign is appended.
        viewHolder.platformRatioView.setText(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(summary.ratio * 100.0f)
                + "%");
        return convertView;
    }

    /**
     * Caches the three child views of a row, so a recycled row skips findViewById.
     */
    class ViewHolder {
        /**
         * 颜色指示
         */
        View colorView;
        /**
         * 平台名称
         */
        TextView platformNameView;
        /**
         * 平台占比
         */
        TextView platformRatioView;
    }

}
