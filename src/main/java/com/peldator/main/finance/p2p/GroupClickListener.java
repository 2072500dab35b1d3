/*
 * Toggles one platform group in the adapter's ExpandableListView. It uses
 * adapter.data.platformCounts to record which group positions are expanded and mirrors that state
 * into the row's view model.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import com.peldator.util.ZhugeTracker;

class GroupClickListener implements View.OnClickListener {
    final P2pBookExpandListAdapter adapter;
    final int groupPosition;

    GroupClickListener(P2pBookExpandListAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        PlatformItemViewModel holder = (PlatformItemViewModel) view.getTag();
        // A position counts as expanded exactly when platformCounts holds it as a key. Expanding
        // stores the position with itself as the value, and collapsing removes it.
        if (!adapter.data.platformCounts.containsKey(groupPosition)) {
            // 没有展开的情况展开
            adapter.listView.expandGroup(groupPosition, true);
            // 缓存展开状态
            adapter.data.platformCounts.put(groupPosition, groupPosition);
            holder.setExpandGroup(true);
        } else {
            // 展开的情况收起
            adapter.data.platformCounts.remove(Integer.valueOf(groupPosition));
            adapter.listView.collapseGroup(groupPosition);
            holder.setExpandGroup(false);
            ZhugeTracker.track("我的记账－平台列表－展开");
        }
    }
}
