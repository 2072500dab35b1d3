/*
 * Reacts to taps on the bar chart. A tap highlights the tapped x index in data sets 0, 1 and 2,
 * moves the fragment's expandable month list to the matching group, and shows the marker for that
 * index. Clearing the selection hides the marker.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import com.peldator.main.finance.p2p.analysis.PlatformRecord;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class ChartSelectListener implements OnChartValueSelectedListener {
    final AnalaysisMonthlyIncomeFragment fragment;

    ChartSelectListener(AnalaysisMonthlyIncomeFragment analaysismonthlyincomefragment) {
        fragment = analaysismonthlyincomefragment;
    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public void onNothingSelected() {
        // 4 is View.INVISIBLE, so the marker is hidden but keeps its layout space.
        fragment.markerView.setVisibility(4);
    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public void onValueSelected(Entry entry, int i, Highlight highlight1) {
        // Highlight the same x index in all three data sets
        Highlight[] highlights = { new Highlight(entry.getXIndex(), Float.NaN, 0, -1), new Highlight(entry.getXIndex(), Float.NaN, 1, -1), new Highlight(entry.getXIndex(), Float.NaN, 2, -1) };
        fragment.barChart.highlightValues(highlights);
        // A negative x index skips the list sync, but the marker is still asked to show it below.
        if (entry.getXIndex() > -1) {
            // Turns the chart index into a list group by looking up the record's month time in the
            // adapter; a negative result leaves the list selection unchanged.
            int j = fragment.adapter.getMonthIndex(((PlatformRecord) fragment.monthlyItems.get(entry.getXIndex())).time);
            if (j > -1) {
                fragment.binding.monthlyListview.setSelectedGroup(j);
            }
        }
        fragment.showMarker(entry.getXIndex());
    }
}
