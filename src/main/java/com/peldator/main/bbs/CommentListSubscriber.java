/*
 * Receives one page of a user's comment list for BBSCommentListFragment. It passes only replies
 * with code 200 to the fragment. Each of its paths ends in onCompleted, which stops the refresh
 * indicators and clears the fragment's loading flag.
 */
package com.peldator.main.bbs;

import com.peldator.http.pojo.dyb.QueryUserPublishArticlesResponse;

import rx.Subscriber;

class CommentListSubscriber extends Subscriber<QueryUserPublishArticlesResponse> {
	final BBSCommentListFragment fragment;
	
	CommentListSubscriber(BBSCommentListFragment fragment){
		this.fragment=fragment;
	}
	
	
	@Override
	public void onCompleted() {
		// The layout can be null, for example once the fragment's view is gone, so the indicators
		// are reset only when it exists.
		if(fragment.refreshLayout!=null){
			fragment.refreshLayout.setRefreshing(false);
			fragment.refreshLayout.setLoading(false);
		}
		// Clearing loading lets CommentListRefreshListener start a new refresh, since it returns
		// early while the flag is true.
		fragment.loading=false;
	}

	
	@Override
	public void onError(Throwable e) {
		// An error takes the same cleanup path, so a failed load does not leave loading stuck at
		// true.
		onCompleted();
	}

	
	@Override
	public void onNext(QueryUserPublishArticlesResponse response) {
		// A reply with any other code is dropped without a message, and the cleanup still runs.
		if(response.code==200)
			fragment.handleResponse(response);
		onCompleted();
	}
}
