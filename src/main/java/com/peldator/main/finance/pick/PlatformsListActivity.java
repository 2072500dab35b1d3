/*
 * Shows a pinned-header list of investment platforms to pick from. Above the list sits a header
 * with a search box, a grid of hot platforms and a grid of platforms chosen before. onStart posts
 * message 0 to a handler whose callback holds this activity. requestPlatforms sends a cached
 * network request whose listener also holds the activity, and showData fills the header grids and
 * attaches the list adapter. Typing filters the main adapter's platforms into a separate search
 * list, and tapping a platform opens ProjectListActivity with that platform, expecting a result.
 */
package com.peldator.main.finance.pick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.PlatformBaseActivity;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.op.InvestPlatfromOp;
import com.peldator.http.core.PlatformListRequest;
import com.peldator.http.core.RequestQueueHolder;
import com.peldator.http.pojo.platform.GridViewAdapter;
import com.peldator.http.pojo.platform.QueryPlatFormsResponse;
import com.peldator.views.NoScrollGridView;
import com.peldator.views.PinnedHeaderSwipeListView;
import com.peldator.views.SearchControl;
import com.peldator.views.SearchListView;
import com.peldator.views.SearchView;
import com.peldator.views.SlideBar;
import com.peldator.views.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlatformsListActivity extends PlatformBaseActivity
        implements SearchView.SearchListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_EMPTY = 4;
    private static final String TAG = "CompanyListActivity";


    Context context;
    boolean loaded;
    private View listContainer;
    PinnedHeaderSwipeListView platformList;


    private SearchControl searchControl;
    private SearchView searchView;
    private SearchListView searchList;
    private TitleView titleView;
    PlatformListAdapter adapter;
    PlatformSearchAdapter searchAdapter;

    private TextView popText;
    private SlideBar slideBar;
    private LinearLayout headView;
    private View hadChooseLayout;
    private View hotChooseLayout;
    private NoScrollGridView hadChooseGrid;
    private NoScrollGridView hotGrid;
    private View loadingView;
    /**
     * Set by PlatformItemClickListener just before it is sent to ProjectListActivity under the
     * "Platform" extra.
     */
    InVestPlatfrom selectedPlatform;
    private TextView noResultText;
    /**
     * Starts empty; showData shows the hot grid only once this holds at least one platform.
     */
    List<InVestPlatfrom> hotPlatforms = new ArrayList<InVestPlatfrom>();

    /**
     * Messages are handled by PlatformsHandlerCallback, which is given this activity; onStart is
     * one sender.
     */
    Handler handler = new Handler(new PlatformsHandlerCallback(this));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platforms_list);
        context = this;
        initViews();
    }

    private void initViews() {
        noResultText = (TextView) findViewById(R.id.no_result_tv);
        searchView = new SearchView(this);
        listContainer = findViewById(R.id.platform_list_container);
        platformList = (PinnedHeaderSwipeListView) findViewById(R.id.platform_list);
        platformList.setSwipeMode(0);
        // Inflated with no parent because it joins the list through addHeaderView at the end of
        // initViews, not through the layout.
        headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.platform_list_headview, null);
        hadChooseLayout = headView.findViewById(R.id.choose_platform_layout);
        hotChooseLayout = headView.findViewById(R.id.hot_platform_layout);
        hadChooseGrid = (NoScrollGridView) headView.findViewById(R.id.had_choose_platformList);
        hotGrid = (NoScrollGridView) headView.findViewById(R.id.hot_platformList);

        LinearLayout searchlayout = (LinearLayout) headView.findViewById(R.id.search_layout);
        // The search box lives inside the list header, so it scrolls with the platform list.
        searchlayout.addView(searchView);
        adapter = new PlatformListAdapter(PlatformsListActivity.this);
        platformList.setOnItemClickListener(new PlatformItemClickListener());

        loadingView = findViewById(R.id.loading_view);

        titleView = (TitleView) findViewById(R.id.company_list_title);

        titleView.setTitle(getResources().getString(R.string.platform_list_choose_title));
        titleView.setRightButtonText(getResources().getString(R.string.platform_list_choose_custom_platform));
        titleView.setRightButtonOnClickListener(new CustomPlatformClickListener(this));
        noResultText.setOnClickListener(new NoResultPlatformClickListener(this));
        titleView.setLeftButtonText(" ");
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new LeftButtonClickListener(this));
        titleView.setStyle(1);
        titleView.setOnClickListener(new TitleClickListener(this));

        searchList = (SearchListView) findViewById(R.id.company_search_list);
        // The search control is handed the title, the moving list container and the search list so
        // it can switch between the normal list and the search results.
        searchControl = searchView.getSearchControl();
        searchControl.setSearchBarType(1);
        searchControl.setTitleView(titleView);
        searchControl.setMovingContainer(listContainer);
        searchControl.setSearchList(searchList);
        searchView.setScrollLockImp(platformList);
        searchView.setSearchLinstener(this);
        searchView.setSearchHint(getResources().getString(R.string.list_search_platform_header_hint));
        searchControl.setSwitchWithAnimate(true);

        popText = (TextView) findViewById(R.id.popTextView);
        slideBar = (SlideBar) findViewById(R.id.slideBar);
        slideBar.setTextView(popText);
        slideBar.setOnTouchingLetterChangedListener(new SlideBarTouchListener(this));
        // The header is added here, before showData calls setAdapter, so it shows above the first
        // row.
        platformList.addHeaderView(headView);
    }



    public void reload() {

        // The list stays hidden while the request is in flight; showData makes it visible again.
        requestPlatforms();
        platformList.setVisibility(View.INVISIBLE);


    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from ProjectListActivity, so the callback gets a
        // chance to refresh each time.
        handler.sendEmptyMessage(0);
    }


    public void loadingDataFailed(String error_msg) {

    }
    final void showData() {

        // The null check keeps showData usable even if the loading view is missing from the
        // layout.
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        // Previously chosen platforms come from the local database, not from the network response.
        List<InVestPlatfrom> hadChoosePlatforms = InvestPlatfromOp.loadChoosePlatfromist(this);
        // With no hot platforms the hot layout is left as it is; only a non-empty list makes it
        // visible.
        if (hotPlatforms != null && hotPlatforms.size() > 0) {
            hotChooseLayout.setVisibility(View.VISIBLE);
            hotGrid.setAdapter(new GridViewAdapter(hotPlatforms));
        }
        if (hadChoosePlatforms != null && hadChoosePlatforms.size() > 0) {
            hadChooseLayout.setVisibility(View.VISIBLE);
            hadChooseGrid.setAdapter(new GridViewAdapter(hadChoosePlatforms));
        } else {
            // With no chosen platforms the layout is removed from the header rather than hidden,
            // so it takes no space.
            headView.removeView(hadChooseLayout);
        }
        // Setting the adapter comes after the header grids are prepared and before the list and
        // side index bar are made visible.
        platformList.setAdapter(adapter);
        slideBar.setVisibility(View.VISIBLE);
        platformList.setVisibility(View.VISIBLE);
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }




    @Override
    public void onSearchTextChanged(String text) {
        searchList.setVisibility(View.VISIBLE);
        // A new search adapter is created on each text change; it gets noResultText so it can show
        // or hide the no-result hint itself.
        searchAdapter = new PlatformSearchAdapter(PlatformsListActivity.this, noResultText);
        searchList.setAdapter(searchAdapter);
        // For empty text the fresh adapter is left without any result set.
        if (!text.equals("")) {
            // Matches are taken from the main adapter's current platform list, so search covers
            // only what is already loaded.
            List<InVestPlatfrom> result = filterPlatforms(text, adapter.getPlatformList());
            searchAdapter.setSearchResult(result);
        }
        searchList.setOnItemClickListener(new PlatformSearchItemClickListener(this));

    }
    @Override
    public boolean onSearchStart() {
        // Disables the search view once a search starts; returning true lets the search go ahead.
        searchView.setEnabled(false);
        return true;
    }
    @Override
    public void onSearchStop() {

    }
    @Override
    public void onSearchCancel() {
        noResultText.setVisibility(View.GONE);
    }
    final void requestPlatforms() {
        PlatformListRequest request = new PlatformListRequest("https://api.finance-app.example/rest/data/platforms?cp=0&psize=3600",
                new PlatformsResponseListener(this, QueryPlatFormsResponse.class));
        // Caching is enabled so a repeated request can be answered from the cache.
        request.setShouldCache(true);
        RequestQueueHolder.post2(request);
    }

    /**
     * Filters platforms whose Chinese name, sort key or sort tokens contain the
     * given text, ignoring case. Platforms without a sort key are skipped.
     */
    public List<InVestPlatfrom> filterPlatforms(String filterStr, List<InVestPlatfrom> ports) {
        // Result keeps the order of ports; an empty filter string would match every platform that
        // has a sort key, since every string contains "".
        List<InVestPlatfrom> filterPlatforms = new ArrayList<InVestPlatfrom>();

        for (InVestPlatfrom p : ports) {
            if (p.getSortKey() != null) {
                // Spaces are stripped from the sort key before matching, so filter "Ab" becomes
                // "ab" and matches sort key "A B C" as "abc"; nameCn and both sortToken spellings
                // must be non-null.
                if (p.nameCn.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE))
                        || p.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "").
                        contains(filterStr.toLowerCase(Locale.CHINESE))
                        || p.sortToken.simpleSpell.toLowerCase(Locale.CHINESE)
                        .contains(filterStr.toLowerCase(Locale.CHINESE))
                        || p.sortToken.wholeSpell.toLowerCase(Locale.CHINESE)
                        .contains(filterStr.toLowerCase(Locale.CHINESE))) {
                    // Skips a platform already added, judged by equals, so duplicates in ports
                    // appear once.
                    if (!filterPlatforms.contains(p)) {
                        filterPlatforms.add(p);
                    }
                }
            }
        }
        return filterPlatforms;
    }
    private class PlatformItemClickListener extends PinnedHeaderSwipeListView.ItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
            // Section and position are resolved through the adapter because the list is grouped
            // under pinned headers.
            selectedPlatform = (InVestPlatfrom) adapter.getPlatform(section, position);
            Intent intent = new Intent(PlatformsListActivity.this, ProjectListActivity.class);
            intent.putExtra("Platform", selectedPlatform);
            // Request code 1 identifies this pick when ProjectListActivity returns a result.
            startActivityForResult(intent, 1);

        }
        @Override
        public void onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }



}
