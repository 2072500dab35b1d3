/*
 * Feeds a list of DataPoint values to a list widget as one BrokenPointView per row, so each row
 * draws its own piece of a line chart. getView gives each row its point, the points on both sides
 * of it and the shared maxValue. At the first and last rows, the view's own edge points take the
 * place of the missing neighbour. selectedPosition is public and read on each getView, so a caller
 * that changes it must refresh the list to move the focus.
 */
package com.peldator.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class BrokenPointAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0 rows and the list asks for no views.
     */
    private List<DataPoint> points;
    private double maxValue;
    public int selectedPosition;
    public BrokenPointAdapter(List<DataPoint> points, double maxValue) {
        super();
        this.points = points;
        this.maxValue = maxValue;
    }
    
    @Override
    public int getCount() {
        return points == null ? 0 : points.size();
    }

    @Override
    public Object getItem(int position) {
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrokenPointView brokenPointView;
        if (convertView == null) {
            brokenPointView = new BrokenPointView(parent.getContext());
            // The view is tagged with itself, so a recycled convertView's tag yields the same
            // object, cast back to BrokenPointView.
            brokenPointView.setTag(brokenPointView);
            convertView = brokenPointView;
        } else {
            brokenPointView = (BrokenPointView) convertView.getTag();
        }
        DataPoint pre = null;
        DataPoint current = points.get(position);
        DataPoint next = null;
        boolean isFocused = position == selectedPosition ? true : false;
        // Inner rows take their real neighbours; e.g. with 5 points, position 2 is drawn between
        // points 1 and 3.
        if (position > 0 && position < points.size() - 1) {
            pre = points.get(position - 1);
            next = points.get(position + 1);
            brokenPointView.updatePoints(maxValue, pre, current, next, isFocused);
        } else if (position == 0) {
            pre = brokenPointView.leftEdgePoint();
            next = points.size() == 1 ? brokenPointView.rightEdgePoint() : points.get(position + 1);
            brokenPointView.updatePoints(maxValue, pre, current, next, isFocused);
        } else if (position == points.size() - 1) {
            pre = points.get(position - 1);
            next = brokenPointView.rightEdgePoint();
            brokenPointView.updatePoints(maxValue, pre, current, next, isFocused);
        }
        
        brokenPointView.updatePoints(maxValue, pre, current, next, isFocused);
        return convertView;
    }
    
}
