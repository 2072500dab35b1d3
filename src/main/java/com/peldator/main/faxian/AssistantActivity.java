/*
 * Screen listing assistant activity items fetched from the server. On each start it checks for a
 * logged-in user. If there is one, it shows the refresh spinner and posts a request;
 * AssistantActivityCallback later delivers the response to onActivitiesLoaded. A tips dialog
 * appears the first time the screen starts. Pull-to-refresh repeats the same request. The adapter
 * holds the items and the empty-state text is toggled by item count.
 */
package com.peldator.main.faxian;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.assistant.QueryAssistantActivitysResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.my.AppSettings;
import com.peldator.views.RefreshLayout;
import com.peldator.views.TitleView;

public class AssistantActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	private TitleView titleView;
	private ListView listView;
	private AssistantActivityListAdapter adapter;
	private TextView emptyText;
	AlertDialog tipDialog;
	RefreshLayout refreshLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistantactivity);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// With no current uid the screen shows only a toast and requests nothing, so the list
		// keeps whatever it had.
		if (AccountManager.getCurrentUid().isEmpty()) {
			ToastHelper.showShortToast("当前未登录");
		} else {
			refreshLayout.setRefreshing(true);
			requestActivities();
			// The setting defaults to true, so the tips show on the first start and on no later
			// ones once saved as false.
			boolean isFirst = (Boolean) AppSettings.loadSetting(this, "first_start_assisant", true);
			if (isFirst) {
				showFirstStartTips();
			}
		}
	}

	private void showFirstStartTips() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
		final View view = LayoutInflater.from(this).inflate(R.layout.assistant_tips_dialog_layout, null);
		// The flag is saved before the dialog is shown, so the tips count as seen even if the
		// dialog is cancelled.
		AppSettings.saveSetting(this, "first_start_assisant", false);
		builder.setView(view);
		builder.setCancelable(true);
		tipDialog = builder.create();
		// The dialog is kept in tipDialog so the button's listener can reach it through this
		// activity.
		view.findViewById(R.id.qiangbiao_tip_btn).setOnClickListener(new AssistantSettingClickListener(this));
		tipDialog.show();
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getResources().getString(R.string.cs_touzhi));
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new AssistantBackListener(this));
		titleView.setRightButtonText(getResources().getString(R.string.title_activity_assistant_msg_setting));
		titleView.setRightBtnImageStyle(getResources().getDrawable(R.drawable.icon_set));
		titleView.setRightButtonOnClickListener(new AssistantSettingsClickListener(this));
		titleView.setRightButtonVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.assis_listview);
		adapter = new AssistantActivityListAdapter(this);
		listView.setAdapter(adapter);
		refreshLayout = (RefreshLayout) findViewById(R.id.assis_refreshLayout);
		// The list is handed to the refresh layout as its child view, the view the layout works
		// with for its refresh gesture.
		refreshLayout.setChildView(listView);
		refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
		refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
		refreshLayout.setOnRefreshListener(this);
		emptyText = (TextView) findViewById(R.id.no_content_remind_text);
		// The empty text starts visible and is hidden only after a successful load.
		emptyText.setVisibility(View.VISIBLE);
		emptyText.setText(R.string.assistant_no_replay);
	}

	private void requestActivities() {
		// The callback gets this activity and the response class to parse into; it is expected to
		// call onActivitiesLoaded.
		ApiStringRequest request = new ApiStringRequest("https://api.example/rest/tools/new_products", new AssistantActivityCallback(this,
				QueryAssistantActivitysResponse.class));
		VolleyHelper.postWithToken(request);
	}

	final void onActivitiesLoaded(final QueryAssistantActivitysResponse response) {
		// A null response or any code other than 200 leaves the list and empty text as they were.
		if (response != null && response.code == 200) {
			// Old items are cleared before adding, so a refresh replaces the list rather than
			// appending to it.
			adapter.clearItems();
			adapter.addAssistantActivityList(response.data);

			emptyText.setVisibility(View.GONE);
			// Hidden first, then shown again only when the loaded list is empty, e.g. a data list
			// of 0 items.
			if (adapter.getCount() <= 0) {
				emptyText.setText(R.string.assistant_no_replay);
				emptyText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that first
		// started the activity.
		this.setIntent(intent);
	}

	@Override
	public void onRefresh() {
		requestActivities();
	}
}
