/*
 * Applies a page of the follow list to a FollowFragment. On a successful response it fills the
 * adapter, then shows or hides the empty view and hint by row count, and stops both the refresh
 * and load-more indicators.
 */
package com.peldator.main.bbs;

import android.view.View;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.bbs.UserFollowsResponse;

class FollowListResponseCallback implements ApiCallback<UserFollowsResponse> {
    final FollowFragment fragment;

    FollowListResponseCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(UserFollowsResponse response) {

        if (response.code == 200 && response.data != null) {
            // Page cp 0 replaces the list, and any later page is appended by setData.
            if (response.pager != null && response.pager.cp == 0) {
                this.fragment.adapter.clearItems();
            }
            this.fragment.adapter.setData(response.data);

        }

        // The empty state is re-evaluated even after a failed response code, using whatever rows
        // are already there.
        if (fragment.adapter != null){
            if (fragment.adapter.getItemCount()>0){
                fragment.binding.emptyView.setVisibility(View.GONE);
                fragment.binding.emptyHint.setVisibility(View.GONE);
            }else {
                fragment.binding.emptyView.setVisibility(View.VISIBLE);
                fragment.binding.emptyHint.setVisibility(View.VISIBLE);
            }
        }
        fragment.binding.refreshLayout.setRefreshing(false);
        fragment.binding.refreshLayout.setLoading(false);
    }

    @Override
    public void onError(int code, String result) {
        // Errors only stop the indicators, so the rows and the empty state stay as they were.
        fragment.binding.refreshLayout.setRefreshing(false);
        fragment.binding.refreshLayout.setLoading(false);
    }
}
