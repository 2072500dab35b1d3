/*
 * Shows one tab of news entries for a given type in a pull-to-refresh list backed by
 * DynameicListAdapter. The view is built once and reused. It first fills the list from the cached
 * page-0 response, then requests page 0 from the network when the tab is visible or the list is
 * empty. Requests go through loadPage, which uses the loading flag to block overlapping requests.
 * handleResponse appends the entries, clearing the adapter first only when the page field is 0.
 * Becoming visible again reloads page 0 once the last response's lastModified is more than five
 * minutes old.
 */
package com.peldator.main.faxian;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.http.pojo.platform.QueryDynamicStatesResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.base.BaseListFragment;
import com.peldator.views.BDDRefreshLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

public class DynamicFragment extends BaseListFragment {

    private static final String TAG = "DynamicFragment";

    private static final String ARG_TITLE = "frag_title";
    private static final String ARG_URL = "frag_url";

    private String title;
    private String url;

    /**
     * Set once the view is built; setUserVisibleHint checks it so it never touches refreshLayout
     * before that exists.
     */
    private boolean loaded;

    ObservableListView listView;
    private DynameicListAdapter adapter;
    BDDRefreshLayout refreshLayout;

    /**
     * True while a request is out; loadPage sends nothing while it is set.
     */
    boolean loading;

    /**
     * Page that handleResponse assumes; 0 makes it clear the list before appending. The parameter
     * of the same name in loadPage does not change this field.
     */
    int page = 0;
    private int pageSize = 10;
    private long lastModified = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 page title.
     * @param param2 news type sent with the request.
     * @return A new instance of fragment DynamicFragment.
     */
    public static DynamicFragment newInstance(String param1, String param2) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, param1);
        args.putString(ARG_URL, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public DynamicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            url = getArguments().getString(ARG_URL);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Builds the view only once; later calls return the same layout with its adapter and data
        // intact.
        if (refreshLayout == null) {
            title = getArguments().getString(ARG_TITLE);
            url = getArguments().getString(ARG_URL);

            refreshLayout = (BDDRefreshLayout) inflater.inflate(R.layout.fragment_dongtai_list, container, false);
            listView = (com.github.ksoichiro.android.observablescrollview.ObservableListView) refreshLayout.findViewById(android.R.id.list);
            adapter = new DynameicListAdapter(getActivity());
            listView.setAdapter(adapter);
            refreshLayout.setChildView(listView);
            refreshLayout.setDistanceToTriggerSync(50);
            refreshLayout.setOnRefreshListener(new DynamicRefreshListener(this));
            refreshLayout.setOnLoadListener(new LoadMoreListener(this));
            refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
            refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);

            fetchFirstPage();

            loaded = true;

            // Loads from the network when the tab is visible or the cache gave no entries; an
            // offscreen tab with cached data waits for setUserVisibleHint.
            if (getUserVisibleHint() || adapter.getCount() == 0) {
                refreshLayout.setRefreshing(true);
                loadPage(0);
            }

        }
        return refreshLayout;
    }

    // Shows the cached first page before the network request returns
    private void fetchFirstPage() {
        // Uses the same URL as loadPage(0), so the lookup finds what a cached page-0 request
        // stored; a null result leaves the list as it is.
        String ad_url = "https://api.lending.example/rest/data/news?type=" + url + "&cp=0&psize=" + pageSize;
        QueryDynamicStatesResponse response = (QueryDynamicStatesResponse) VolleyHelper.getCachedResponse(ad_url, QueryDynamicStatesResponse.class);
        handleResponse(response);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // With lastModified at 1,000,000 ms, a reload happens only once the clock passes
            // 1,300,000 ms and no request is running.
            if (loaded && !loading && lastModified < System.currentTimeMillis() - 300000) {// 5 minutes
                refreshLayout.setRefreshing(true);
                page = 0;
                loadPage(0);
            }
        }
    }

    void loadPage(int page) {
        if (!loading) {
            loading = true;
            String ad_url = "https://api.lending.example/rest/data/news?type=" + url + "&cp=" + page + "&psize=" + pageSize;
            ApiStringRequest request = new ApiStringRequest(ad_url, new DynamicStatesCallback(this, QueryDynamicStatesResponse.class));
            // Only pages 0 and 1 are cached, which covers the page that fetchFirstPage reads back.
            if (page < 2) {
                request.setShouldCache(true);
            }
            VolleyHelper.post(request);
        }
    }


    void handleResponse(QueryDynamicStatesResponse response) {
        if (response != null) {
            // A null response changes nothing; at page 0 the list is replaced, at any other page
            // the entries are appended.
            if (page == 0) {
                adapter.clear();
            }
            adapter.setData(response.data);
            lastModified = response.lastModified;
        }
    }


    @Override
    public String getLabel() {
        return TAG + ":" + title;
    }
}
