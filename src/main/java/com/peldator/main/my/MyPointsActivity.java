/*
 * Screen showing the user's point balance and the presents it can be exchanged for. onCreate
 * builds the title bar, the list and the pull-to-refresh layout, then calls onRefresh once. Each
 * refresh posts a tokened request, and its PointsResponseCallback passes the parsed response to
 * onEvent. onEvent stores the score, fills the label and replaces the adapter's presents. A click
 * then sends that stored score and the tapped present to UntitledActivity.
 */
package com.peldator.main.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.http.pojo.points.QueryMePointsResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.views.BDDRefreshLayout;
import com.peldator.views.TitleView;

/**
 * 我的积分：当前积分和可兑换的礼品，点礼品去兑换；标题右侧为积分规则
 */
public class MyPointsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
	BDDRefreshLayout refreshLayout;
	private TextView pointsText;
	private PresentsAdapter adapter;
	/**
	 * Last score from the server; it is zero until the first response arrives, and a click before
	 * then passes that zero on.
	 */
	private int points;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_points);
		TitleView titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle("我的积分");
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new PointsCloseListener(this));
		titleView.setRightButtonText("积分规则");
		titleView.setRightButtonOnClickListener(new PointsRuleClickListener(this));
		pointsText = (TextView) findViewById(R.id.my_points_textview);
		ListView listView = (ListView) findViewById(R.id.my_points_listview);
		adapter = new PresentsAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		refreshLayout = (BDDRefreshLayout) findViewById(R.id.my_points_refresh);
		refreshLayout.setChildView(listView);
		refreshLayout.setOnRefreshListener(this);
		// The first load goes through the same method as a pull, so both fetch the same way.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		VolleyHelper.postWithToken(new ApiStringRequest("https://api.app.example/rest/credits/me",
				new PointsResponseCallback(this, QueryMePointsResponse.class)));
	}

	final void onEvent(QueryMePointsResponse response) {
		points = response.score;
		pointsText.setText(getString(R.string.cs_current_points, points));
		adapter.setData(response.awards);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, UntitledActivity.class);
		intent.putExtra("MY_POINTS", points);
		// The position indexes the adapter's current list, which setData replaces in full on each
		// response.
		intent.putExtra("POINTS_PRESENT", adapter.getItem(position));
		startActivity(intent);
	}
}
