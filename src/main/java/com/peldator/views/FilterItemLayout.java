/*
 * Builds its children in code: a title TextView above a four-column GridView filled from the
 * filter_rank_options string array. The adapter holds the selected index; setSelected writes it
 * and redraws the grid, and getSelectedIndex reads it back. Each option's click goes to a click
 * listener given the adapter and that option's position.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;

/**
 * One ranking filter: a title over a grid of choices of which exactly one is selected.
 */
public class FilterItemLayout extends LinearLayout {
    private final TextView titleView;
    private final FilterAdapter adapter;

    public FilterItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(0xff4a4a4a);
        addView(titleView);
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        adapter = new FilterAdapter(getResources().getStringArray(R.array.filter_rank_options));
        grid.setAdapter(adapter);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSelected(int index) {
        // No range check is made; the grid redraws so the old highlight is cleared and the new one
        // drawn.
        adapter.selectedPosition = index;
        adapter.notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return adapter.selectedPosition;
    }

    static class FilterAdapter extends BaseAdapter {
        final String[] options;
        /**
         * Starts at 0, so the first option shows as selected until set; a value outside 0 to
         * length-1 highlights none.
         */
        int selectedPosition;

        FilterAdapter(String[] options) {
            this.options = options;
        }

        @Override
        public int getCount() {
            return options.length;
        }

        @Override
        public Object getItem(int position) {
            return options[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, so every property below is set on each call to overwrite
            // what the previous position left.
            TextView option = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            option.setText(options[position]);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // This padding is in raw pixels, not scaled by density.
            option.setPadding(0, 16, 0, 16);
            boolean selected = position == selectedPosition;
            option.setTextColor(selected ? 0xffffffff : 0xff4a4a4a);
            option.setBackgroundColor(selected ? 0xff4fa1eb : 0xffeeeeee);
            // A new listener per bind ties the click to this call's position, since a recycled
            // view may have held another one.
            option.setOnClickListener(new FilterClickListener(this, position));
            return option;
        }
    }
}
