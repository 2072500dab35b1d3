/*
 * Click handler for a month group row that toggles whether the group is expanded. It keeps the
 * adapter's expandedGroups map in step with the ExpandableListView and plays a matching animation
 * on the row's indicator. The map, not the list view, decides which way a click goes, so the two
 * must always be changed together.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.peldator.R;

class GroupToggleListener implements android.view.View.OnClickListener {
    final MonthlyIncomeAdapter adapter;
    final int position;
    final TextView indicator;

    GroupToggleListener(MonthlyIncomeAdapter monthlyIncomeAdapter, int position, TextView indicator) {
        adapter = monthlyIncomeAdapter;
        this.position = position;
        this.indicator = indicator;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Animation animation;
        // A group counts as expanded when its position is a key in the map; the stored value just
        // repeats the position.
        if (!adapter.expandedGroups.containsKey(Integer.valueOf(position))) {
            adapter.listView.expandGroup(position, true);
            adapter.expandedGroups.put(Integer.valueOf(position), Integer.valueOf(position));
            animation = AnimationUtils.loadAnimation(adapter.context, R.anim.analy_group_indicator_expand_animation);
        } else {
            adapter.expandedGroups.remove(Integer.valueOf(position));
            // The map entry is removed before collapsing; getGroupView reads the same map to
            // choose the arrow rotation.
            adapter.listView.collapseGroup(position);
            animation = AnimationUtils.loadAnimation(adapter.context, R.anim.analy_group_indicator_animation);
        }
        indicator.startAnimation(animation);
    }
}
