/*
 * One forum article list page, filtered by a title and a sort order taken from the fragment
 * arguments, with the title URL-encoded before use. The view is inflated once and filled first
 * from the cached response for page zero. After that a network refresh runs only when the view is
 * visible and lastRefreshTime is over three minutes old. The loading flag blocks overlapping
 * requests, and page is shared between loadArticles and handleArticles. handleArticles clears on
 * page zero, appends, and enables or disables load-more.
 */
package com.peldator.main.dyb;

import android.app.Activity;
import android.graphics.Color;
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
import com.peldator.util.LogUtil;
import com.peldator.views.BDDRefreshLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BBSListFragment extends BaseListFragment implements BDDRefreshLayout.OnLoadListener {
	private ObservableListView listView;
	private ArticleListAdapter2 adapter;
	/**
	 * Set true by loadArticles; while true, loadArticles, onLoadMore and refreshIfExpired start
	 * nothing.
	 */
	boolean loading;
	BDDRefreshLayout refreshLayout;
	private boolean initialized;
	private String title;
	private static final String KEY_TITLE = "frag_title";
	private static final String KEY_URL = "frag_url";
	private static final String TAG = "BBSListFragment";
	int page = 0;
	private int pageSize = 10;
	/**
	 * Taken from the response's lastModified and compared with System.currentTimeMillis, so it is
	 * read as milliseconds; 0 means already expired.
	 */
	private long lastRefreshTime = 0;
	private String sortOrder = "update";

	/**
	 * Title and the second argument go into the arguments bundle so they survive recreation, which
	 * uses the no-argument constructor. onCreate reads the second argument back as sortOrder.
	 */
	public BBSListFragment(String title, String url) {
		LogUtil.error(TAG, "BBSListFragment 1:" + title);

		Bundle args = new Bundle();
		args.putString(KEY_TITLE, title);
		args.putString(KEY_URL, url);
		setArguments(args);
	}

	public BBSListFragment() {
		LogUtil.error(TAG, "BBSListFragment 2:" + title);
	}

	public void update(String title) {
		Bundle args = new Bundle();
		args.putString(KEY_TITLE, title);
		try {
			// URLEncoder turns spaces into '+' and escapes other reserved characters, so "a b"
			// becomes "a+b".
			this.title = URLEncoder.encode(title, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Zeroing lastRefreshTime makes the next refreshIfExpired see the data as expired, since 0
		// + 180000 is below the current time.
		lastRefreshTime = 0;
		page = 0;
		if (loading) {
			loading = false;
		}
		// Only refreshes now if the view exists and the page is visible; otherwise the reset waits
		// for setUserVisibleHint or onResume.
		if (refreshLayout != null && getUserVisibleHint()) {
			refreshIfExpired();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			if (getArguments() != null) {
				title = getArguments().getString(KEY_TITLE);
				sortOrder = getArguments().getString(KEY_URL);
			}
			if (title != null && !title.isEmpty()) {
				title = URLEncoder.encode(title, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// refreshLayout is kept across view lifecycles, so later calls return the same tree
		// without reloading.
		if (refreshLayout == null) {
			refreshLayout = (BDDRefreshLayout) inflater.inflate(R.layout.bbs_fragment_list, container, false);
			listView = (ObservableListView) refreshLayout.findViewById(android.R.id.list);
			// The host activity's frament_container is handed to the list as its touch
			// interception parent, so that parent can take over scroll gestures.
			listView.setTouchInterceptionViewGroup((ViewGroup) getActivity().findViewById(R.id.frament_container));
			if (adapter == null) {
				adapter = new ArticleListAdapter2(getActivity());
			}
			listView.setAdapter(adapter);
			refreshLayout.setChildView(listView);
			refreshLayout.setOnRefreshListener(new RefreshListener(this));
			refreshLayout.setDistanceToTriggerSync(80);
			refreshLayout.setOnLoadListener(this);
			refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
			refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
			initialized = true;

			// The cached page zero is shown before any network request. A page that is visible or
			// empty also starts a refresh, which still obeys the three-minute rule.
			loadCache();
			if (getUserVisibleHint() || adapter.getCount() == 0) {
				refreshLayout.setRefreshing(true);
				refreshIfExpired();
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

		if (getActivity() instanceof MainTabActivity) {
			if (((MainTabActivity) getActivity()).tabHost.getCurrentTab() == 2) {
			}
		}

		if (getUserVisibleHint()) {
			refreshIfExpired();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// The initialized check prevents touching refreshLayout before onCreateView has built it.
		if (isVisibleToUser && initialized) {
			refreshLayout.setRefreshing(true);
			refreshIfExpired();
		}
	}

	private void refreshIfExpired() {
		// The window is 3 * 60 * 1000 = 180000 ms: with lastRefreshTime at T and now at T +
		// 100000, nothing is requested and the spinner is turned off. While a load runs neither
		// branch applies, so the spinner is left as is.
		if (!loading && lastRefreshTime + 3 * 60 * 1000 < System.currentTimeMillis()) {
			refreshLayout.setRefreshing(true);
			page = 0;
			loadArticles(page);
		} else if (!loading) {
			refreshLayout.setRefreshing(false);
		}
	}

	void loadArticles(int page) {
		if (!loading) {
			loading = true;
			GetArticlesParams params = new GetArticlesParams(null, title, null, page, pageSize, sortOrder);
			String url = "https://api.forumapp.example/rest/forum/articles2?" + params.getParams();

			ApiStringRequest request = new ApiStringRequest(url, new ListResponseCallback(this, OperateArticleResponse.class));
			// Pages 0 to 2 are cached. loadCache rebuilds the URL for page 0 with the same
			// parameters, so the cache lookup finds this entry.
			if (page < 3) {
				request.setShouldCache(true);
			}
			VolleyHelper.post(request);
		}
	}

	void handleArticles(OperateArticleResponse articleList) {
		// Responses without code 200 change nothing, not even lastRefreshTime.
		if (articleList.code == 200) {
			if (articleList.playType == null) {
				articleList.playType = title;
			}
			if (page == 0) {
				// Page zero replaces the list; later pages append.
				adapter.clearArticlesSilently();
			}
			
			if (articleList.articles != null) {
				adapter.addArticleList(articleList.articles);
			}
			// Load-more stays on while the server's page.tp differs from the page just loaded and
			// the page was non-empty. Otherwise the listener is removed until the next page-zero
			// response turns it on.
			if (articleList.page.tp != page && articleList.articles != null && !articleList.articles.isEmpty()) {
				refreshLayout.setOnLoadListener(this);
			} else {
				refreshLayout.setOnLoadListener(null);
			}
			// Cached responses set this too, so a recent cached page can suppress the network
			// refresh.
			lastRefreshTime = articleList.lastModified;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public String getLabel() {
		// The label holds the encoded form of the title.
		return TAG + ":" + title;
	}

	public void loadCache() {
		GetArticlesParams p = new GetArticlesParams(null, title, null, 0, pageSize, sortOrder);
		String url = "https://api.forumapp.example/rest/forum/articles2?" + p.getParams();
		OperateArticleResponse response = VolleyHelper.getCachedResponse(url, OperateArticleResponse.class);
		if (response != null) {
			handleArticles(response);
		}

	}

	@Override
	public void onLoadMore() {
		// The counter advances only when a request can start, so a blocked call does not skip a
		// page.
		if (!loading) {
			loadArticles(++page);
		}
	}
}
