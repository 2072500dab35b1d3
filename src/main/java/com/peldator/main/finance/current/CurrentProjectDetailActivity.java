/*
 * Shows one saved current-investment record, passed in the intent under "CurrentInvestRecord", and
 * lets the user change its total income or balance, delete it, and view a seven-day yield chart.
 * onCreate wires the views, then either finishes (no record) or fills the text views and requests
 * yield data for the record's baobaoid. setTotalIncome and applyTransfer check the typed text,
 * save the old figures in lastAllincome and lastBalance, change investRecord in memory and call
 * uploadRecord, which sends the whole record as a one-element JSON array. The listener and
 * callback objects are all built with this activity, and the members they may touch are
 * package-visible.
 */
package com.peldator.main.finance.current;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.op.CurrentInvestRecordOp;
import com.peldator.dialog.InputTextDialog;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.baobao.QueryCurrentRecentlyYeldBean;
import com.peldator.http.pojo.baobao.QueryCurrentRecentlyYeldResponse;
import com.peldator.http.pojo.baobao.UploadBaoBaoBean;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.TitleView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CurrentProjectDetailActivity extends BaseActivity implements OnChartGestureListener, OnChartValueSelectedListener {

	private final static String TAG = "currentFinanceProjectDetailActivity";
	
	/**
	 * Checked in onActivityResult: RESULT_OK with this code reloads the record from the database
	 * and redraws it, and RESULT_CANCELED with it closes this screen; other codes are ignored.
	 */
	public final static int REQUEST_CODE = 301;
	
	private TextView yesterdayIncomeView;
	private TextView totalIncomeView;
	
	private View remarkLayout;
	private TextView remarkView;
	private TextView balanceView;
  private View turnOutButton;
	private View turnInButton;
	LineChart yieldChart;
  
	/**
	 * Set from the intent in onCreate and replaced by a database load after an OK result;
	 * updateViews, both dialogs and uploadRecord all read it, so it must be non-null before any of
	 * them runs.
	 */
	CurrentInvestRecord investRecord;
	/**
	 * Read by renderYieldChart, which walks it from the last element to the first.
	 */
	List<QueryCurrentRecentlyYeldBean> yieldList;
	Dialog loadingDialog;
	/**
	 * Both figures are saved before every upload, even when only one of them changes, so restoring
	 * them puts the whole record back as it was.
	 */
	double lastAllincome;
	double lastBalance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_finance_project_detail);
		initViews();
		investRecord = (CurrentInvestRecord) getIntent().getSerializableExtra("CurrentInvestRecord");
		// With no record there is nothing to show, so the screen closes before any view or request
		// reads the null field.
		if (investRecord == null) {
			finish();
		} else {
		  updateViews();	
		  loadYieldData();  
	  }
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setStatusBarRes(R.color.current_finance_color_red);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
			if (investRecord != null) {
				// The record is loaded again by id so that changes saved by the started screen are
				// shown.
				investRecord = CurrentInvestRecordOp.loadRecordById(investRecord.getId());
				updateViews();
			} else
				finish();
		}
		if (resultCode == RESULT_CANCELED && requestCode == REQUEST_CODE) {
			finish();
		}
	}
	
	final void updateViews() {
		// Zero or negative yesterday income shows the finance_no_income text instead of a number.
		if (investRecord.getYincome() > 0)
			yesterdayIncomeView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(investRecord.getYincome()));
		else
			yesterdayIncomeView.setText(getString(R.string.finance_no_income));
		balanceView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(investRecord.getBalance()));
		totalIncomeView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(investRecord.getAllincome()));
		// A null remark hides the whole remark row; the "" + concatenation only turns the value
		// into text.
		if (investRecord.getRemarks() != null)
			remarkView.setText("" + investRecord.getRemarks());
		else
			remarkLayout.setVisibility(View.GONE);
	}
	
	private void initViews() {
		TitleView titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(2);
		titleView.setRightBtnImageStyle(getResources().getDrawable(R.drawable.bbs_fatie));
		// The right title button gets EditRecordClickListener, the second right one
		// DeleteClickListener and the left one BackClickListener.
		titleView.setRightButtonOnClickListener(new EditRecordClickListener(this));
		titleView.setSecondRightButtonVisibility(View.VISIBLE);
		titleView.setRightSecondBtnImageStyle(getResources().getDrawable(R.drawable.icon_title_del));
		titleView.setSecondRightButtonOnClickListener(new DeleteClickListener(this));
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setTitle(getResources().getString(R.string.current_finance_project_detail_title));
		titleView.setLeftButtonOnClickListener(new BackClickListener(this));
		yesterdayIncomeView = (TextView) findViewById(R.id.yesterday_income);
		balanceView = (TextView) findViewById(R.id.current_assets_textview);
		totalIncomeView = (TextView) findViewById(R.id.total_income_textview);
		remarkView = (TextView) findViewById(R.id.current_finance_project_remark);
		remarkLayout = findViewById(R.id.current_finance_project_remark_layout);
		// Tapping the total income row runs RefreshClickListener.
		findViewById(R.id.total_income_layout).setOnClickListener(new RefreshClickListener(this));
		
		turnOutButton = findViewById(R.id.turn_out_button);
		turnInButton = findViewById(R.id.turn_in_button);
		
		turnOutButton.setOnClickListener(new ShowEditDialogClickListener(this));

		turnInButton.setOnClickListener(new ShowCustomDialogClickListener(this));
		
		yieldChart = (LineChart) findViewById(R.id.project_yeld_linechart);
		yieldChart.setDrawBorders(false); // 去掉图表边框
		yieldChart.setDrawGridBackground(false); // 去掉网格的背景颜色
		yieldChart.setBorderColor(0xffeeeeee); // 设置边框颜色

	    yieldChart.setDescription("");
	    yieldChart.setNoDataText("暂时没有数据");
	    yieldChart.setNoDataTextDescription("");
	    
		// 拖动时高亮
		yieldChart.setHighlightPerDragEnabled(true);

		// 禁止触摸
		yieldChart.setTouchEnabled(false);
		
		// 拖动
		yieldChart.setDragEnabled(false);
		yieldChart.setScaleEnabled(false);
		yieldChart.setPinchZoom(false);

	    // 不显示Y轴右边的刻度线以及其对应的刻度值
	    yieldChart.getAxisRight().setEnabled(false);
	    
	    // 动画
		yieldChart.animateX(250, Easing.EasingOption.EaseInOutQuart);
		
		// 图例
	    yieldChart.getLegend().setEnabled(false); // 不显示图例
	}
	
	/**
	 * Opens a decimal-only input dialog titled total income, with the current total as the hint;
	 * its OK listener holds both this activity and the dialog.
	 */
	final void showTotalIncomeDialog() {
		InputTextDialog dialog = new InputTextDialog(CurrentProjectDetailActivity.this);
		dialog.setDecimal(true);
		dialog.setTitle("总收益");
		dialog.setInputHint("当前总收益:"+NumberFormatUtil.formatTwoDecimalsTrimmed(investRecord.getAllincome()));
		dialog.setOkListener(new InputConfirmClickListener(this, dialog));
		dialog.show();
	}
	
  /**
   * The same dialog serves both directions: isTurnIn picks the title and is handed on to
   * InputSaveClickListener, and the hint always shows the current balance.
   */
  final void showTransferDialog(boolean isTurnIn) {
		InputTextDialog dialog = new InputTextDialog(CurrentProjectDetailActivity.this);
		dialog.setDecimal(true);
		if (isTurnIn)
			dialog.setTitle("转入金额");
		else
			dialog.setTitle("转出金额");
		dialog.setInputHint("当前资产:"+NumberFormatUtil.formatTwoDecimalsTrimmed(investRecord.getBalance()));
		dialog.setOkListener(new InputSaveClickListener(this, isTurnIn, dialog));
		dialog.show();
	}
	
	/**
	 * Returns true only once an upload has been started. Null or empty text returns false without
	 * a toast, text that does not parse shows a toast and returns false, and zero is accepted
	 * while negatives are refused. Commas are removed first, so "1,200.5" becomes 1200.5 before
	 * roundFloat2.
	 */
	final boolean setTotalIncome(String inputText) {
		boolean result = false;
		if(inputText == null || inputText.isEmpty()){
			return result;
		}else {
			double inputNumber;
			try {
				inputNumber = Double.parseDouble(inputText.replaceAll(",", ""));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
				return result;
			}
			// A negative number shows the toast and leaves result false; the record is not
			// touched.
			if (inputNumber < 0){
				//走失败消息提醒
				ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
			}
			else{
				//正常走入提交流程
				double doubleInputNumber = NumberFormatUtil.roundFloat2(inputNumber);
				// The record is changed in memory before the upload is sent, and gets the old
				// values back if the server refuses it.
				lastAllincome = investRecord.getAllincome();
				lastBalance = investRecord.getBalance();
				investRecord.setAllincome(doubleInputNumber);
				uploadRecord();
				result = true;
			}
		}
		return result;
	}

  /**
   * Moves money into or out of the balance and returns false for any refused input. Example,
   * turning out with balance 1000 and input "1,234.567": commas go, "#.##" rounds it to 1234.57,
   * that is more than 1000, so a toast is shown and nothing is uploaded.
   */
  final boolean applyTransfer(boolean isTurnIn,String inputText) {
		double inputNumber;
		boolean result = true;
		if(inputText == null || inputText.isEmpty()){
			result = false;
			return result;
		}else {
			try {
				inputNumber = Double.parseDouble(inputText.replaceAll(",", ""));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				result = false;
				ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
				return result;
			}
			// Locale.US symbols make the formatted text always use '.' as decimal mark, so
			// Double.parseDouble can read it back on devices whose locale writes a decimal comma.
			DecimalFormat format = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
			double doubleInputNumber = Double.parseDouble(format.format(inputNumber));
			// The check runs after rounding to two places, so "0.001" becomes 0 and is refused
			// like zero or a negative.
			if (doubleInputNumber <= 0){
				//走失败消息提醒
				result = false;
				ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
				
			}else {
				// The balance is rounded the same way before comparing, so an input equal to the
				// displayed balance is allowed.
				double inverstMoney = Double.parseDouble(format.format(investRecord.getBalance()));
				if (isTurnIn==false&&doubleInputNumber>inverstMoney) {
					//走提醒用户不能调整
					ToastHelper.showShortCenterToast("你转出地金额大于持有资产,请输入正确的值！");
					result = false;
					
				}else{
					//正常走入提交流程
					double newNumber = NumberFormatUtil.roundFloat2(doubleInputNumber);
					if (isTurnIn)
					  newNumber = investRecord.getBalance() + newNumber;
					else {
						newNumber = investRecord.getBalance() - newNumber;
						// Clears rounding leftovers: balance 50.004 rounds to 50 for the check,
						// turning out 50 leaves 0.004, which is stored as 0.0.
						if (newNumber < 0.01 && newNumber > -0.01)
							newNumber = 0.0;
					}
					// Turning in or out never changes total income, but it is saved too so a
					// restore covers both figures.
					lastAllincome = investRecord.getAllincome();
					lastBalance = investRecord.getBalance();
					investRecord.setBalance(newNumber);
					uploadRecord();
				}
			}
			
		}
		return result;
	}
	
	/**
	 * Copies every uploaded field from investRecord, so callers must change the record first; the
	 * loading dialog goes into the shared field rather than a local.
	 */
	private void uploadRecord() {
		UploadBaoBaoBean bean = new UploadBaoBaoBean();
		bean.setAllincome(investRecord.getAllincome());
		bean.setId(investRecord.getId());
		bean.setBaobaoid(investRecord.getBaobaoid());
		bean.setBaobaoName(investRecord.getBaobaoName());
		bean.setBalance(investRecord.getBalance());
		bean.setRemarks(investRecord.getRemarks());
		loadingDialog = LoadingDialogUtil.createLoadingDialog(this, "上传中", false);
		loadingDialog.show();
		// request method 2
		ApiStringRequest request = new ApiStringRequest(2, "https://api.app-server.example/rest/brecords", new UpdateRecordCallback(this));
		// The body is a JSON array holding this single record.
		List<UploadBaoBaoBean> list = new ArrayList<UploadBaoBaoBean>();
		list.add(bean);
		Gson gson = new Gson();
		String gsonStr = gson.toJson(list);
		request.setRequestBody(gsonStr);
		VolleyHelper.postWithToken(request);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Asks for seven days of yield data for the record's baobaoid, with RecentYieldCallback given
	 * this activity and the response class to parse into.
	 */
	private void loadYieldData() {
		String url = "https://api.app-server.example/rest/data/yield10K/"+investRecord.getBaobaoid()+"?day=7";
		ApiStringRequest request = new ApiStringRequest(url, new RecentYieldCallback(this, QueryCurrentRecentlyYeldResponse.class));
		VolleyHelper.postWithToken(request);
	}
	
	/**
	 * Does nothing for a null or empty list, so the chart keeps its no-data text. Labels and
	 * values are both built in reverse, so they stay paired by index.
	 */
	final void renderYieldChart() {
		if (yieldList == null || yieldList.size() == 0)
			return;
		// x轴
		ArrayList<String> xVals = new ArrayList<String>();
		// Reversed order puts the last list element at the left end of the axis.
		for (int i = yieldList.size() - 1; i >= 0; i--) {
			xVals.add(DateUtils.formatMonthDay(yieldList.get(i).date));
		}

		// y轴
		ArrayList<Entry> yVals = new ArrayList<Entry>();

		for (int i = yieldList.size() - 1; i >= 0; i--) {
			float val = NumberFormatUtil.roundFloat1(yieldList.get(i).yield);
			// The x index counts up from 0: with three items, i = 2 gets index 0, i = 1 gets 1 and
			// i = 0 gets 2, matching the label order above.
			yVals.add(new Entry(val, yieldList.size() - 1 - i));
		}

		// create a dataset and give it a label
		LineDataSet set1 = new LineDataSet(yVals, "万份收益");
		set1.enableDashedLine(10f, 0f, 0f);
		set1.setColor(getResources().getColor(R.color.current_finance_color_red));
		set1.setCircleColor(getResources().getColor(R.color.current_finance_color_red));
		set1.setCircleSize(3f);
		set1.setDrawCircleHole(false);
		set1.setValueTextSize(9f);
		set1.setFillAlpha(65);
		set1.setLineWidth(0);
		set1.setFillColor(getResources().getColor(R.color.current_finance_color_red));
		set1.setValueTextColor(getResources().getColor(R.color.current_finance_color_red));

		ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
		dataSets.add(set1);

		// 设置数据
		LineData lineData = new LineData(xVals, dataSets);

		// 设置X轴的数据格式
		 XAxis xAxis = yieldChart.getXAxis();
	     xAxis.setTextColor(0xffcbcbcb);			//X轴字体颜色
	     xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  		// 设置x轴数据的位置
	     xAxis.setGridColor(0xffeeeeee);			// 设置格网线的颜色
	     xAxis.setSpaceBetweenLabels(1);
	     xAxis.setTextSize(12f);
	     xAxis.setAxisLineColor(0xffeeeeee);		// 设置X轴颜色
	     xAxis.setAvoidFirstLastClipping(true);	
		
		// 设置Y轴的数据格式
		YAxis leftAxis = yieldChart.getAxisLeft();
		leftAxis.removeAllLimitLines();
		leftAxis.setTextColor(0xffcbcbcb);			//Y轴字体颜色
		leftAxis.setGridColor(0xffeeeeee);
		leftAxis.setDrawLimitLinesBehindData(true);
		// Lets the y axis start near the smallest value instead of at zero, so small changes in
		// yield stay visible.
		leftAxis.setStartAtZero(false);

		// 添加数据
		yieldChart.setData(lineData);
		// Auto-scaling fits the y range to the values drawn.
		yieldChart.setAutoScaleMinMaxEnabled(true);

		yieldChart.invalidate();
	}
	
	/**
	 * Sends a request to the records path with the record id as last segment; File.separator is
	 * "/" on Android, so it forms a URL path separator here.
	 */
	final void deleteRecord() {
		loadingDialog = LoadingDialogUtil.createLoadingDialog(this, "正在删除", false);
		// request method 3
		VolleyHelper.postWithToken(new ApiStringRequest(3,"https://api.app-server.example/rest/brecords"+File.separator+investRecord.getId(), new DeleteRecordCallback(this)));
	}
	
	// ChartGestureListener
	@Override
	public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

	}

	// ChartGestureListener
	@Override
	public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

	}

	// ChartGestureListener
	@Override
	public void onChartLongPressed(MotionEvent me) {

	}

	// ChartGestureListener
	@Override
	public void onChartDoubleTapped(MotionEvent me) {

	}

	// ChartGestureListener
	@Override
	public void onChartSingleTapped(MotionEvent me) {
	}

	// ChartGestureListener
	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

	}

	// ChartGestureListener
	@Override
	public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
	}

	// ChartGestureListener
	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {

	}

	// OnChartValueSelectedListener
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

	}

	// OnChartValueSelectedListener
	@Override
	public void onNothingSelected() {
	}
}
