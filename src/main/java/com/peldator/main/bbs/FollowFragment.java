/*
 * Paged list of a user's fans or follows, chosen by the isFans argument and shown in a
 * pull-to-refresh layout that can also load more. A refresh resets to page 0 and load-more
 * requests the next page, both through the same API call, whose response goes to
 * FollowListResponseCallback. Loading starts whenever the fragment is visible and its view exists.
 * The empty-state text depends on the kind of list and on whether the user is the viewer.
 */
package com.peldator.main.bbs;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.binding.FollowFragmentBinding;
import com.peldator.http.ApiClient;
import com.peldator.http.b.ApiSubscriber;
import com.peldator.main.base.BaseFragment;
import com.peldator.util.StringUtil;
import com.peldator.views.BDDRefreshLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BDDRefreshLayout.OnLoadListener {

	FollowFragmentBinding binding;
	private UserListViewModel viewModel;
	FansAdapter adapter;
	private String userId;
	private boolean isFans;// 是否是粉丝
	private int page;
	/**
	 * page counts from 0 and advances on each load-more; each request asks for 100 entries.
	 */
	private int pageSize = 100;

	/**
	 * The framework uses the empty constructor when recreating the fragment; the other one stores
	 * its values as arguments, which survive that recreation.
	 */
	public FollowFragment() {
	}

	public FollowFragment(String userId, boolean isFans) {

		Bundle bundle = new Bundle();
		bundle.putString("UserId", userId);
		bundle.putBoolean("isFans", isFans);
		setArguments(bundle);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		userId = getArguments().getString("UserId");
		// isFans defaults to true when the argument is missing.
		isFans = getArguments().getBoolean("isFans", true);
	}

	@Override
	public String getTitle() {
		return "关注";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// The binding is kept across view recreation, so setup runs once and later calls reuse the
		// existing views.
		if (binding == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_follow, parent, false);
			viewModel = new UserListViewModel(getActivity());
			binding.setViewModel(viewModel);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
			binding.followList.setLayoutManager(layoutManager);
			adapter = new FansAdapter(getActivity());
			binding.followList.setAdapter(adapter);
			initRefreshLayout();
			if (isFans) {
				if (userId.equals(AccountManager.getCurrentUid())) {
					viewModel.setNoDataTip(getResources().getString(R.string.self_bbs_fans_kong));
				} else {
					viewModel.setNoDataTip(getResources().getString(R.string.other_bbs_fans_kong));
				}
			} else {
				if (userId.equals(AccountManager.getCurrentUid())) {
					viewModel.setNoDataTip(getResources().getString(R.string.self_bbs_follow_kong));
				} else {
					viewModel.setNoDataTip(getResources().getString(R.string.other_bbs_follow_kong));
				}

			}
		}
		// Covers a page that is already visible when its view is built; setUserVisibleHint covers
		// pages that become visible later, once a binding exists.
		if (getUserVisibleHint()) {

			 binding.refreshLayout.setRefreshing(true);
			onRefresh();
		}

		return binding.getRoot();
	}

	private void initRefreshLayout() {
		binding.refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
		binding.refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
		binding.refreshLayout.setOnRefreshListener(this);
		binding.refreshLayout.setOnLoadListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (binding != null && isVisibleToUser) {
			binding.refreshLayout.setRefreshing(true);
			onRefresh();
		}
	}

	// 获取该用户的粉丝或关注列表
	private void loadPage(final int page) {
		// With an empty user id no request is made.
		if (!StringUtil.isEmpty2(userId)) {
			(isFans ? ApiClient.configureClient().getService().getUserFans(userId, page, pageSize)
					: ApiClient.configureClient().getService().getUserFollows(userId, page, pageSize))
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ApiSubscriber.create(new FollowListResponseCallback(this)));
		}
	}

	@Override
	public void onRefresh() {
		// Example: after two load-mores page is 2; a refresh sets it back to 0 and reloads the
		// first page.
		page = 0;
		loadPage(page);
	}

	@Override
	public void onLoadMore() {
		// Pre-increment advances page before the request, so starting from 0 the call asks for
		// page 1.
		loadPage(++page);
	}

}
