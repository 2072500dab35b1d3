/*
 * Opens or closes one platform group when its row is tapped, keeping the adapter's expandedGroups
 * in step with the list and animating the row's indicator. In plain-list mode the final rotation
 * is set directly before the animation starts; in bar-chart mode only the animation runs. The
 * group position and holder are captured at bind time.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peldator.R;

class PlatformGroupToggleListener implements View.OnClickListener {
    final int groupIndex;
    final PlatformGroupAdapter.PlatformGroupHolder holder;
    final PlatformGroupAdapter adapter;

    PlatformGroupToggleListener(PlatformGroupAdapter adapter, int g, PlatformGroupAdapter.PlatformGroupHolder h) {
        this.adapter = adapter;
        this.groupIndex = g;
        this.holder = h;
    }

    @Override
    public void onClick(View view) {
        Animation anim;
        // Membership in expandedGroups decides the direction rather than the list's own state, so
        // both are changed together in each branch.
        if (!adapter.expandedGroups.contains(groupIndex)) {
            adapter.listView.expandGroup(groupIndex, true);
            adapter.expandedGroups.add(groupIndex);
            if (adapter.barChart) {
                anim = AnimationUtils.loadAnimation(adapter.context, R.anim.analy_group_indicator_expand_animation);
            } else {
                holder.indicator.setRotation(270);
                anim = AnimationUtils.loadAnimation(adapter.context, R.anim.group_indicator_expand_animation);
            }
        } else {
            adapter.expandedGroups.remove(groupIndex);
            adapter.listView.collapseGroup(groupIndex);

            if (adapter.barChart) {
                anim = AnimationUtils.loadAnimation(adapter.context, R.anim.analy_group_indicator_animation);
            } else {
                holder.indicator.setRotation(90);
                anim = AnimationUtils.loadAnimation(adapter.context, R.anim.group_indicator_animation);
            }
        }
        holder.indicator.startAnimation(anim);
    }
}
