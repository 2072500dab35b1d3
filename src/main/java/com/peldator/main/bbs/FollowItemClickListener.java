/*
 * Click handler for one follow row; passes the row view and the user at the captured position to
 * the adapter's item listener. The adapter checks that listener for null only when it binds the
 * row.
 */
package com.peldator.main.bbs;

import android.view.View;

import com.peldator.http.pojo.bbs.UserFollowInfo;

class FollowItemClickListener implements View.OnClickListener {

  final BBSFollowAdapter adapter;
  final BBSFollowAdapter.FollowViewHolder holder;
  final int position;

  FollowItemClickListener(BBSFollowAdapter adapter, BBSFollowAdapter.FollowViewHolder holder,
      int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override public void onClick(View view) {
    adapter.listener.onItemClick(holder.itemView, adapter.items.get(position));
  }
}
