/*
 * Shows the daily sign-in screen: total points, reward rules, a horizontal strip of sign-in days
 * and a list of platform activities. Guests are sent to login and the screen closes; signed-in
 * users start a sign-in request at once. requestSignIn first checks the cached response for the
 * sign-in URL. If a successful response from today is cached, it fills the views from it without a
 * dialog and loads the activities. Otherwise it sends a token request with caching on, which
 * SignInCallback handles. updateSignInViews fills the header and the day strip and shows the
 * success dialog only for a fresh successful sign-in.
 */
package com.peldator.main.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.http.pojo.platform.QueryPlatfromActivitysResponse;
import com.peldator.http.pojo.points.ContSignInData;
import com.peldator.http.pojo.points.LogoinSignedResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.login.LoginActivity;
import com.peldator.main.DybApplication;
import com.peldator.main.faxian.PlatformActivityListAdapter;
import com.peldator.util.DateUtils;
import com.peldator.views.HorizontalListView;
import com.peldator.views.TitleView;

public class SignInActivity extends BaseActivity {

	public static final String TAG = "SignInActivity";
	private static final int REQUEST_CODE = 100;
	private TitleView titleView;
	private ListView listView;
	private HorizontalListView historyListView;
	private SignInHistoryAdapter historyAdapter;

	private TextView totalPointsView;
	private TextView rulesView;
	private ImageView signInButton;
	Dialog loadingDialog, successDialog;

	/**
	 * This is SIGN while a sign-in request is pending and becomes 2 once today's cached result has
	 * been applied.
	 */
	int signState;

	private static final int SIGN = 1;

	/**
	 * The width must be read before initViews, because the history adapter's constructor divides
	 * it into five item widths.
	 */
	private int screenWidth;
	Context context;

	View hotActivityTitleLayout;

	/**
	 * Delayed messages with code 1800 go to SignInHandlerCallback; the success dialog posts one
	 * and removes it when tapped.
	 */
	Handler handler=new Handler(new SignInHandlerCallback(this));
	PlatformActivityListAdapter activityAdapter;

	// --------- Lifecycle ---------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin);
		context = this;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		initViews();

		if (AccountManager.getCurrentUid().isEmpty()) {// 未登录, 进入登录界面
			Intent intent = new Intent(this, LoginActivity.class);
			// 从底部弹出
			intent.putExtra("POP_START_TYPE", true);
			// 标记登录入口
			intent.putExtra("SOURCE", "签到界面");
			startActivity(intent);
			finish();

			// The login screen slides in from the bottom while this activity closes without its
			// own exit animation.
			overridePendingTransition(R.anim.push_buttom_in, 0);
		} else {// 已登录则开始签到
			beginSignIn();
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.sigin_activity_list);

		// ---------title
		titleView = (TitleView) findViewById(R.id.sigin_title);
		titleView.setStyle(1);
		titleView.setTitle("签到记录");
		titleView.setRightButtonText("去兑换");
		titleView.setRightButtonOnClickListener(new SignInCreditClickListener(this));
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		// ---------list header
		LayoutInflater factory = LayoutInflater.from(this);
		// The header holds the history strip, the total and the rules, so those views are looked
		// up inside it, not in the activity layout.
		View v = factory.inflate(R.layout.activity_signin_header, null);
		listView.addHeaderView(v);

		historyListView = (HorizontalListView) v.findViewById(R.id.sigin_history_listview);
		totalPointsView = (TextView) v.findViewById(R.id.total_points);
		rulesView = (TextView) v.findViewById(R.id.sigin_points_rule);

        activityAdapter = new PlatformActivityListAdapter(this);
        listView.setAdapter(activityAdapter);
        activityAdapter.notifyDataSetChanged();

		hotActivityTitleLayout=findViewById(R.id.sigin_hot_activity_title_layout);
		// ---------adapter
		historyAdapter = new SignInHistoryAdapter();
		historyListView.setAdapter(historyAdapter);

		// Tapping the total-points area and the sign-in button both hand off to listener classes
		// that hold this activity.
		findViewById(R.id.sigin_total_point_layout).setOnClickListener(new SignInPointsClickListener(this));

		// ---------others
		signInButton = (ImageView) findViewById(R.id.signin_btn);
		signInButton.setOnClickListener(new SignInCheckInListener(this));

