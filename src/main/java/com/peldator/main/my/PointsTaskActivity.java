/*
 * Daily tasks screen. onCreate builds the title bar and binds a ShareTaskAdapter to the list.
 * onResume posts the tasks request with the user's token each time the screen comes back.
 * ShareTaskCallback is built with this activity, whose adapter field is package-visible.
 */
package com.peldator.main.my;

import android.os.Bundle;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.http.pojo.account.ShareTaskResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.tools.ShareTaskAdapter;
import com.peldator.views.TitleView;

/**
 * 每日任务：每个分享任务一行，可领的点“领红包”去完成
 */
public class PointsTaskActivity extends BaseActivity {
	ShareTaskAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_task);
		TitleView titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle("每日任务");
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new PointsTaskBackListener(this));
		adapter = new ShareTaskAdapter(this);
		((ListView) findViewById(R.id.points_task_listview)).setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching in onResume rather than onCreate reloads task states every time the user
		// returns to this screen.
		VolleyHelper.postWithToken(new ApiStringRequest("https://api.app.example/rest/credits/tasks",
				new ShareTaskCallback(this, ShareTaskResponse.class)));
	}
}
