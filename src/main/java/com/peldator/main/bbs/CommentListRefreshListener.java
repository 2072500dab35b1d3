package com.peldator.main.bbs;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh for the comment list.
 */
class CommentListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final BBSCommentListFragment fragment;

	CommentListRefreshListener(BBSCommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// Resets to page 0 so a refresh reloads from the first page. While a load is in flight the
		// page stays, and that load's reply stops the spinner.
		if (fragment.loading) {
			return;
		}
		fragment.page = 0;
		fragment.loadComments(fragment.page);
	}

}
