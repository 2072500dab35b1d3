/*
 * Item click listener for the point list of LastestPaybackActivity. It copies the tapped
 * DataPoint's date and value into a new MonthSummary, stores that position as selectedPosition and
 * passes the summary to showMonthDetail.
 */
package com.peldator.main.finance;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.views.DataPoint;
import com.peldator.views.MonthSummary;

/**
 * A tapped month point becomes the selected one and its details are shown below the chart.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final LastestPaybackActivity activity;

    ItemClickListener(LastestPaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DataPoint point = (DataPoint) activity.pointAdapter.getItem(position);
        MonthSummary month = new MonthSummary();
        month.yearMonth = point.date;
        month.total = point.value;
        activity.pointAdapter.selectedPosition = position;
        // notifyDataSetChanged makes the list redraw its rows with the new selectedPosition.
        activity.pointAdapter.notifyDataSetChanged();
        activity.showMonthDetail(month);
    }
}
