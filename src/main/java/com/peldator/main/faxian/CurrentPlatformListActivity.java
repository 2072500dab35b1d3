/*
 * Lists current platforms. onCreate wires the title, the two sort headers, the list with its
 * adapter and pull-to-refresh, and adds a RedPacketsFragment. It then turns the refresh indicator
 * on and calls fetchList. fetchList posts the list request, and CurrentPlatformListCallback passes
 * the reply to showList. showList decrypts the payload when it is flagged, parses the JSON into
 * DemandPlatformBean items and loads them into the adapter.
 */
package com.peldator.main.faxian;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.http.pojo.assistant.DemandPlatformBean;
import com.peldator.http.pojo.assistant.QueryCurrentPlatformListResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.CryptoUtil;
import com.peldator.util.MainHandler;
import com.peldator.views.RedPacketsFragment;
import com.peldator.views.RefreshLayout;
import com.peldator.views.TitleView;
import com.google.gson.Gson;

import java.util.List;

/**
 * 活期平台排行：按收益或最高收益排序，点击一行进入平台详情
 */
public class CurrentPlatformListActivity extends BaseFragmentActivity {
	DemandPlatformListAdapter adapter;
	ListView listView;
	RefreshLayout refreshLayout;
	TextView yieldSortText;
	TextView maxYieldSortText;
	RedPacketsFragment redPacketsFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_platform_list);
		TitleView titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle("活期平台");
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new CloseClickListener(this));
		titleView.setRightButtonText("?");
		titleView.setRightButtonOnClickListener(new CurrentProductRemindClickListener(this));
		titleView.setOnClickListener(new ScrollToTopClickListener(this));
		yieldSortText = (TextView) findViewById(R.id.current_list_yield_sort);
		yieldSortText.setOnClickListener(new SortToggleClickListener(this));
		maxYieldSortText = (TextView) findViewById(R.id.current_list_maxyield_sort);
		maxYieldSortText.setOnClickListener(new SortClickListener(this));
		listView = (ListView) findViewById(R.id.current_list_listview);
		adapter = new DemandPlatformListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PlatformItemClickListener(this));
		refreshLayout = (RefreshLayout) findViewById(R.id.current_list_refresh);
		// The refresh layout is told which child list it wraps, so listView must already be
		// assigned at this point.
		refreshLayout.setChildView(listView);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		redPacketsFragment = new RedPacketsFragment(19);
		// commitAllowingStateLoss lets the transaction commit even after the activity state was
		// saved, at the cost of losing it on restore.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, redPacketsFragment, "RedPacketsFragment_19")
				.commitAllowingStateLoss();
		// The indicator is switched on before the first request, so the screen shows loading until
		// the reply arrives.
		refreshLayout.setRefreshing(true);
		fetchList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The extra is read on every resume and is not cleared here, so while it stays true, each
		// return to this screen schedules another delayed message.
		if (getIntent().getBooleanExtra("POP_SHARE_DIALOG", false)) {
			MainHandler.sendWhatDelayed(8899, 1500, new CurrentPlatformRefreshCallback(this));
		}
	}

	final void fetchList() {
		VolleyHelper.post(new ApiStringRequest("https://api.service.example/rest/tools/currentPlatforms",
				new CurrentPlatformListCallback(this, QueryCurrentPlatformListResponse.class)));
	}

	/**
	 * data is the list as JSON, encrypted with key when encrypted is set.
	 */
	final boolean showList(QueryCurrentPlatformListResponse response) {
		String json = response.encrypted ? CryptoUtil.desedeDecrypt(response.data, response.key) : response.data;
		// Gson needs a full Type for the generic List, which CurrentPlatformListTypeToken
		// supplies, since List<DemandPlatformBean>.class cannot be written.
		List<DemandPlatformBean> list = new Gson().fromJson(json, new CurrentPlatformListTypeToken(this).getType());
		// The adapter always receives the parsed list, even when it is null or empty. The return
		// value only reports whether there was at least one platform: JSON [] or null gives false.
		adapter.init(list);
		return list != null && !list.isEmpty();
	}
}
