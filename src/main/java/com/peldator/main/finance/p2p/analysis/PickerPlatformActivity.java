/*
 * Lets the user pick a platform from a list, with search. initViews sets up the title bar with a
 * back button and a "重置" reset button and puts a SearchView in the list header. It also links that
 * view's SearchControl to the title, the moving container and a separate result list, and starts
 * an rx Observable that loads the platforms. Each change to the search text builds a fresh result
 * adapter filled by searchPlatforms, which filters the platforms currently held in adapter.
 */
package com.peldator.main.finance.p2p.analysis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.activity.PlatformBaseActivity;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.util.StringUtil;
import com.peldator.views.SearchControl;
import com.peldator.views.SearchListView;
import com.peldator.views.SearchView;
import com.peldator.views.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;

public class PickerPlatformActivity extends PlatformBaseActivity implements SearchView.SearchListener{

    String bookId;

    PickerPlatformAdpater adapter;
    PickerPlatformAdpater searchAdapter;

    private SearchView searchView;

    private SearchControl searchControl;

    private View noResultView;

    private SearchListView searchList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra("BookId");
        setContentView(R.layout.activity_picker_platform);
        initViews();
    }

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.picker_plat_title);
        titleView.setStyle(1);
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new FinishClickListener(PickerPlatformActivity.this));
        titleView.setRightButtonText("重置");
        titleView.setRightButtonOnClickListener(new ClearPlatformClickListener(PickerPlatformActivity.this));
        titleView.setTitle("选择平台");

        noResultView = findViewById(R.id.no_result_tv);

        ListView listView = (ListView) findViewById(R.id.picker_plat_list);

        searchView = new SearchView(this);
        LinearLayout headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.search_platform_layout, null);
        headView.addView(searchView);

        searchList = (SearchListView) findViewById(R.id.company_search_list);
        searchControl = searchView.getSearchControl();
        searchControl.setSearchBarType(1);
        searchControl.setTitleView(titleView);
        searchControl.setMovingContainer(findViewById(R.id.platform_list_container));
        searchControl.setSearchList(searchList);
        searchView.setSearchLinstener(this);
        searchView.setSearchHint(getResources().getString(R.string.list_search_platform_header_hint));
        searchControl.setSwitchWithAnimate(true); //设置切换时需要动画

        adapter = new PickerPlatformAdpater(this);
        listView.setAdapter(adapter);
        // The search bar is a list header, so the item click listener's positions count the header
        // as position 0.
        listView.addHeaderView(headView);
        listView.setOnItemClickListener(new PlatformItemClickListener(PickerPlatformActivity.this));
        // Subscribing here starts the platform load as soon as the views exist.
        Observable.create(new PlatformListLoader(PickerPlatformActivity.this)).subscribe(new PlatformListObserver(PickerPlatformActivity.this));
        // 搜索列表相关初始化
        searchList.setOnItemClickListener(new ProjectOpenItemClickListener(PickerPlatformActivity.this));
    }

    @Override
    public void onSearchTextChanged(String searchText) {
        // A new adapter on each text change means earlier results never remain. Empty text shows
        // an empty list with the no-result hint hidden, while a query with no matches shows the
        // hint.
        searchAdapter = new PickerPlatformAdpater(this);
        searchList.setAdapter(searchAdapter);
        if (StringUtil.isEmpty2(searchText)) { // 未输入搜索内容
            noResultView.setVisibility(View.GONE);
            searchAdapter.setPlatfromList(new ArrayList<InVestPlatfrom>());
        } else {
            searchAdapter.setPlatfromList(searchPlatforms(searchText));
            if (searchAdapter.getCount() == 0) {
                noResultView.setVisibility(View.VISIBLE);
            } else {
                noResultView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean canSearch() {
        return false;
    }

    @Override
    public void onSearchExit() {

    }

    @Override
    public void onSearchEnter() {
        // Entering search mode hides the no-result hint until some text yields no matches.
        noResultView.setVisibility(View.GONE);
    }

    public List<InVestPlatfrom> searchPlatforms(String search) {
        List<InVestPlatfrom> platforms = new ArrayList<InVestPlatfrom>();
        for (InVestPlatfrom platform : adapter.platforms) {
            // A platform matches when it has a sortKey and the lowercased query appears in its
            // lowercased Chinese name, in its sortKey with spaces removed, or in either sortToken
            // part. For example, the query "AB" becomes "ab" and matches the sortKey "a b c"
            // through "abc". Platforms without a sortKey are never returned, and the contains
            // check, which uses equals, keeps a platform from being added twice.
            if ((platform.getSortKey() != null) && (/* 搜索匹配中文 */platform.nameCn.toLowerCase(Locale.CHINESE).contains(search.toLowerCase(Locale.CHINESE))
                    || /* 搜索匹配拼音 */platform.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(search.toLowerCase(Locale.CHINESE))
                    || platform.sortToken.first.toLowerCase(Locale.CHINESE).contains(search.toLowerCase(Locale.CHINESE))
                    || platform.sortToken.second.toLowerCase(Locale.CHINESE).contains(search.toLowerCase(Locale.CHINESE)))
                    && !platforms.contains(platform)) { // 获取符合条件的平台
                platforms.add(platform);
            }
        }
        // Matches keep adapter's order.
        return platforms;
    }
}
