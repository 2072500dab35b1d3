/*
 * Shows articles from followed users in a data-bound pull-to-refresh list, twenty per page. Each
 * refresh restarts at page 0 and stores the current time under the preference key that
 * BBSMainFragment reads when asking whether new posts exist. Every visibility change and every
 * visible view creation refreshes, with no staleness check and no in-flight guard.
 * FollowLoadCallback receives each result together with the page index it was requested for.
 */
package com.peldator.main.bbs;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.http.ApiClient;
import com.peldator.binding.FragmentBbsMainFollowBinding;
import com.peldator.database.setting.UserSettingData;
import com.peldator.main.base.BaseFragment;
import com.peldator.views.BDDRefreshLayout;

import android.databinding.DataBindingUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class BBSMainFollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BDDRefreshLayout.OnLoadListener {

    /**
     * Built once in onCreateView. Null means the view does not exist yet.
     */
    FragmentBbsMainFollowBinding binding;
    private FollowFansNavigator viewModel;
    BbsArticleAdapter adapter;
    /**
     * Zero-based page index. onRefresh sets it to 0 and onLoadMore increments it.
     */
    private int page;
    private int pageSize = 20;


    @Override
    public String getTitle() {
        return "关注";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup runs only once, so the binding, view model and adapter survive view recreation.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bbs_main_follow, container, false);
            viewModel = new FollowFansNavigator(getActivity());
            binding.setViewModel(viewModel);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                    ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);

            adapter = new BbsArticleAdapter(getActivity());
            bindViews();
            binding.listView.setAdapter(adapter);
        }
        // This check sits outside the one-time setup, so a visible page reloads each time its view
        // is requested.
        if (getUserVisibleHint()) {
            binding.refreshLayout.setRefreshing(true);
            onRefresh();
        }
        return binding.getRoot();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If binding is null, the view is not built yet, and the load waits until onCreateView
        // sees the visible hint.
        if (isVisibleToUser && binding != null) {
            binding.refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    private void bindViews() {
        binding.refreshLayout.setChildView(binding.listView);
        binding.refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadListener(this);
    }

    private void loadFollowArticles(int page) {
        // Each call starts a new subscription. Nothing here stops a refresh and a load-more from
        // running at the same time.
        ApiClient.configureClient().getService().getFollowArticles(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowLoadCallback(this, page));

    }

    @Override
    public void onRefresh() {
        page = 0;
        loadFollowArticles(page);
        // Stores the time of this refresh. BBSMainFragment.checkNewPosts sends it as the point
        // from which to look for new posts.
        UserSettingData.setSharedPreferences(getContext(), "last_look_bbs_follows_article", System.currentTimeMillis());
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the request, so the next page is fetched.
        page++;
        loadFollowArticles(page);
    }
}
