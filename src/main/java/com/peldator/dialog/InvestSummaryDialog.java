/*
 * Shows the current user's investment split across platforms as a pie chart, and can save the
 * shown layout as a JPEG. onCreate inflates the layout and calls initRenderer, which replaces the
 * renderer and series and fills them through loadPlatformSummary. It then hands both to
 * ChartFactory and adds the resulting pie view to the chart container. saveShareImage only works
 * once the layout is on screen: it captures the drawing cache to a fixed file and returns that
 * file's path.
 */
package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldator.R;
import com.peldator.database.entity.InVestPlatfromSummary;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.util.ColorUtil;
import com.peldator.util.NumberFormatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class InvestSummaryDialog extends Dialog {
	Context context;
	private View summaryLayout;
	
	private CategorySeries series = new CategorySeries("");// 待加载数据集
	private DefaultRenderer renderer = new DefaultRenderer();
	
	private GraphicalView chartView;
			
	public InvestSummaryDialog(Context context) {
		super(context, R.style.CustomDialogNoTitle);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invest_summary_dialog_layout);
		summaryLayout = (View) findViewById(R.id.invest_summary_layout);
		
		LinearLayout chartLayout = (LinearLayout) findViewById(R.id.invest_summary_chart);
		// Must run before getPieChartView, because it replaces the renderer and series fields; the
		// chart would otherwise be built from the empty instances created at field initialisation.
		initRenderer();
		chartView = ChartFactory.getPieChartView(
				context, series, renderer);
		chartLayout.addView(chartView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * 保存投资小结图像
	 * @return 图片路径，保存失败时为 null
	 */
	public String saveShareImage() {
		String path = null;
		// Returns null before onCreate has run or while the layout is not visible, since there is
		// nothing on screen to capture.
		if(summaryLayout != null && summaryLayout.isShown()) {
			summaryLayout.setDrawingCacheEnabled(true);
			Bitmap b = summaryLayout.getDrawingCache();
			try {
				if (b != null) {
					b.compress(Bitmap.CompressFormat.JPEG, 95, new FileOutputStream(
							"/sdcard/DYB/myinvest.jpg"));
				}
				// The path is returned whenever the file exists, whether this call wrote it or
				// not, so a null drawing cache can still yield a path.
				File file = new File("/sdcard/DYB/myinvest.jpg");
				if(file.exists()) {
					path = file.getPath();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	private void initRenderer() {
		renderer = new DefaultRenderer();
		renderer.setZoomButtonsVisible(false);
		renderer.setStartAngle(180);
		renderer.setDisplayValues(false);
		renderer.setFitLegend(false);
		renderer.setLegendHeight(1);
		renderer.setLabelsColor(0xFF666666);
		renderer.setLabelsTextSize(12);
		renderer.setClickEnabled(false);
		renderer.setBackgroundColor(0xFFFFFFFF);
		
		//初始化数据集
		series = new CategorySeries("");
		
		loadPlatformSummary();
	}
	
	private void loadPlatformSummary() {
		//查询当前用户在每个平台的投资额
		List<InVestPlatfromSummary> resultList = InVestRecordOp.queryCurPlatfromTotalMoney(AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_P2P).getUuid());
		double total = 0;
		//累计投资总额
		for(InVestPlatfromSummary platfromSummary: resultList) {
			total += platfromSummary.totalprincal;
		}
		//计算百分比
		for(InVestPlatfromSummary platfromSummary: resultList) {
			// Each share is its principal over the total, e.g. principals 3000 and 1000 give 0.75
			// and 0.25; with a total of 0, a zero principal gives NaN.
			platfromSummary.percent = (float) (platfromSummary.totalprincal / total);
		}
		double sum = 0;
		for(InVestPlatfromSummary platfromSummary: resultList) {
			sum += platfromSummary.totalprincal;
		}
		//更新视图
		for(int i = 0; i < resultList.size(); i++) {
			// The label is the platform name, the share times 100 formatted by
			// formatTwoDecimalsTrimmed, and a percent sign; the slice value is the raw fraction.
			series.add(resultList.get(i).platformname + " " + NumberFormatUtil.formatTwoDecimalsTrimmed(resultList.get(i).percent * 100) + "%", resultList.get(i).percent);
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			// One renderer is added per entry in the same order as the series values, so slice i
			// takes the color for index i.
			r.setColor(ColorUtil.getColor(i));
			r.setChartValuesFormat(NumberFormat.getPercentInstance());
			renderer.addSeriesRenderer(r);
		}
	}
	
}
