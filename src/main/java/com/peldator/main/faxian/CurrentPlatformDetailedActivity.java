/*
 * Shows the detail screen for one current platform. onCreate builds the title, the two charts and
 * the detail list, then posts a detail request, and PlatformDetailCallback receives the reply.
 * onPlatformDetailLoaded decrypts the payload when it is flagged, parses it with Gson and fills
 * the yield text, the profit text and the list. It then hands the parsed bean to the week and
 * month chart callbacks through MainHandler. renderChart turns a yield series into one line data
 * set, and showHideDetail switches the list together with its show and hide buttons.
 */
package com.peldator.main.faxian;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.manager.Kf5Launcher;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.http.pojo.assistant.CurrentPlatformDetailBean;
import com.peldator.http.pojo.assistant.CurrentPlatformRecentlyYeld;
import com.peldator.http.pojo.assistant.QueryCurrentPlatformDetailResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.my.MyFragment;
import com.peldator.util.CryptoUtil;
import com.peldator.util.DateUtils;
import com.peldator.util.MainHandler;
import com.peldator.views.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活期平台详情：收益、近一周与近一月的万份收益图和平台资料
 */
public class CurrentPlatformDetailedActivity extends BaseActivity {
	EditText dateEditText;
	LineChart weekChart;
	LineChart monthChart;
	private TextView yieldText;
	private TextView profitText;
	private ListView detailList;
	private View showButton;
	private View hideButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_platform_detail);
		TitleView titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		// When the PlatformName extra is missing, the concatenation with an empty string shows the
		// text null rather than throwing.
		titleView.setTitle("" + getIntent().getStringExtra("PlatformName"));
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new PlatformDetailBackListener(this));
		titleView.setRightButtonText("反馈");
		titleView.setRightButtonOnClickListener(new PlatformDetailHelpListener(this));
		dateEditText = (EditText) findViewById(R.id.current_detail_date);
		yieldText = (TextView) findViewById(R.id.current_detail_yield);
		profitText = (TextView) findViewById(R.id.current_detail_profit);
		weekChart = (LineChart) findViewById(R.id.current_detail_week_chart);
		monthChart = (LineChart) findViewById(R.id.current_detail_month_chart);
		weekChart.setOnTouchListener(new PlatformDetailTouchListener(this));
		monthChart.setOnTouchListener(new PlatformDetailTouchListener(this));
		detailList = (ListView) findViewById(R.id.current_detail_list);
		showButton = findViewById(R.id.current_detail_show);
		showButton.setOnClickListener(new PlatformDetailShowListener(this));
		hideButton = findViewById(R.id.current_detail_hide);
		hideButton.setOnClickListener(new PlatformDetailHideListener(this));
		// This must run after detailList, showButton and hideButton are assigned above, or
		// showHideDetail would dereference null fields; the screen starts with the list collapsed.
		showHideDetail(false);
		// The request is only posted here; the result reaches this activity later through
		// PlatformDetailCallback.
		VolleyHelper.post(new ApiStringRequest("https://api.service.example/rest/tools/currentPlatforms/detail?id="
				+ getIntent().getStringExtra("PlatformId"), new PlatformDetailCallback(this, QueryCurrentPlatformDetailResponse.class)));
	}

	/**
	 * data is the detail as JSON, encrypted with key when encrypted is set.
	 */
	final void onPlatformDetailLoaded(QueryCurrentPlatformDetailResponse response) {
		// The same data field holds either ciphertext or plain JSON; encrypted decides which, and
		// key is used only in the decrypting branch.
		String json = response.encrypted ? CryptoUtil.desedeDecrypt(response.data, response.key) : response.data;
		CurrentPlatformDetailBean bean = new Gson().fromJson(json, CurrentPlatformDetailBean.class);
		yieldText.setText(bean.yield);
		profitText.setText(bean.profit10K);
		detailList.setAdapter(new PlatformDetailAdapter(this, bean));
		// The week and month charts are filled through two separate MainHandler messages rather
		// than directly here; each callback holds the parsed bean.
		MainHandler.sendWhat(100, new CurrentPlatformWeekCallback(this, bean));
		MainHandler.sendWhat(101, new CurrentPlatformMonthCallback(this, bean));
	}

	/**
	 * Draws one line series on chart. Point i takes the i-th yield as its value and the month-day
	 * of its date as its x label, so two yields give labels [d0, d1] and entries (y0, 0), (y1, 1).
	 * A null or empty list returns early and leaves the chart's current data untouched.
	 */
	final void renderChart(LineChart chart, List<CurrentPlatformRecentlyYeld> yields) {
		if (yields == null || yields.isEmpty())
			return;
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		for (int i = 0; i < yields.size(); i++) {
			xVals.add(DateUtils.formatMonthDay(yields.get(i).date));
			yVals.add(new Entry((float) yields.get(i).yield, i));
		}
		ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
		dataSets.add(new LineDataSet(yVals, "万份收益"));
		chart.setData(new LineData(xVals, dataSets));
		// Without invalidate, the new data would not be drawn until the chart's next redraw.
		chart.invalidate();
	}

	/**
	 * true makes the list and the hide button visible and the show button gone; false does the
	 * reverse, so exactly one of the two buttons is shown at a time.
	 */
	final void showHideDetail(boolean show) {
		detailList.setVisibility(show ? View.VISIBLE : View.GONE);
		showButton.setVisibility(show ? View.GONE : View.VISIBLE);
		hideButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	final void openCustomerService() {
		Kf5Launcher.INSTANCE.initSdk(this, MyFragment.helpConfig(this), new FeedbackStartListener(this));
	}
}
