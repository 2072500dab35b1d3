/*
 * Opens or closes one month group of InvestTrendsAdapter on tap, updating the adapter's
 * expandedGroups together with the list's expanded state and swapping the arrow image. Only
 * expansion is logged to the tracker.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.view.View;
import android.widget.ImageView;

import com.peldator.R;
import com.peldator.util.ZhugeTracker;

class TrendsGroupToggleListener implements View.OnClickListener {
    final int groupIndex;
    final ImageView arrow;
    final InvestTrendsAdapter adapter;

    TrendsGroupToggleListener(InvestTrendsAdapter adapter, int g, ImageView v) {
        this.adapter = adapter;
        this.groupIndex = g;
        this.arrow = v;
    }

    @Override
    public void onClick(View view) {
        // The map holds the position as both key and value, and the key's presence alone marks the
        // group as expanded.
        if (!adapter.expandedGroups.containsKey(groupIndex)) {
            adapter.listView.expandGroup(groupIndex, true);
            adapter.expandedGroups.put(groupIndex, groupIndex);
            arrow.setImageResource(R.drawable.icon_zhankai);
            ZhugeTracker.track("报表分析-列表展开");
        } else {
            adapter.expandedGroups.remove((Integer) groupIndex);
            adapter.listView.collapseGroup(groupIndex);
            arrow.setImageResource(R.drawable.icon_shouqi);
        }
    }
}
