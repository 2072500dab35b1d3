/*
 * Paged list of platform activities inside a RefreshLayout, with the view built once and kept
 * across onCreateView calls. The cached page 0 is shown first, and a network load starts once the
 * fragment is visible. loadPage ignores calls while loading is set and posts requests with a
 * PlatformActivityCallback. onEvent clears the rows on page 0 and appends each page's entries.
 */
package com.peldator.main.faxian;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.http.pojo.platform.QueryPlatfromActivitysResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.base.BaseListFragment;
import com.peldator.views.RefreshLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

public class PlatfromActivityFragment extends BaseListFragment {

    RefreshLayout refreshLayout;

    private ObservableListView listView;

    private boolean initialized;

    /**
     * Taken from the response's lastModified and compared in milliseconds against the current time
     * in setUserVisibleHint.
     */
    private long lastLoadedTime;

    PlatformActivityListAdapter adapter;

    int page = 0;

    private int pageSize = 10;

    boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while refreshLayout is null, so a recreated view keeps the same list and
        // rows.
        if (refreshLayout == null) {
            refreshLayout = (RefreshLayout) inflater.inflate(R.layout.fragment_platfromactivity, container, false);

            listView = (ObservableListView) refreshLayout.findViewById(android.R.id.list);
            adapter = new PlatformActivityListAdapter(getContext());
            listView.setAdapter(adapter);

            refreshLayout.setChildView(listView);
            refreshLayout.setDistanceToTriggerSync(50);
            refreshLayout.setOnRefreshListener(new PlatformRefreshListener(this));
            refreshLayout.setOnLoadListener(new PlatformLoadMoreListener(this));

            refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
            refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);

            loadCachedActivities();
            initialized = true;
            // setUserVisibleHint can arrive before the view exists, while initialized is false, so
            // the first visible load starts here instead.
            if (getUserVisibleHint()) {
                refreshLayout.setRefreshing(true);
                loadPage(0);
            }
        }

        return refreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setOnItemClickListener(new PlatformActivityItemClickListener(this));
    }

    private void loadCachedActivities() {
        // Builds the same URL as loadPage does for page 0, so it reads what a cached page-0
        // request stored.
        String url =  "https://api.service.example/rest/data/platform/activities?cp=0&psize=" + pageSize;
        QueryPlatfromActivitysResponse response = (QueryPlatfromActivitysResponse) VolleyHelper
                .getCachedResponse(url, QueryPlatfromActivitysResponse.class);
        onEvent(response);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && initialized) {
            // Reloads only when no load is running and the data is more than 300000 ms (five
            // minutes) old. Data from 6 minutes ago triggers a reload; data from 4 minutes ago
            // does not.
            if (!loading && lastLoadedTime < System.currentTimeMillis() - 300000L) {
                page = 0;
                refreshLayout.setRefreshing(true);
                loadPage(0);
            }
        }
    }

    final void loadPage(int currentPage) {
        if (!loading) {
            loading = true;
            String url =  "https://api.service.example/rest/data/platform/activities?cp=" + currentPage + "&psize=" + pageSize;
            ApiStringRequest request = new ApiStringRequest(url, new PlatformActivityCallback(this, QueryPlatfromActivitysResponse.class));
            // Only pages 0 and 1 are cached.
            if (currentPage < 2) {
                request.setShouldCache(true);
            }
            VolleyHelper.post(request);
        }
    }

    public void onEvent(QueryPlatfromActivitysResponse response) {
        // Anything but a non-null response with code 200 is ignored. Page 0 replaces the rows and
        // later pages append, so page must already hold the requested page when the reply arrives.
        if (response != null && response.code == 200) {
            if (page == 0) {
                adapter.clear();
            }
            adapter.addPlatformActivityList(response.platforms);
            if (response.page.tp != page && response.platforms != null && response.platforms.size() < pageSize) {
            }
            lastLoadedTime = response.lastModified;
        }
    }

    @Override
    public String getLabel() {
        return "PlatfromActivityFragemnt";
    }

}
