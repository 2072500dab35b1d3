/*
 * Expands or collapses one group of the bar-chart adapter when its row is tapped. It keeps the
 * adapter's shared expandedGroups set in step with the list view, so getGroupView draws the right
 * indicator rotation on later rebinds, and it plays the matching animation on the indicator.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peldator.R;

class BarChartGroupClickListener implements View.OnClickListener {
	final InvestBarChartAdapter adapter;
	final int position;
	final InvestBarChartAdapter.BarChartGroupHolder holder;

	BarChartGroupClickListener(InvestBarChartAdapter adapter, int position, InvestBarChartAdapter.BarChartGroupHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Animation a = null;
		// position is the group index from the bind that created this listener, and getGroupView
		// attaches a fresh listener on every bind.
		if (!adapter.expandedGroups.contains(position)) {
			adapter.listView.expandGroup(position, true);
			adapter.expandedGroups.add(position);
			a = AnimationUtils.loadAnimation(adapter.context, R.anim.analy_group_indicator_expand_animation);
		} else {
			adapter.expandedGroups.remove(position);
			adapter.listView.collapseGroup(position);
			a = AnimationUtils.loadAnimation(adapter.context, R.anim.analy_group_indicator_animation);
		}
		holder.indicator.startAnimation(a);

	}
}
