/*
 * Single-choice list of the given way names with the entry equal to current checked; a tap reports
 * the tapped name to the listener. The list is filled once, in the constructor, from the array it
 * keeps.
 */
package com.peldator.views;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * List of repayment ways with the current one checked; picking one reports its name.
 */
public class RepayWayPicker extends ListView implements AdapterView.OnItemClickListener {
    private final String[] repayWays;
    private RepayWayChangeListener listener;

    public interface RepayWayChangeListener {
        void onRepayChange(String repayWay);
    }

    public RepayWayPicker(Context context, String[] repayWays, String current) {
        super(context);
        this.repayWays = repayWays;
        setChoiceMode(CHOICE_MODE_SINGLE);
        // The single-choice row layout draws the check mark that setItemChecked sets.
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, repayWays));
        for (int i = 0; i < repayWays.length; i++) {
            // Compared by exact string equality; with no match nothing is checked, and with
            // duplicates the last match stays checked, since single choice mode unchecks the
            // others.
            if (repayWays[i].equals(current)) {
                setItemChecked(i, true);
            }
        }
        setOnItemClickListener(this);
    }

    public void setRepayWayChangeListener(RepayWayChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The list has no header views, so position indexes repayWays directly.
            listener.onRepayChange(repayWays[position]);
        }
    }
}
