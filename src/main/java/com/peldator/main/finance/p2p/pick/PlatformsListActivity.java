/*
 * Lets the user pick a lending platform from a sectioned, lettered list with a side letter bar. A
 * header above the list holds a search bar, the previously chosen platforms and a hot-platform
 * grid, and a separate overlay list shows search results. Every onStart sends message 0 to the
 * handler, which starts LoadPlatformsTask. The task reads the cached response off the main thread,
 * fills the adapter and the hot list, then sends message 1 to finish the UI. It either falls back
 * to a network request through loadPlatforms or follows up with one. Picking a platform from any
 * list stores it in selectedPlatform and opens ProjectListActivity for a result.
 */
package com.peldator.main.finance.p2p.pick;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Cache;
import com.peldator.R;
import com.peldator.activity.PlatformBaseActivity;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.op.InvestPlatfromOp;
import com.peldator.http.pojo.platform.GridViewAdapter;
import com.peldator.http.pojo.platform.QueryPlatFormsResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.DybApplication;
import com.peldator.util.NetworkUtils;
import com.peldator.views.NoScrollGridView;
import com.peldator.views.PinnedHeaderSwipeListView;
import com.peldator.views.RefreshLayout;
import com.peldator.views.SearchControl;
import com.peldator.views.SearchListView;
import com.peldator.views.SearchView;
import com.peldator.views.SlideBar;
import com.peldator.views.TitleView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlatformsListActivity extends PlatformBaseActivity implements SearchView.SearchListener {
    private static final String TAG = "CompanyListActivity";

    public static final int MODE_ALL = 0;

    public static final int MODE_HOT = 1;

    public static final int MODE_CHOSEN = 2;

    public static final int MODE_SEARCH = 3;

    public static final int MODE_CUSTOM = 4;

    private Context context;

    /**
     * Package-visible so that MessageHandlerCallback can start and stop the refresh spinner around
     * a load.
     */
    RefreshLayout refreshLayout;

    PinnedHeaderSwipeListView platformList;

    /**
     * The main sectioned adapter. LoadPlatformsTask fills it through notifyData, and search
     * filters over its getAllPlatforms() result.
     */
    PlatformListAdapter adapter;

    /**
     * Recreated and bound to searchList on every change of the search text.
     */
    PlatformListAdapter2 searchAdapter;

    private TextView popTextView;

    private SlideBar slideBar;

    private LinearLayout headView;

    private View chooseLayout;

    private View hotLayout;

    private NoScrollGridView chosenGrid;

    private NoScrollGridView hotGrid;

    private Dialog loadingDialog;

    /**
     * The last tapped platform. ChildClickListener and PlatformItemClickListener write it just
     * before starting ProjectListActivity with it.
     */
    InVestPlatfrom selectedPlatform;

    private View listContainer;

    private TextView noResultView;

    private TitleView titleView;

    private SearchView searchView;

    private SearchListView searchList;

    private SearchControl searchControl;

    /**
     * Rebuilt on each usable cache load from the platforms whose nameCn passes
     * KnownPlatforms.isKnownPlatform. Each platform added here is also flagged as hot.
     */
    List<InVestPlatfrom> hotPlatforms = new ArrayList<InVestPlatfrom>();

    private boolean pendingLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because every findViewById call there reads
        // from it.
        setContentView(R.layout.activity_platforms_list);
        context = this;
        initViews();
    }

    private void initViews() {
        noResultView = (TextView) findViewById(R.id.no_result_tv);
        searchView = new SearchView(this);
        listContainer = findViewById(R.id.platform_list_container);
        platformList = (PinnedHeaderSwipeListView) findViewById(R.id.platform_list);
        platformList.setSwipeMode(0);
        headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.platform_list_headview, null);
        chooseLayout = headView.findViewById(R.id.choose_platform_layout);
        hotLayout = headView.findViewById(R.id.hot_platform_layout);
        chosenGrid = (NoScrollGridView) headView.findViewById(R.id.had_choose_platformList);
        hotGrid = (NoScrollGridView) headView.findViewById(R.id.hot_platformList);
        LinearLayout searchEdit = (LinearLayout) headView.findViewById(R.id.search_layout);
        // 添加搜索栏
        searchEdit.addView(searchView);
        adapter = new PlatformListAdapter(this);
        // ChildClickListener gets section and child positions from the list and maps them to a
        // platform through adapter.getChild.
        platformList.setOnItemClickListener(new ChildClickListener());
        titleView = (TitleView) findViewById(R.id.company_list_title);
        titleView.setTitle(getResources().getString(R.string.platform_list_choose_title));
        titleView.setRightButtonText(getResources().getString(R.string.platform_list_choose_custom_platform));
        titleView.setRightButtonOnClickListener(new CustomPlatformClickListener(this));
        noResultView.setOnClickListener(new NoResultClickListener(this));
        titleView.setLeftButtonText(" ");
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new BackClickListener(this));
        titleView.setStyle(1);
        // Tapping the title bar itself scrolls the main list back to the top.
        titleView.setOnClickListener(new ScrollToTopClickListener(this));
        searchList = (SearchListView) findViewById(R.id.company_search_list);
        searchControl = searchView.getSearchControl();
        searchControl.setSearchBarType(1);
        // The search control is given the title bar, the container it moves and the result list it
        // shows, all before the user can open a search.
        searchControl.setTitleView(titleView);
        searchControl.setMovingContainer(listContainer);
        searchControl.setSearchList(searchList);
        searchView.setScrollLockImp(platformList);
        searchView.setSearchLinstener(this);
        searchView.setSearchHint(getResources().getString(R.string.list_search_platform_header_hint));
        searchControl.setSwitchWithAnimate(true);
        popTextView = (TextView) findViewById(R.id.popTextView);
        slideBar = (SlideBar) findViewById(R.id.slideBar);
        slideBar.setTextView(popTextView);
        slideBar.setOnTouchingLetterChangedListener(new SlideBarListener(this));
        // The header is added before setAdapter, because ListView on older Android versions
        // rejects addHeaderView once an adapter is set.
        platformList.addHeaderView(headView);
        platformList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        refreshLayout = (RefreshLayout) findViewById(R.id.platform_swipe_container);
        refreshLayout.setChildView(platformList);
        refreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red,
                R.color.google_yellow);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // Previously chosen platforms are read from the local database, synchronously on the main
        // thread. When there are none, the whole chosen section is removed from the header instead
        // of being hidden.
        List<InVestPlatfrom> chosenPlatforms = InvestPlatfromOp.loadChoosePlatfromist();
        if (chosenPlatforms != null && chosenPlatforms.size() > 0) {
            chooseLayout.setVisibility(View.VISIBLE);
            chosenGrid.setAdapter(new GridViewAdapter(chosenPlatforms));
            chosenGrid.setOnItemClickListener(new PlatformItemClickListener(this));
        } else {
            headView.removeView(chooseLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // This runs on every start, including a return from ProjectListActivity, so the list
        // reloads each time the screen comes back into view.
        super.onStart();
        // load platforms.
        handler.sendEmptyMessage(0);
    }

    public void loadingDataFailed(String describe) {
    }

    // 在主线程中执行的方法调用，不能执行耗时操作
    Handler handler = new Handler(new MessageHandlerCallback(this));

    /**
     * Runs on the main thread through message 1 after a usable cache load. The hot grid is shown
     * only when at least one known platform was found; otherwise hotLayout keeps the visibility
     * the header layout gave it. The letter bar is made visible on every call.
     */
    final void onDataLoaded() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (hotPlatforms != null && hotPlatforms.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
            hotGrid.setAdapter(new GridViewAdapter(hotPlatforms));
            hotGrid.setOnItemClickListener(new PlatformItemClickListener(this));
        }
        slideBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called on each change of the search text, and binds a fresh PlatformListAdapter2 each time.
     * For an empty entry no search result is passed to the adapter. Otherwise results come from
     * filterPlatforms over the main adapter's platforms. For example, typing "ab" checks names,
     * sort keys and sort tokens for "ab".
     */
    @Override
    public void onSearchTextChanged(String entry) {
        searchList.setVisibility(View.VISIBLE);
        searchAdapter = new PlatformListAdapter2(this, noResultView);
        searchList.setAdapter(searchAdapter);
        if (!entry.equals("")) {
            searchAdapter.setSearchResult(filterPlatforms(entry, adapter.getAllPlatforms()));
        }
        searchList.setOnItemClickListener(new PlatformItemClickListener(this));
    }

    /**
     * Disables the search view and returns true, so a search is always allowed to start.
     */
    @Override
    public boolean canSearch() {
        searchView.setEnabled(false);
        return true;
    }

    @Override
    public void onSearchExit() {
    }

    @Override
    public void onSearchEnter() {
        // 隐藏无结果提示
        noResultView.setVisibility(View.GONE);
    }

    /**
     * load platfroms.
     * 
     * @param try_cache
     *            post the request with the one-day cache instead of the token request.
     */
    final void loadPlatforms(boolean try_cache) {
        // This URL matches LoadPlatformsTask.url, and the task looks up its cache entry by that
        // URL.
        ApiStringRequest request = new ApiStringRequest(
                "https://api.p2p-ledger.example/rest/data/platforms?cp=0&psize=3600", new PlatformsCallback(this,
                        QueryPlatFormsResponse.class));
        if (try_cache) {
            VolleyHelper.postOneDayCache(request);
        } else {
            // The server request keeps shouldCache on, so Volley can store the response for later
            // cache reads.
            request.setShouldCache(true);
            VolleyHelper.postWithToken(request);
        }
    }

    /**
     * Handles taps on the main sectioned list. Plain row taps reach onRowItemClick, which does
     * nothing.
     */
    private class ChildClickListener extends PinnedHeaderSwipeListView.SectionItemClickListener {

        @Override
        public void onSectionItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition,
                long id) {
            // getChild can return null, and in that case the tap is ignored.
            selectedPlatform = (InVestPlatfrom) adapter.getChild(groupPosition, childPosition);
            if (selectedPlatform != null) {
                Intent intent = new Intent(PlatformsListActivity.this, ProjectListActivity.class);
                intent.putExtra("Platform", selectedPlatform);
                startActivityForResult(intent, 1);
            }

        }

        @Override
        public void onRowItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    /**
     * Reads the cached platform list on a background thread and applies it on the main thread. It
     * must be started from the main thread, as message 0 does.
     */
    class LoadPlatformsTask extends AsyncTask<Void, Void, QueryPlatFormsResponse> {

        /**
         * This is the cache lookup key, so it has to match the URL that loadPlatforms requests.
         */
        private String url = "https://api.p2p-ledger.example/rest/data/platforms?cp=0&psize=3600";

        @Override
        protected QueryPlatFormsResponse doInBackground(Void... params) {
            return loadFromCache(params);
        }

        @Override
        protected void onPostExecute(QueryPlatFormsResponse response) {
            handleResponse(response);
        }

        protected void handleResponse(QueryPlatFormsResponse response) {
            // No cache entry, undecodable bytes, or a cached non-200 code all mean nothing usable
            // is cached. In each case a server load starts and the list is left untouched.
            if (response == null || response.code != 200) {
                // load from server.
                PlatformsListActivity.this.loadPlatforms(false);
                return;
            }

            if (response.platforms != null) {
                // The adapter is filled before the hot list is rebuilt, so both come from the same
                // response.
                adapter.notifyData(response.platforms);
                // Cleared first because onStart reloads on every start; without this, the hot grid
                // would collect duplicates.
                hotPlatforms.clear();
                for (InVestPlatfrom _platfrom : response.platforms) {
                    // nameCn must be non-null here, because isKnownPlatform trims it.
                    if (KnownPlatforms.isKnownPlatform(_platfrom.nameCn)) {
                        _platfrom.setBe_hot(true);
                        hotPlatforms.add(_platfrom);
                    }
                }
            }

            // call onDataLoaded.
            PlatformsListActivity.this.handler.sendEmptyMessage(1);

            // check whether refresh from server. 1. fresh is timeup and network
            // is good, 2. content is stored over five days.
            if ((response.lastModified < (System.currentTimeMillis() - 86400000L)
                    && NetworkUtils.isNetworkConnected(DybApplication.getInstance()))
                    || response.lastModified < (System.currentTimeMillis() - 432000000L)) {
                // 86400000 ms is one day and 432000000 ms is five days. For example, an entry
                // stored 2 days ago reloads only when a network is connected, while one stored 6
                // days ago reloads in any case.
                PlatformsListActivity.this.loadPlatforms(false);
            }
        }

        /**
         * Returns null when url has no cache entry or its bytes can't be decoded. Otherwise the
         * parsed response carries the entry's lastModified time, which handleResponse uses to
         * decide whether the data is stale.
         */
        protected QueryPlatFormsResponse loadFromCache(Void... params) {
            QueryPlatFormsResponse response = null;
            Cache.Entry entry = VolleyHelper.getCacheEntry(url);
            if (entry != null) {
                String json = null;
                try {
                    // Every Java platform must support UTF-8, so the catch below should not leave
                    // json null in practice.
                    json = new String(entry.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                if (json != null) {
                    response = new QueryPlatFormsResponse(json);
                    response.lastModified = entry.lastModified;
                }
            }
            return response;
        }
    }

    /**
     * Returns, in list order, each platform whose Chinese name, space-stripped sort key, or either
     * sort-token part contains entry, ignoring case under the Chinese locale. Platforms with a
     * null sort key are skipped. For any other platform nameCn must be non-null, and sortToken is
     * read whenever the earlier checks fail. For example, "AB" becomes "ab" and matches the sort
     * key "a b c", which is compared as "abc".
     */
    public List<InVestPlatfrom> filterPlatforms(String entry, List<InVestPlatfrom> platfromList) {
        List<InVestPlatfrom> filterResult = new ArrayList<InVestPlatfrom>();
        for (InVestPlatfrom company : platfromList) {
            if (company.getSortKey() == null)
                continue;
            if (company.nameCn.toLowerCase(Locale.CHINESE).contains(entry.toLowerCase(Locale.CHINESE))
                    || company.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "")
                            .contains(entry.toLowerCase(Locale.CHINESE))
                    || company.sortToken.second.toLowerCase(Locale.CHINESE)
                            .contains(entry.toLowerCase(Locale.CHINESE))
                    || company.sortToken.first.toLowerCase(Locale.CHINESE)
                            .contains(entry.toLowerCase(Locale.CHINESE))) {
                // This relies on the platform's equals, so a platform listed twice in platfromList
                // appears only once in the result.
                if (!filterResult.contains(company)) {
                    filterResult.add(company);
                }
            }
        }
        return filterResult;
    }
}