        // 活动item点击事件
        listView.setOnItemClickListener(new SignInItemClickListener(this));
	}

	private void showSuccessDialog(int continuousDays, int points) {

		// context is cleared in onDestroy, so a late response arriving after the screen is gone
		// skips the dialog.
		if (context == null || isFinishing()) {
			return;
		}
		successDialog = new Dialog(context, R.style.BaseDialogTheme);
		successDialog.setContentView(R.layout.signin_success_dialog_layout);
		successDialog.findViewById(R.id.sigin_dialog_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (successDialog.isShowing())
					successDialog.dismiss();
				// Dismissing by tap also drops the pending 1800 message, so it is not handled
				// after the dialog closes.
				handler.removeMessages(1800);
			}
		});

		TextView pointsView = (TextView) successDialog.findViewById(R.id.success_signin_points);
		pointsView.setText(String.valueOf(points));

		TextView continuousTextView = (TextView) successDialog.findViewById(R.id.continuous_signin_textview);
		continuousTextView.setText(getResources().getString(R.string.signin_continuous_delta, continuousDays));

		if (isFinishing() || successDialog.getContext() == null) {
			return;
		} else {
			successDialog.show();
			// The 1800 message is posted 100 ms after the dialog appears.
			handler.sendEmptyMessageDelayed(1800, 100);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
		// Clearing context lets showSuccessDialog detect a destroyed activity.
		context = null;
    }

	private void beginSignIn() {
		signState = SIGN;

		// The loading dialog is kept in a field so the cached path can dismiss it if it is
		// showing.
		loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(context, true);
		requestSignIn();
	}
    final void loadHotActivities() {
        ApiStringRequest request = new ApiStringRequest(
                "https://api.app-service.example/rest/data/platform/activities?cp=0&psize=10&pos=s", new PlatformActivityCallback(this,
                QueryPlatfromActivitysResponse.class, null, false));
        // Activities are fetched fresh each time instead of from the HTTP cache.
        request.setShouldCache(false);
        VolleyHelper.post(request);
    }
	final void requestSignIn() {
		String url = "https://api.app-service.example/rest/credits/trySign?id=" + AccountManager.getCurrentUid();
		LogoinSignedResponse cr = (LogoinSignedResponse) VolleyHelper.getCachedResponse(url, LogoinSignedResponse.class);
		if (cr != null) {// 有缓存的响应时，判断是否签过到
			// A cached response counts only if it returned code 200 and its lastModified falls on
			// the same day as now; any other cached response leads to a new request.
			if (cr.code == 200 && DateUtils.isSameDay(cr.lastModified, System.currentTimeMillis())) {// 已签过
				updateSignInViews(cr.data, false);

				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// After a cached same-day result, the activity list is loaded here; the network
				// path leaves that to its callback.
				signState = 2;

                loadHotActivities();
				return;
			}
		}

		ApiStringRequest request = new ApiStringRequest(1, url, new SignInCallback(this, LogoinSignedResponse.class, null, false));
		// Caching the response lets a later visit on the same day take the cached shortcut above.
		request.setShouldCache(true);
		VolleyHelper.postWithToken(request);
	}

	void updateSignInViews(ContSignInData data, boolean showDialog) {
		totalPointsView.setText(String.valueOf(data.total));
		rulesView.setText(data.rule + "");
		signInButton.setImageResource(R.drawable.btn_signin_done);

		historyAdapter.setData(data.ranks, data.signDays);
		historyAdapter.notifyDataSetChanged();

		// The dialog appears only when the server reports success 1 and the caller asks for it, so
		// the cached path never shows it again.
		if (data.success == 1 && showDialog) {

			showSuccessDialog(data.signDays, data.scoreDelta);
		}
	}

	// ---------- adapter ----------
	private class SignInHistoryAdapter extends BaseAdapter {

		private int[] pointsRewards;
		private int[] dayPositions;
		private int itemWidth;
		private int currentDay;

		public SignInHistoryAdapter() {
			int leftPadding = DybApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.sigin_day_list_left);
			// Five items share the width left after the padding; for example, 1080 px minus 40 px
			// gives 208 px each.
			itemWidth = (screenWidth - leftPadding) / 5;
			// These placeholder rewards with day -1 show days 1 to 5, all unsigned, until server
			// data arrives.
			setData(new int[] { 5, 10, 15, 20, 30 }, -1);
		}

		public void setData(int[] pointsRewards, int currentDay) {
			this.pointsRewards = pointsRewards;
			this.currentDay = currentDay;

			dayPositions = new int[pointsRewards.length];				
			// The window keeps the current day in the third slot once it reaches 3. For example,
			// day 7 gives days 5 to 9, while days up to 2 start at day 1.
			int startPos = currentDay < 3 ? 1 : currentDay - 2;			
			for (int i = 0; i < pointsRewards.length; i++) {
				dayPositions[i] = i + startPos;
			}
		}

		@Override
		public int getCount() {
			return pointsRewards.length;
		}

		@Override
		public Object getItem(int position) {
			return pointsRewards[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(context, R.layout.sigin_points_item, null);

			ImageView pointMark = (ImageView) convertView.findViewById(R.id.sigin_points_pos);
			ImageView dayStatus = (ImageView) convertView.findViewById(R.id.sigin_day_status);

			TextView dayContent = (TextView) convertView.findViewById(R.id.sigin_day);
			TextView points = (TextView) convertView.findViewById(R.id.sigin_add_points);
			View left = convertView.findViewById(R.id.sigin_item_left_line);
			View right = convertView.findViewById(R.id.sigin_item_right_line);

			convertView.setMinimumWidth(itemWidth);
			int rewardIndex = dayPositions[position] - 1;
			// Day n uses reward n-1, and days past the end of the reward array reuse its last
			// value. With the default rewards, day 7 shows +30.
			int reward = pointsRewards.length > rewardIndex ? pointsRewards[rewardIndex] : pointsRewards[pointsRewards.length - 1];
			points.setText("+" + reward);
			// Days up to and including the current one use the filled icon and opaque white
			// connector lines; later days use translucent white lines.
			if (dayPositions[position] <= currentDay) {//已经签到
				dayStatus.setImageResource(R.drawable.icon_signin_day_select);

				left.setBackgroundColor(0xffffffff);
				right.setBackgroundColor(0xffffffff);
			} else {
				dayStatus.setImageResource(R.drawable.icon_signin_day_nor);

				left.setBackgroundColor(0x31ffffff);
				right.setBackgroundColor(0x31ffffff);
			}

			// Only the slot for the current day shows the position marker.
			if (dayPositions[position] == currentDay) {
				pointMark.setVisibility(View.VISIBLE);
			} else {
				pointMark.setVisibility(View.INVISIBLE);
			}

			if (dayPositions[position] == 1) {
				dayContent.setText("第1天");
			} else {
				dayContent.setText("连续" + dayPositions[position] + "天");
			}

			return convertView;
		}
	}
}
