/*
 * Shows two tabbed, letter-sectioned project lists, P2P demand projects and baobao projects, plus
 * one search result list that covers both. onCreate builds the views, both adapters, a SearchView
 * header for each list and the SlideBar. onStart sends two cached list requests whose callbacks
 * receive this activity. Tab clicks switch the visible list and record the choice in p2pSelected,
 * which canSearch reads. Each search text change builds a fresh result adapter and fills it by
 * filtering both list adapters' data through searchAllProjects.
 */
package com.peldator.main.finance.pick;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.PlatformBaseActivity;
import com.peldator.http.request.PlatformListRequest;
import com.peldator.http.request.RequestQueueHolder;
import com.peldator.http.pojo.baobao.BaoBaoProject;
import com.peldator.http.pojo.baobao.P2PDemandProject;
import com.peldator.http.pojo.baobao.QueryBaoBaoProjectResponse;
import com.peldator.http.pojo.baobao.QueryP2PDemandProjectResponse;
import com.peldator.main.finance.p2p.pick.PlatformListAdapter2;
import com.peldator.views.PinnedHeaderSwipeListView;
import com.peldator.views.SearchControl;
import com.peldator.views.SearchListView;
import com.peldator.views.SearchView;
import com.peldator.views.SlideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DemandProjectListActivity extends PlatformBaseActivity implements View.OnClickListener, SearchView.SearchListener {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_demand_project_list);
    initViews();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every onStart, not once in onCreate, so both lists are requested again each time the
    // activity comes back to the foreground.
    loadData();
  }

  private void loadData() {
    // Each request asks for page 0 with a page size of 1000, so entries past the first 1000 are
    // not fetched.
    final PlatformListRequest req2 =
        new PlatformListRequest("https://api.lendingapp.example/rest/data/p2pCurrent?cp=0&psize=1000", new P2PProjectsHandlerCallback(this, QueryP2PDemandProjectResponse.class));
    req2.setShouldCache(true);
    RequestQueueHolder.post2(req2);
    final PlatformListRequest req = new PlatformListRequest("https://api.lendingapp.example/rest/data/baobaos?cp=0&psize=1000", new BaoBaoProjectsHandlerCallback(this,
        QueryBaoBaoProjectResponse.class));
    req.setShouldCache(true);
    RequestQueueHolder.post2(req);
  }

  private void initViews() {
    findViewById(R.id.demand_finance_project_list_back).setOnClickListener(this);

    p2pTitle = (TextView) findViewById(R.id.p2p_demand_project_title);
    p2pTitle.setOnClickListener(this);

    baobaoTitle = (TextView) findViewById(R.id.baobao_project_title);
    baobaoTitle.setOnClickListener(this);

    titleView = findViewById(R.id.demand_finance_project_list_title);

    noResultTextView = (TextView) findViewById(R.id.no_result_tv);
    containerView = findViewById(R.id.project_list_container);

    p2pList = (PinnedHeaderSwipeListView) findViewById(R.id.p2p_demand_project_list);
    baobaoList = (PinnedHeaderSwipeListView) findViewById(R.id.baobao_project_list);
    baobaoList.setSwipeMode(0);
    p2pList.setSwipeMode(0);

    // 宝宝项目列表的 Item Click Listener
    baobaoList.setOnItemClickListener(new BaoBaoProjectClickListener(this));
    // P2P活期项目列表的 Item Click Listener
    p2pList.setOnItemClickListener(new P2PProjectClickListener(this));
    loadingView = findViewById(R.id.loading_view);

    companySearchList = (SearchListView) findViewById(R.id.company_search_list);

    // 创建P2P项目 搜索视图
    p2pSearchView = new SearchView(DemandProjectListActivity.this);
    // Both search views share the same title view, moving container and companySearchList, so a
    // search started from either tab shows its results in one list.
    SearchControl searchControl = p2pSearchView.getSearchControl();
    searchControl.setSearchBarType(1);
    searchControl.setTitleView(titleView);
    searchControl.setMovingContainer(containerView);
    searchControl.setSearchList(companySearchList);
    searchControl.setSwitchWithAnimate(true);

    // Each search view gets its own list as scroll-lock target and this activity as listener, so
    // both tabs route search events into the same callbacks below.
    p2pSearchView.setScrollLockImp(p2pList);
    p2pSearchView.setSearchLinstener(DemandProjectListActivity.this);
    // 设置搜索框 Hint
    p2pSearchView.setSearchHint(getResources().getString(R.string.list_search_p2p_project_header_hint));
    // 添加搜索框到list
    p2pList.addHeaderView(p2pSearchView);

    // 创建宝宝项目 搜索视图
    baobaoSearchView = new SearchView(DemandProjectListActivity.this);
    searchControl = baobaoSearchView.getSearchControl();
    searchControl.setSearchBarType(1);
    searchControl.setTitleView(titleView);
    searchControl.setMovingContainer(containerView);
    searchControl.setSearchList(companySearchList);
    searchControl.setSwitchWithAnimate(true);

    baobaoSearchView.setScrollLockImp(baobaoList);
    baobaoSearchView.setSearchLinstener(DemandProjectListActivity.this);
    // 设置搜索框 Hint
    baobaoSearchView.setSearchHint(getResources().getString(R.string.list_search_baobao_project_header_hint));
    // 添加搜索框到list
    baobaoList.addHeaderView(baobaoSearchView);

    // 快速索引条
    final TextView popTextView = (TextView) findViewById(R.id.popTextView);
    slideBar = (SlideBar) findViewById(R.id.project_slideBar);
    slideBar.setTextView(popTextView);
    // Touches on the index bar are handled by SlideBarTouchListener, which is given this activity.
    slideBar.setOnTouchingLetterChangedListener(new SlideBarTouchListener(this));
    slideBar.setVisibility(View.VISIBLE);

    // Both adapters start empty and stay empty until data is pushed into them.
    baobaoAdapter = new BaoBaoProjectListAdapter(this);
    baobaoList.setAdapter(baobaoAdapter);

    p2pAdapter = new P2PDemandProjectListAdapter(this);
    p2pList.setAdapter(p2pAdapter);
  }

  @Override
  public void onClick(final View v) {
    // Each tab branch swaps the pressed and normal drawables and the highlight and white text
    // colors between the two titles, shows one list, hides the other and sets p2pSelected, so
    // these must be kept in step when a tab is changed.
    switch (v.getId()) {

      case R.id.demand_finance_project_list_back:
        this.onBackPressed();
        break;
      case R.id.p2p_demand_project_title:
        p2pTitle.setBackgroundResource(R.drawable.tab_left_press);
        p2pTitle.setTextColor(getResources().getColor(R.color.demand_finance_color_red));
        baobaoTitle.setTextColor(Color.WHITE);
        baobaoTitle.setBackgroundResource(R.drawable.tab_right_nor);
        p2pList.setVisibility(View.VISIBLE);
        baobaoList.setVisibility(View.GONE);
        p2pSelected = true;
        break;
      case R.id.baobao_project_title:
        baobaoTitle.setBackgroundResource(R.drawable.tab_right_press);
        p2pTitle.setBackgroundResource(R.drawable.tab_left_nor);
        baobaoTitle.setTextColor(getResources().getColor(R.color.demand_finance_color_red));
        p2pTitle.setTextColor(Color.WHITE);
        baobaoList.setVisibility(View.VISIBLE);
        p2pList.setVisibility(View.GONE);
        p2pSelected = false;
        break;
      default:
        break;
    }
  }

  @Override
  public void onSearchExit() {

  }

  @Override
  public void onSearchEnter() {
    // Hides the no-result text left from an earlier search as soon as a new search starts.
    noResultTextView.setVisibility(View.GONE);
  }

  @Override
  public void onSearchTextChanged(final String text) {
    // A new PlatformListAdapter2 replaces the old one on every text change, so results never pile
    // up; for empty text the fresh adapter is set without a search result. The item click listener
    // is also attached again on each call.
    companySearchList.setVisibility(View.VISIBLE);
    searchAdapter = new PlatformListAdapter2(this, noResultTextView);

    companySearchList.setAdapter(searchAdapter);
    if (!text.equals("")) {
      final List p2pAndBaobao =
          searchAllProjects(text, baobaoAdapter.getData(), p2pAdapter.getProjectList());
      searchAdapter.setSearchResult(p2pAndBaobao);
    }
    companySearchList.setOnItemClickListener(new PlatformSearchItemClickListener(this));
  }

  @Override
  public boolean canSearch() {
    // Disables the search view of the tab marked as current in p2pSelected, and always allows the
    // search by returning true.
    if (p2pSelected) {
      p2pSearchView.setEnabled(false);
    } else {
      baobaoSearchView.setEnabled(false);
    }
    return true;
  }

  final void onSearchClosed(final String text) {

  }

  // 在宝宝项目+P2P活期项目列表中搜索
  public List searchAllProjects(final String text, final List<BaoBaoProject> baobaoList, final List<P2PDemandProject> invests) {
    // Filters case-insensitively with Locale.CHINESE: a project matches when the text is a
    // substring of its name, of its sortKey with spaces removed, or of either part of its
    // sortToken; a project with a null sortKey is always skipped. Baobao projects are checked
    // first, then P2P ones, and an item already in the result by equals is not added twice.
    // Example: text "Ab" becomes "ab", and sortKey "A Bao" becomes "abao", which contains it, so
    // the project is kept. The contains check scans the result list, so cost grows with the square
    // of the matches.
    final List searchList = new ArrayList();
    for (final BaoBaoProject project : baobaoList) {
      if ((project.getSortKey() == null)
          || !((project.getName().toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE)))
              || (project.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(text.toLowerCase(Locale.CHINESE)))
              || (project.sortToken.second.toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))) || (project.sortToken.first
              .toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))))) {
        continue;
      }
      if (!searchList.contains(project)) {
        searchList.add(project);
      }
    }
    for (final P2PDemandProject project : invests) {
      if ((project.getSortKey() == null)
          || !((project.getName().toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE)))
              || (project.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(text.toLowerCase(Locale.CHINESE)))
              || (project.sortToken.second.toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))) || (project.sortToken.first
              .toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))))) {
        continue;
      }
      if (!searchList.contains(project)) {
        searchList.add(project);
      }
    }
    return searchList;
  }

  /**
   * Same matching rule as searchAllProjects, limited to one list of P2P projects and returning a
   * typed list.
   */
  public List<P2PDemandProject> searchP2PProjects(final String text, final List<P2PDemandProject> invests) {
    final List<P2PDemandProject> searchList = new ArrayList<P2PDemandProject>();
    for (final P2PDemandProject project : invests) {
      if ((project.getSortKey() == null)
          || !((project.getName().toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE)))
              || (project.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(text.toLowerCase(Locale.CHINESE)))
              || (project.sortToken.second.toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))) || (project.sortToken.first
              .toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))))) {
        continue;
      }
      if (!searchList.contains(project)) {
        searchList.add(project);
      }
    }
    return searchList;
  }


  private TextView p2pTitle;
  private TextView baobaoTitle;
  /**
   * p2pList, baobaoList, the three adapters, loadingView and p2pSelected are package-private, so
   * classes in this package can reach them.
   */
  PinnedHeaderSwipeListView p2pList;
  PinnedHeaderSwipeListView baobaoList;
  private SearchListView companySearchList;
  private SearchView p2pSearchView;
  private SearchView baobaoSearchView;
  PlatformListAdapter2 searchAdapter;
  BaoBaoProjectListAdapter baobaoAdapter;
  P2PDemandProjectListAdapter p2pAdapter;
  private SlideBar slideBar;
  private View titleView;
  private View containerView;
  View loadingView;
  /**
   * Starts true, so the P2P tab counts as current until a title is clicked.
   */
  boolean p2pSelected = true;
  private TextView noResultTextView;
}
