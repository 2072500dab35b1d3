/*
 * Shows a pull-to-refresh list of forum articles, fetched page by page from the articles2
 * endpoint. The arguments choose the query: a title becomes a URL-encoded key, or the hot category
 * when it matches the hot-page string; otherwise a url is sent. On the first view build, loadSync
 * fills the adapter from the cached page-zero response. refreshIfStale then requests page zero
 * again when the fragment is visible or empty and the data is more than three minutes old.
 * Refresh, load-more and scroll listeners receive this fragment, and handleResponse merges results
 * into ArticleListAdapter2.
 */
package com.peldator.main.dyb;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.http.pojo.bbs.GetArticlesParams;
import com.peldator.http.pojo.bbs.OperateArticleResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.MainTabActivity;
import com.peldator.main.base.BaseListFragment;
import com.peldator.views.RefreshLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DybListFragment extends BaseListFragment {
  private static final String TAG = "DybListFragment";
  private static final String ARG_TITLE = "frag_title";
  private static final String ARG_URL = "frag_url";
  private static final int REFRESH_INTERVAL_MS = 90000;
  public static final String SORT_PUBLISH = "publish";
  public static final String SORT_UPDATE = "update";

  private ArticleListAdapter2 adapter;
  private ObservableListView listView;

  RefreshLayout refreshLayout;
  /**
   * Set by loadPage before a request is sent; while it is true, loadPage and refreshIfStale do
   * nothing.
   */
  boolean loading;

  /**
   * Zero-based page index; at zero, handleResponse replaces the list instead of appending to it.
   */
  int page = 0;
  private int pageSize = 10;
  private String title;
  private String url;
  private boolean usesUrl;
  private boolean visibleToUser;
  private boolean viewCreated;
  private boolean shareEnabled = true;
  private String sortType = SORT_UPDATE;
  /**
   * Holds the last response's lastModified; the initial zero makes the first staleness check
   * always reload.
   */
  private long lastRefreshTime = 0;

  public void setShareEnable(boolean enable) {
    shareEnabled = enable;
  }

  public static DybListFragment newInstance(String title, String url) {
    DybListFragment fragment = new DybListFragment();
    Bundle args = new Bundle();
    args.putString(ARG_TITLE, title);
    args.putString(ARG_URL, url);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      if (getArguments() != null) {
        title = getArguments().getString(ARG_TITLE);
        url = getArguments().getString(ARG_URL);
      }

      // A title takes precedence over a url. It is URL-encoded once here, which is why isHotPage
      // compares encoded strings. A url-only list turns sharing off.
      if (title != null && !title.isEmpty()) {
        title = URLEncoder.encode(title, "UTF-8");
        usesUrl = false;
      } else if (url != null && !url.isEmpty()) {
        usesUrl = true;
        shareEnabled = false;
      }
    } catch (UnsupportedEncodingException unsupportedencodingexception) {
      unsupportedencodingexception.printStackTrace();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is built only once per instance and the same layout is returned afterwards, so the
    // cache load and first refresh run once.
    if (refreshLayout == null) {
      refreshLayout = (RefreshLayout)inflater.inflate(R.layout.dyb_frament_list, container, false);
      listView = (ObservableListView)refreshLayout.findViewById(android.R.id.list);
      listView.setTouchInterceptionViewGroup((ViewGroup)getActivity().findViewById(R.id.frament_container));
      if (adapter == null) {
        adapter = new ArticleListAdapter2(getActivity());
        // Url-based lists have sharing off, so the adapter gets setIsNoButton(true).
        if (!shareEnabled) {
          adapter.setIsNoButton(true);
        }
      }
      listView.setAdapter(adapter);

      refreshLayout.setChildView(listView);
      refreshLayout.setOnRefreshListener(new DybRefreshListener(this));
      refreshLayout.setDistanceToTriggerSync(80);
      refreshLayout.setOnLoadListener(new DybLoadMoreListener(this));

      listView.setOnScrollListener(new DybScrollListener(this));

      refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
      refreshLayout.setProgressBackgroundColorSchemeColor(0xffffffff);
      viewCreated = true;

      // The cached first page appears immediately, before any network refresh.
      loadSync();

      if (getUserVisibleHint() || adapter.getCount() == 0) {
        refreshIfStale();
      }
    }
    return refreshLayout;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() instanceof MainTabActivity
        && ((MainTabActivity)getActivity()).tabHost.getCurrentTab() == 2) {
    }
    if (getUserVisibleHint()) {
      refreshIfStale();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    visibleToUser = isVisibleToUser;
    // Checking viewCreated matters because refreshLayout is still null before onCreateView.
    if (isVisibleToUser && viewCreated) {
      refreshIfStale();
    }
  }

  private void refreshIfStale() {
    // 180000 ms is three minutes. With lastRefreshTime at 0 the check always passes, so a fresh
    // fragment always reloads.
    if (!loading && lastRefreshTime + 180000L < System.currentTimeMillis()) {
      refreshLayout.setRefreshing(true);
      page = 0;
      loadPage(page);
    }
  }

  void loadPage(int page) {
    if (!loading) {
      loading = true;
      GetArticlesParams params;
      // Non-url lists query the hot category with no key when isHotPage matches, and otherwise use
      // the encoded title as key.
      if (!usesUrl) {
        String cat = null;
        String key = null;
        if (isHotPage()) {
          cat = "hot";
          key = null;
        } else {
          cat = null;
          key = title;
        }
        params = new GetArticlesParams(cat, key, null, page, pageSize, sortType);
      } else {
        params = new GetArticlesParams(url, page, pageSize);
      }
      ApiStringRequest request =
          new ApiStringRequest("https://api.forum.example/rest/forum/articles2?" + params.getParams(),
              new OperateArticleCallback(this, OperateArticleResponse.class));
      // Only pages 0 to 2 are cached, and loadSync reads back only page 0.
      if (page < 3)
        request.setShouldCache(true);
      VolleyHelper.post(request);
    }
  }

  /**
   * Reloads from the first page with the indicator showing, whatever kind of refresh the caller asks for.
   */
  public void refresh(int type) {
    refreshLayout.setRefreshing(true);
    page = 0;
    loadPage(page);
  }

  public void reload(String sortType) {
    this.sortType = sortType;
    refresh(1);
  }

  /**
   * Only code 200 is applied. Page 0 clears the list before adding so a refresh replaces rather
   * than appends, and a missing article list leaves the adapter empty after the clear.
   */
  void handleResponse(OperateArticleResponse response) {
    if (response.code == 200) {
      if (response.playType == null) {
        // Responses without a play type take the encoded title.
        response.playType = title;
      }
      if (page == 0) {
        adapter.clearArticlesSilently();
      }
      if (response.articles != null) {
        adapter.addArticleList(response.articles);
      }
      // Staleness is measured from the server-supplied lastModified, not from when the request was
      // made.
      lastRefreshTime = response.lastModified;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  private boolean isHotPage() {
    // The hot-page label is formatted with 0 and then encoded, because title was encoded in
    // onCreate.
    String hot = getResources().getString(R.string.dyb_hot_page, Integer.valueOf(0));
    try {
      if (URLEncoder.encode(hot, "UTF-8").equals(title)) {
        return true;
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public String getLabel() {
    return "DybListFragment:" + title;
  }

  /**
   * Builds exactly the page-zero parameters loadPage would use, because the cached response is
   * looked up by the full request URL. On a cache miss the list is left unchanged.
   */
  public void loadSync() {
    GetArticlesParams params;
    if (!usesUrl) {
      String cat = null;
      String key = null;
      if (isHotPage()) {
        cat = "hot";
        key = null;
      } else {
        cat = null;
        key = title;
      }
      params = new GetArticlesParams(cat, key, null, 0, pageSize, sortType);
    } else {
      params = new GetArticlesParams(url, 0, pageSize);
    }
    OperateArticleResponse response =
        (OperateArticleResponse) VolleyHelper.getCachedResponse("https://api.forum.example/rest/forum/articles2?" + params.getParams(),
            OperateArticleResponse.class);
    if (response != null) {
      handleResponse(response);
    }
  }
}
