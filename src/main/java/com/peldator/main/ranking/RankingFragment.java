/*
 * Shows the platform rankings list. The view is built once and filled from the cached response,
 * and on resume a network request follows, repeating on later resumes until one succeeds with
 * data. Two flags coordinate with RankingCallback: requesting blocks duplicate posts, and loaded
 * stops further automatic reloads. Each column title click sorts by that column, toggling between
 * the column's two sort codes, and the column labels show which sort is active. The filter and
 * search buttons open dialogs through helper listeners, and an event-bus message scrolls the list
 * back to the top.
 */
package com.peldator.main.ranking;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.dialog.FilterRankingsDialog;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.ranking.RankingResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.base.BaseFragment;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.RedPacketsFragment;
import com.peldator.views.RefreshLayout;
import com.peldator.views.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingFragment extends BaseFragment implements View.OnClickListener, FilterRankingsDialog.SelectionListener {

	private ListView listView;
	/**
	 * These fields are package-private so the listener and callback classes in this package can
	 * read and drive them.
	 */
	RefreshLayout refreshLayout;
	RankingAdpter adapter;
	TextView wdzjLabel;
	private TextView wdtyLabel, r360Label, yieldLabel;
	private View rootView;
	FilterRankingsDialog filterDialog;
	/**
	 * refreshRanks sets requesting and RankingCallback clears it on either outcome. loaded is set
	 * only by a successful response that carries data.
	 */
	boolean requesting, loaded;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is registered in onCreate and unregistered in onDestroy, so events can
		// arrive before the views exist. This is why onEvent checks listView for null.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept and returned as it is on later calls, so the views, the adapter
		// and the cached data are set up once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_ranking, container,
					false);
			initViews(rootView);
			// Cached ranks are shown first, so the list is not empty while the request started in
			// onResume is pending.
			loadCachedRanks();
		}
		return rootView;
	}
	
	private void loadCachedRanks() {
		// Reads Volley's cache under the same URL that refreshRanks posts with caching turned on,
		// so results saved by an earlier refresh can appear here.
		RankingResponse rankingResponse = (RankingResponse) VolleyHelper.getCachedResponse("https://api.example/rest/data/platform/ranks", RankingResponse.class);
		if (rankingResponse != null && rankingResponse.data != null) {
			adapter.init(rankingResponse.data);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Automatic reloads continue on every resume until one succeeds with data. The spinner is
		// switched on by hand because no swipe started it.
		if (!loaded) {
			refreshLayout.setRefreshing(true);
			refreshRanks();
		}
	}
	
	final void refreshRanks() {
		// Swipes and resumes are ignored while a request is in flight, and RankingCallback clears
		// the flag when the response arrives.
		if (requesting) {
			return;
		}
		requesting = true;
		ApiStringRequest request = new ApiStringRequest("https://api.example/rest/data/platform/ranks", new RankingCallback(this, RankingResponse.class));
		request.setShouldCache(true);
		VolleyHelper.post(request);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initViews(View rootView) {
		TitleView titleView = (TitleView) rootView.findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getResources().getString(R.string.cs_ranking));
		titleView.setLeftButtonVisibility(View.INVISIBLE);
		Drawable drawable =  getResources().getDrawable(R.drawable.icon_filter);
		titleView.setRightBtnImageStyle(drawable);
		titleView.setRightButtonOnClickListener(new FilterClickListener(this));
		
	    Drawable drawable1 =  getResources().getDrawable(R.drawable.title_search_icon);
	    titleView.setRightSecondBtnImageStyle(drawable1);
	    titleView.setSecondRightButtonVisibility(View.VISIBLE);
	    //search listener
	    titleView.setSecondRightButtonOnClickListener(new SearchClickListener(this));
	    
		listView = (ListView) rootView.findViewById(R.id.ranking_list);
		refreshLayout = (RefreshLayout) rootView.findViewById(R.id.ranking_refresh_layout);
		refreshLayout.setChildView(listView);
		refreshLayout.setOnRefreshListener(new RankingRefreshListener(this));
		refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
		refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
		// A blank header of ranking_list_top height pads the top of the list. As a header it takes
		// list position 0, which is why RankingItemClickListener subtracts one from each position.
		View headerView = new View(getActivity());
		headerView.setBackgroundColor(getResources().getColor(R.color.app_main_background_color));
		headerView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.ranking_list_top));
		listView.addHeaderView(headerView);
		adapter = new RankingAdpter(getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RankingItemClickListener(this));
		// The four column titles share this fragment's onClick for sorting. The ranking_* labels
		// found below carry the colour and arrow that show the active sort.
		rootView.findViewById(R.id.ranking_title_wdzj).setOnClickListener(this);
		rootView.findViewById(R.id.ranking_title_wdty).setOnClickListener(this);
		rootView.findViewById(R.id.ranking_title_r360).setOnClickListener(this);
		rootView.findViewById(R.id.ranking_title_yield).setOnClickListener(this);
		wdzjLabel = (TextView) rootView.findViewById(R.id.ranking_wdzj);
		wdtyLabel = (TextView) rootView.findViewById(R.id.ranking_wdty);
		r360Label = (TextView) rootView.findViewById(R.id.ranking_r360);
		yieldLabel = (TextView) rootView.findViewById(R.id.ranking_yield);
		
		// commitAllowingStateLoss lets the transaction go through even after the state has been
		// saved, at the cost of that change being lost if the state is restored.
		getChildFragmentManager().beginTransaction().replace(R.id.fragment_content, new RedPacketsFragment(22), "RedPacketsFragment_22").commitAllowingStateLoss();
	}

	@Override
	public String getTitle() {
		return "RankFragment";
	}

	@Override
	public void onSelected(int onTimeSelection, int profitSelection,
			int typeSelection) {
		// The adapter is null only before the view is built, so selections made before then are
		// dropped.
		if (adapter != null) {
			adapter.getFilter().applySelections(onTimeSelection, profitSelection, typeSelection);
		}
	}

	@Override
	public void onClick(View v) {
		// Sort codes come in pairs per column: 0/1, 2/3, 4/5 and 6/7. Clicking the active column
		// flips to the other code of its pair, and clicking another column starts at that column's
		// even, descending code. For example, with the sort at 3, a click on wdzj greys the wdty
		// label, sorts by 0 and marks wdzj with the descending arrow.
		TextView label = null;
		int sortLabel = 0;
		switch (v.getId()) {
		case R.id.ranking_title_wdzj:
			// getSortType still returns the old code at this point, so this step resets whichever
			// column was active before the new sort replaces it.
			updateSortArrows(adapter.getSortType());
			if (adapter.getSortType() == 0) {
				adapter.sortData(1);
				sortLabel = R.drawable.icon_order_asc;
			} else {
				adapter.sortData(0);
				sortLabel = R.drawable.icon_order_desc;
			}
			label = wdzjLabel;
			break;

		case R.id.ranking_title_wdty:
			updateSortArrows(adapter.getSortType());
			if (adapter.getSortType() == 2) {
				adapter.sortData(3);
				sortLabel = R.drawable.icon_order_asc;
			} else {
				adapter.sortData(2);
				sortLabel = R.drawable.icon_order_desc;
			}
			label = wdtyLabel;
			break;

		case R.id.ranking_title_r360:
			updateSortArrows(adapter.getSortType());
			if (adapter.getSortType() == 4) {
				adapter.sortData(5);
				sortLabel = R.drawable.icon_order_asc;
			} else {
				adapter.sortData(4);
				sortLabel = R.drawable.icon_order_desc;
			}
			label = r360Label;
			break;

		case R.id.ranking_title_yield:
			updateSortArrows(adapter.getSortType());
			if (adapter.getSortType() == 6) {
				adapter.sortData(7);
				sortLabel = R.drawable.icon_order_asc;
			} else {
				adapter.sortData(6);
				sortLabel = R.drawable.icon_order_desc;
			}
			label = yieldLabel;
			ZhugeTracker.track("排行榜-利率");
			break;

		default:
			break;
		}
		// label stays null for any unrecognised id, so other clicks change nothing.
		if (label != null) {
			label.setTextColor(getResources().getColor(R.color.blue_textclor));
			label.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(sortLabel), null);
		}
	}
	
	/**
	 * Maps a sort code to its column label (0–1 wdzj, 2–3 wdty, 4–5 r360, 6–7 yield) and restores
	 * that label's grey text and neutral arrow. Codes outside 0–7 leave every label unchanged.
	 */
	private void updateSortArrows(int sortType) {
		TextView label = null;
		switch (sortType) {
		case 0:
		case 1:
			label = wdzjLabel;
			break;
			
		case 2:
		case 3:
			label = wdtyLabel;
			break;
			
		case 4:
		case 5:
			label = r360Label;
			break;
			
		case 6:
		case 7:
			label = yieldLabel;
			break;
			
		default:
			break;
		}
		if (label != null) {
			label.setTextColor(0xFF4A4A4A);
			label.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_order_none), null);
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMessage msg) {
		// Only messages of this type act. listView is null until the view exists, and the count
		// check skips scrolling an empty list.
		if ("Ranking_TO_TOP".equals(msg.type)) {
			if (listView != null && adapter.getCount() > 0) {
				listView.smoothScrollToPosition(0);
			} 
		}
	}
}
