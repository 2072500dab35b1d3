/*
 * Sends a swipe-to-refresh on the user list to the fragment's requestUsers. PlatformUserCallback
 * stops the spinner once the response arrives.
 */
package com.peldator.main.ranking;

import android.support.v4.widget.SwipeRefreshLayout;

class UserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final PlatformUserFragment fragment;
	
	UserRefreshListener(PlatformUserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.requestUsers();
	}
	
}
