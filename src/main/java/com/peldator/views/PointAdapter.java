/*
 * Turns a list of month summaries into chart points in the same order, each valued at the month's
 * total and dated by its year-month. The points and maxValue go straight to the base adapter. An
 * empty list gives an empty point list.
 */
package com.peldator.views;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of monthly paybacks: each month becomes a point valued at its total.
 */
public class PointAdapter extends BrokenPointAdapter {

    public PointAdapter(List<MonthSummary> months, double maxValue) {
        super(toPoints(months), maxValue);
    }

    private static List<DataPoint> toPoints(List<MonthSummary> months) {
        List<DataPoint> points = new ArrayList<DataPoint>();
        for (MonthSummary month : months) {
            DataPoint point = new DataPoint();
            point.value = month.total;
            point.date = month.yearMonth;
            points.add(point);
        }
        return points;
    }
}
