/*
 * Lets the user redeem a points present. The launching Intent supplies the PointsPresent and the
 * user's current points, which are shown under a pull-to-zoom header image. submit checks the
 * phone number, then requestExchange sends a BonusPointsRequest and waits for a
 * BonusPointsResponse. The response arrives through EventBus in onEvent, which unregisters,
 * dismisses the loading dialog and shows a toast. initViews must run before bindPointsData,
 * because the latter writes into views that initViews looks up.
 */
package com.peldator.main.my;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.HttpClient;
import com.peldator.http.pojo.points.BonusPointsResponse;
import com.peldator.http.pojo.points.PointsPresent;
import com.peldator.http.request.points.BonusPointsRequest;
import com.peldator.main.DybApplication;
import com.peldator.util.PhoneNumberUtils;
import com.peldator.views.PullToZoomScrollViewEx;
import com.peldator.views.TitleView;

import de.greenrobot.event.EventBus;

public class UntitledActivity extends BaseActivity {

	private TitleView titleView;
	private TextView presentPointsText;
	private TextView myPointsText;
	private String phoneNumber;
	private String remark;
	private EditText phoneEditText;
	private EditText remarkEditText;
	private ImageView zoomImageView;
	private PullToZoomScrollViewEx scrollView;
	private PointsPresent pointsPresent;
	private int points;
	private Button submitButton;
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_untitled);
		initViews();
		bindPointsData();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	private void bindPointsData() {
		// Defaults to 0 points when the extra is absent.
		points = getIntent().getIntExtra("MY_POINTS", 0);
		pointsPresent = (PointsPresent) getIntent().getSerializableExtra("POINTS_PRESENT");
		if (pointsPresent == null) {
			// Without a present there is nothing to exchange, so the activity closes instead of
			// showing empty fields.
			finish();
		} else {
			presentPointsText.setText("" + pointsPresent.getScore());
			// The points count is passed as a format argument to the cs_current_points string.
			myPointsText.setText(getString(R.string.cs_current_points, points));
			DybApplication.getInstance().loadImage(pointsPresent.getLargeImgUrl(), zoomImageView);
		}
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getResources().getString(R.string.cs_my_points_untitled));
		titleView.setRightButtonVisibility(View.INVISIBLE);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(com.peldator.R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new TitleBackClickListener(this));

		scrollView = (PullToZoomScrollViewEx) findViewById(R.id.untitled_scroll_view);
		View fg1 = LayoutInflater.from(this).inflate(R.layout.fragment_me_zoom_layout, null, false);
		View fg2 = LayoutInflater.from(this).inflate(R.layout.unititled_content_layout, null, false);
		scrollView.setZoomView(fg1);
		scrollView.setScrollContentView(fg2);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int mScreenHeight = displayMetrics.heightPixels;
		int mScreenWidth = displayMetrics.widthPixels;
		// The zoom header is screen-wide and 27% of screen height, truncated: a 1920 px tall
		// screen gives (int)518.4 = 518 px.
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (0.27F * mScreenHeight));

		scrollView.setHeaderLayoutParams(headerParams);
		scrollView.setParallax(false);

		presentPointsText = (TextView) findViewById(R.id.unititled_present_points);
		myPointsText = (TextView) findViewById(R.id.my_points_textview);
		phoneEditText = (EditText) findViewById(R.id.unitiled_phone_number_editext);
		remarkEditText = (EditText) findViewById(R.id.unitiled_remark_editext);
		zoomImageView = (ImageView) findViewById(R.id.iv_zoom);
		submitButton = (Button) findViewById(R.id.unitiled_btn);
		submitButton.setOnClickListener(new SubmitClickListener(this));

	}

	/**
	 * Stops with a toast if PhoneNumberUtils rejects the number; otherwise it captures the remark
	 * and starts the request, so phoneNumber and remark are set before requestExchange reads them.
	 */
	final void submit() {
		phoneNumber = phoneEditText.getText().toString();

		if (!PhoneNumberUtils.phoneNulegal(phoneNumber)) {
			ToastHelper.showShortToast(getString(R.string.phoneNo_is_invaild));
			return;
		} else {

			remark = remarkEditText.getText().toString();

			requestExchange();
		}
	}

	private void requestExchange() {
		// Kept in a field so onEvent can dismiss it when the response arrives.
		loadingDialog = LoadingDialogUtil.createLoadingDialog(this, getString(R.string.cs_loading), true);
		// Unregistering first means a second submit before any response leaves only one
		// subscription, so a response is handled once.
		EventBus.getDefault().unregister(this, new Class[] { BonusPointsResponse.class });
		EventBus.getDefault().register(this, BonusPointsResponse.class, new Class[0]);
		// The request carries the present's award id together with the entered phone number and
		// remark.
		HttpClient.sendRequest(this, new BonusPointsRequest(pointsPresent.getAwardId(), phoneNumber, remark));

	}

	/**
	 * Unregisters before anything else so later responses are not delivered here. Only code 200
	 * counts as success; any other code shows response.msg in the failure toast.
	 */
	public void onEvent(BonusPointsResponse response) {
		EventBus.getDefault().unregister(this, new Class[] { BonusPointsResponse.class });
		if (loadingDialog != null)
			loadingDialog.dismiss();
		if (response != null && response.code == 200) {
			ToastHelper.showShortToast("兑换成功.");
		} else {
			ToastHelper.showShortToast("兑换失败:" + response.msg);
		}
		return;

	}

}
