/*
 * Shows a chart marker popup for a highlighted entry, with the entry's value, formatted to two
 * decimals, appended to fixed label text. The popup sits centred horizontally over the touched
 * point and just above it, using the offsets below.
 */
package com.peldator.views;

import android.content.Context;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.util.NumberFormatUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class InvestmentMarkerView extends MarkerView {
    int investAmount;
    TextView markerText;

    public InvestmentMarkerView(Context ctx, int investAmount) {
        super(ctx, R.layout.investment_marker_layout);
        markerText = (TextView) findViewById(R.id.invest_marker);
        this.investAmount = investAmount;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // set the value
        markerText.setText("一月投入：12万 预计收益:2000.34 预期奖励：" + NumberFormatUtil.formatFloatTwoDecimalsTrimmed(e.getVal()));
    }

    @Override
    public int getXOffset(float width) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float height) {
        // this will cause the marker-view to be above the selected value
        return (int) -height;
    }

}
