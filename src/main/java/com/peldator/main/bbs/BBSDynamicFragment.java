/*
 * Shows one forum article list, whose endpoint URL and title come from newInstance arguments, in a
 * pull-to-refresh layout with load-more. When the view is first built, the cached first page is
 * shown and then a network load starts if the page is visible or still empty. Becoming visible
 * reloads from page 0 once the data is more than five minutes old. Pull-to-refresh restarts at
 * page 0, and load-more advances the page. DynamicListCallback receives each network reply, and
 * handleResponse applies replies whose code is 200 to the adapter.
 */
package com.peldator.main.bbs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.http.ApiConfig;
import com.peldator.http.pojo.bbs.OperateArticleResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.base.BaseListFragment;
import com.peldator.main.dyb.ArticleListAdapter;
import com.peldator.views.BDDRefreshLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.util.HashMap;

public class BBSDynamicFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener, BDDRefreshLayout.OnLoadListener {
    private static final String TAG = "DynamicFragment";
    private static final String TITLE_KEY = "frag_title";
    /**
     * Argument key for the endpoint URL. The query string is appended to this URL for both the
     * network request and the cache lookup.
     */
    private static final String URL_KEY = "frag_url";
    private ArticleListAdapter adapter;
    BDDRefreshLayout refreshLayout;
    ObservableListView listView;
    private String title;
    private String url;
    private boolean viewCreated;
    /**
     * Guards loadPage. While it is true, loadPage, onLoadMore and the visibility reload send
     * nothing.
     */
    boolean loading;
    private int page = 0;
    private int pageSize = 10;
    private long lastModified = 0;

    /**
     * Title and URL travel in the arguments Bundle, so onCreate can read them back.
     * BBSPagerAdapter creates each of its pages this way.
     */
    public static BBSDynamicFragment newInstance(String title, String url) {

        BBSDynamicFragment fragment = new BBSDynamicFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_KEY);
            url = getArguments().getString(URL_KEY);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (refreshLayout == null) {
            refreshLayout = (BDDRefreshLayout) inflater.inflate(
                    R.layout.bbs_fragment_list, container, false);
            listView = (ObservableListView) refreshLayout
                    .findViewById(android.R.id.list);
            adapter = new ArticleListAdapter(getActivity());
            listView.setAdapter(adapter);
            refreshLayout.setChildView(listView);
            refreshLayout.setDistanceToTriggerSync(50);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadListener(this);
            refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
            refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
            // The title that BBSPagerAdapter gives its second page switches the adapter into
            // hide-premium mode.
            if ("精华".equals(title)) {
                adapter.setHidePremium(true);
            }
            // The cached page is added before the count check below. An off-screen page that found
            // a cache therefore skips the network load here, and it reloads later on becoming
            // visible if the data is stale.
            loadCachedArticles();
            viewCreated = true;
            // 可见或列表为空时才load
            if (getUserVisibleHint() || adapter.getCount() == 0) {
                refreshLayout.setRefreshing(true);
                loadPage(0);
            }
        }
        return refreshLayout;
    }

    /**
     * 读取缓存数据
     */
    private void loadCachedArticles() {
        // Builds the same query that loadPage sends for page 0 (cp 0, psize 20, hotSize 3). The
        // cache is looked up by the full URL, so any change to loadPage's parameters must be
        // mirrored here or the lookup misses.
        HashMap<String, String> params = new HashMap<>();
        params.put("cp", String.valueOf(0));
        params.put("psize", String.valueOf(20));
        params.put("hotSize", "3");
        OperateArticleResponse response = VolleyHelper.getCachedResponse(url + "?" + ApiConfig.buildQueryString(params), OperateArticleResponse.class);
        // Null means nothing was cached, and the list stays empty until the network answers. A
        // cached reply goes through handleResponse with page still 0, so it replaces the list
        // contents.
        if (response != null)
            handleResponse(response);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            // 5 * 60 * 1000 is 300000 ms. Data last updated more than five minutes ago is reloaded
            // from page 0.
            if (!loading && lastModified < System.currentTimeMillis() - 5 * 60 * 1000) {
                refreshLayout.setRefreshing(true);
                page = 0;
                loadPage(0);
            }
        }
    }

    private void loadPage(int page) {

        if (!loading) {
            loading = true;
            HashMap<String, String> params = new HashMap<>();
            // cp is taken from the page field, so callers set the field first, as onRefresh,
            // onLoadMore and setUserVisibleHint do.
            params.put("cp", String.valueOf(this.page));
            params.put("psize", String.valueOf(20));
            params.put("hotSize", "3");
            ApiStringRequest getRequest = new ApiStringRequest(url + "?" + ApiConfig.buildQueryString(params),
                    new DynamicListCallback(this, OperateArticleResponse.class));
            // Only requests for page indices 0 and 1 are cached. The page-0 entry is the one
            // loadCachedArticles reads back.
            if (page < 2) {
                getRequest.setShouldCache(true);
            }
            VolleyHelper.post(getRequest);
        }
    }

    void handleResponse(OperateArticleResponse response) {
        // A reply whose code is not 200 leaves the list and lastModified unchanged.
        if (response.code == 200) {
            // Page 0 means a refresh, so the old rows are cleared before the new ones are
            // appended.
            if (page == 0) {
                adapter.clearArticles();
            }
            if (response.articles != null) {
                adapter.addArticleList(response.articles);
            }
            // Recording this time restarts the five-minute window checked in setUserVisibleHint.
            lastModified = response.lastModified;
        }
    }

    @Override
    public String getLabel() {
        return TAG + ":" + title;
    }


    @Override
    public void onRefresh() {
        page = 0;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        if (loading) {
            return;
        }
        // The page is advanced before the request so that cp carries the next index.
        page++;
        loadPage(page);
    }

}
