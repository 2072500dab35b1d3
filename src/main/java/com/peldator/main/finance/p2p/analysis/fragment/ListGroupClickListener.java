/*
 * Expands or collapses one group of the plain list adapter on tap and updates the adapter's shared
 * expandedGroups set, which getGroupView reads on rebind. It then sets the indicator drawable and
 * plays an expand or collapse animation on it.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peldator.R;

class ListGroupClickListener implements View.OnClickListener {
	final InvestListAdapter adapter;
	/**
	 * Group index from the bind that created this listener; getGroupView attaches a fresh one on
	 * every bind, so it tracks the row's current group.
	 */
	final int position;
	final InvestListAdapter.ListGroupHolder holder;

	ListGroupClickListener(InvestListAdapter adapter, int position, InvestListAdapter.ListGroupHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Animation a = null;
		if (!adapter.expandedGroups.contains(position)) {
			adapter.listView.expandGroup(position, true);
			adapter.expandedGroups.add(position);
			holder.indicator.setImageResource(R.drawable.icon_zhankai);
			a = AnimationUtils.loadAnimation(adapter.context, R.anim.group_indicator_expand_animation);
		} else {
			adapter.expandedGroups.remove(position);
			adapter.listView.collapseGroup(position);
			holder.indicator.setImageResource(R.drawable.icon_shouqi);
			a = AnimationUtils.loadAnimation(adapter.context, R.anim.group_indicator_animation);
		}
		holder.indicator.startAnimation(a);

	}

}
