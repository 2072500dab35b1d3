/*
 * Paged list of platform activities fetched from the server ten at a time. The page field tracks
 * the last page asked for: pull-to-refresh resets it to 0 and load-more advances it. requestPage
 * registers for one QueryPlatfromActivitysResponse, which onEvent unregisters, appends to the
 * adapter and uses to decide whether load-more stays enabled.
 */
package com.peldator.main.faxian;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.util.DateUtils;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.http.HttpClient;
import com.peldator.http.pojo.platform.QueryPlatfromActivitysResponse;
import com.peldator.http.request.platform.QueryPlatfromActivitysRequest;
import com.peldator.views.TitleView;
import com.peldator.views.xlistview.XListView;

import de.greenrobot.event.EventBus;

public class PlatfromActivity extends BaseActivity {
	private TitleView titleView;
	XListView listView;
	private PlatformActivityListAdapter adapter;
	private TextView emptyText;
	int page = 0;
	private int pageSize = 10;

	private Dialog loadingDialog;

	/**
	 * onLoadMore pre-increments page, so from page 0 the next request asks for page 1.
	 */
	private XListView.OnXListViewListener loadMoreListener = new XListView.OnXListViewListener() {
		@Override
		public void onRefresh() {
			page = 0;
			requestPage(page);
		}

		@Override
		public void onLoadMore() {
			requestPage(++page);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_platfromactivity);
		initViews();
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getResources().getString(R.string.cs_platform_activity));
		titleView.setRightButtonVisibility(View.INVISIBLE);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new BackClickListener3(this));

		listView = (XListView) findViewById(R.id.mListView);
		emptyText = (TextView) findViewById(R.id.no_content_remind_text);

		adapter = new PlatformActivityListAdapter(this);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(loadMoreListener);
		listView.setAdapter(adapter);
		// Load-more stays off until the first response shows whether more pages exist.
		listView.setPullLoadEnable(false);

		requestPage(0);
		
		loadingDialog = LoadingDialogUtil.createLoadingDialog(this, this.getString(R.string.cs_loading), true);
	}

	final void requestPage(int pageNumber) {
		EventBus.getDefault().unregister(this, new Class[] { QueryPlatfromActivitysResponse.class });
		EventBus.getDefault().register(this, QueryPlatfromActivitysResponse.class, new Class[0]);

		QueryPlatfromActivitysRequest request = new QueryPlatfromActivitysRequest(pageNumber, pageSize);
		HttpClient.send(this, request);
	}

	public void onEvent(QueryPlatfromActivitysResponse response) {
		// Each request gets one delivery; requestPage registers again for the next one.
		EventBus.getDefault().unregister(this, new Class[] { QueryPlatfromActivitysResponse.class });

		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		
		if (response != null) {
			if (response.code == 200) {
				// Page 0 means a fresh load or a refresh, so earlier rows are dropped before the
				// new ones are appended.
				if (page == 0) {
					adapter.clear();
				}
				adapter.addPlatformActivityList(response.platforms);
				// Load-more is enabled only when response.page.tp differs from page, platforms is
				// non-null and a full page came back; with pageSize 10, a page of 10 items enables
				// it and a page of 7 disables it.
				if (response.page.tp != page && response.platforms != null) {
					if (response.platforms.size() >= pageSize) {
						listView.setPullLoadEnable(true);
					} else {
						listView.setPullLoadEnable(false);
					}
				} else {
					listView.setPullLoadEnable(false);
				}

				if (adapter.getCount() <= 0) {
					emptyText.setText(getString(R.string.cs_no_replay));
					emptyText.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}
		}
		
		// These run even for a null or non-200 response, so the list header and footer leave their
		// loading state either way.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.formatDate(System.currentTimeMillis()));
	}
}
