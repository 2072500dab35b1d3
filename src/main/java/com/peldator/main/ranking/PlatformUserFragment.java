/*
 * Lists a platform's star users, paged by pageNo and pageSize and loaded over HTTP. When its view
 * is first built it shows any cached response for the current page at once, then requests fresh
 * data if the page is visible or still empty. Each later time it becomes visible it requests page
 * 0 again. The platform id and name travel through the fragment arguments, so onCreate sets them
 * again after a restore.
 */
package com.peldator.main.ranking;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.http.pojo.ranking.PlatformUserRespose;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.base.BaseListFragment;
import com.peldator.views.RefreshLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

public class PlatformUserFragment extends BaseListFragment {
	private ObservableListView listView;
	/**
	 * Set once the view and adapter exist; setUserVisibleHint checks it so that no request is made
	 * before the adapter is there.
	 */
	private boolean dataLoaded;
	private String platformId;
	private String platformName;
	RefreshLayout refreshLayout;
	PlatformUserAdapter userAdapter;
	/**
	 * Guards against overlapping requests; set in requestUsers.
	 */
	boolean loading;
	/** 分页相关 */
	private int pageNo = 0;
	private int pageSize = 10;
	
	public PlatformUserFragment() {}

	public PlatformUserFragment(String platformId,String platformName) {
		Bundle args = new Bundle();
		args.putString("platformId",platformId);
		args.putString("platformName",platformName);
		setArguments(args);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() !=null){
			platformId = getArguments().getString("platformId");
			platformName = getArguments().getString("platformName");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (refreshLayout == null) {
			refreshLayout = (RefreshLayout) inflater.inflate(R.layout.fragment_platfrom_user, container, false);
			listView = (ObservableListView) refreshLayout.findViewById(android.R.id.list);
			userAdapter = new PlatformUserAdapter(getContext(),platformName);
			listView.setAdapter(userAdapter);
			refreshLayout.setDistanceToTriggerSync(50);//下拉超过50才触发刷新
			refreshLayout.setChildView(listView);
			refreshLayout.setOnRefreshListener(new UserRefreshListener(this));
			refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
			refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
			
			// The cached lookup uses the same URL format as requestUsers, so it finds a response
			// stored by an earlier request with caching enabled.
			loadUsersSync();
			dataLoaded = true;
			// An invisible page still loads when the cache gave it no rows.
			if (getUserVisibleHint() || userAdapter.getCount() == 0) {
				pageNo = 0;
				refreshLayout.setRefreshing(true);
				requestUsers();
			}
		}
		return refreshLayout;
	}

	private void loadUsersSync() {
		String url = "https://api.lending-app.example/rest/data/platform/starUsers?id=" + platformId + "&cp=" + pageNo + "&psize=" + pageSize;
		showUsers((PlatformUserRespose)VolleyHelper.getCachedResponse(url, PlatformUserRespose.class));
	}
	
	@Override
    public void setUserVisibleHint(final boolean isVisibleToUser){
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && dataLoaded) {
			pageNo = 0;
			requestUsers();
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setOnItemClickListener(new UserItemClickListener(this));
	}

	/**
	 * Returns without a request while loading is set or when no platform id was supplied.
	 */
	final void requestUsers() {
		if (loading || platformId == null) {
			return;
		}
		loading = true;
		String url = "https://api.lending-app.example/rest/data/platform/starUsers?id=" + platformId + "&cp=" + pageNo + "&psize=" + pageSize;
		ApiStringRequest request = new ApiStringRequest(url, new PlatformUserCallback(this, PlatformUserRespose.class));
		// Caching is turned on so that loadUsersSync can later read this page back.
		request.setShouldCache(true);
		VolleyHelper.post(request);
	}
	
	final void showUsers(PlatformUserRespose response) {
		if (response == null || response.data == null) {
			return;
		}
		// Page 0 clears the adapter before the new rows are handed to it; a null response or a
		// null data list changes nothing.
		if (response.page.cp == 0) {
			userAdapter.clear();
		}
		userAdapter.setData(response.data);
	}
	
	@Override
	public String getLabel() {
		return "PlatformUserFragment";
	}
	
}
