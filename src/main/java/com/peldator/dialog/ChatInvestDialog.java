/*
 * Shows a themed dialog, bound to a ChatInvestDialogViewModel, whose summary area holds a pie
 * chart of how invested principal is split across platforms. Callers get one only through Build.
 * Build creates the view model, takes an optional Listener and links the view model to the dialog,
 * so its confirm and cancel actions can dismiss it. onCreate inflates the binding and hands a
 * callback to MainHandler. buildChart then reads totals from four record stores, turns each into a
 * share of the grand total, sorts them and draws one colored slice per entry.
 */
package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldator.R;
import com.peldator.binding.ChatDialogBinding;
import com.peldator.database.entity.InVestPlatfromSummary;
import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.database.op.CurrentInvestRecordOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.http.pojo.dyb.UserInvestSummary;
import com.peldator.util.ColorUtil;
import com.peldator.util.MainHandler;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatInvestDialog extends Dialog{

	private ChatDialogBinding binding;
	private View summaryLayout;
	private ChatInvestDialogViewModel viewModel;
	
	private GraphicalView chartView;
	private DefaultRenderer renderer;
	private CategorySeries dataset;
	
	public static interface Listener {
		public void onConfirm();
		
		public void onCancel();
	}
	
	/**
	 * Private, so dialogs are made through Build. setDialog gives the view model the reference its
	 * onConfirm and onCancel use to dismiss.
	 */
	private ChatInvestDialog(Context context,ChatInvestDialogViewModel viewModel) {
		super(context,R.style.remind_dialog);
		this.viewModel = viewModel;
		this.viewModel.setDialog(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(R.style.PopupWindowAnim);  
		// Inflated with no parent and then set as content. binding must exist before
		// setupSummaryLayout and buildChart, because both look up views through it.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.chat_dialog_layout, null, false);
		binding.setViewModel(viewModel);
		setContentView(binding.getRoot());
		setupSummaryLayout();
	}
    
    private void setupSummaryLayout() {
		summaryLayout = binding.getRoot().findViewById(R.id.chat_invest_summary_layout);
		summaryLayout.setEnabled(false);
		summaryLayout.setVisibility(View.VISIBLE);
        // Hands a ChatInvestHandlerCallback holding this dialog to MainHandler.sendWhatDelayed, so
        // whatever it triggers can reach the dialog through that reference.
        MainHandler.sendWhatDelayed(299, 400, new ChatInvestHandlerCallback(this));
	}
    
    /**
     * Null until buildChart has run.
     */
    public GraphicalView getChartView() {
		return chartView;
	}
    
    /**
     * Must run after onCreate, since it finds the chart container through binding. Each call
     * builds a new renderer and series and adds one more chart view to the container.
     */
    public void buildChart(){
    	LinearLayout chartLayout = (LinearLayout)binding.getRoot().findViewById(R.id.chat_invest_summary_chart);
		renderer = new DefaultRenderer();
	    // 隐藏缩放按钮
		renderer.setZoomButtonsVisible(false);
		// 饼图起始角度
		renderer.setStartAngle(-90);
		// 不显示数值
		renderer.setDisplayValues(false);
		// 底部显示自动排列
		renderer.setFitLegend(true);
		// 设置底部说明文字是单排显示
		renderer.setLegendHeight(1);
		renderer.setLabelsColor(0xFF515151);
		// 说明文字字体大小
        renderer.setLabelsTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.textsize_tiny_dp));
        // 启用点击
        renderer.setClickEnabled(true);
        // 启用图表缩放
        renderer.setZoomEnabled(true);
        renderer.setShowAxes(true);
        // 图表的背景色，这里为白色
        renderer.setBackgroundColor(Color.WHITE);
        // 饼状图缩放比例
        renderer.setScale(1);
        // 饼状图数据集，初始化时数据为空，标题为空
        dataset = new CategorySeries("");
        
        // Entries from the four stores are only concatenated, not merged by name, so each entry
        // from any store becomes its own slice.
        List<InVestPlatfromSummary> allPlatForm = new ArrayList<InVestPlatfromSummary>();
		allPlatForm.addAll(InVestRecordOp.queryAllBookCurPlatfromTotalMoney());
		allPlatForm.addAll(CurrentInvestRecordOp.queryAllBookPlatfromTotalMoney());
		allPlatForm.addAll(BankInvestRecordOp.queryAllBookPlatfromTotalMoney());
		allPlatForm.addAll(InVestFundRecordOp.queryAllBookPlatfromTotalMoney());
		
		List<UserInvestSummary> summarys = new ArrayList<UserInvestSummary>();
		// 所有平台投资总额
		double totalValue = 0;
		// Grand total of principal. With an empty list both loops are skipped and the chart gets
		// no slices, so no division is done.
		for (InVestPlatfromSummary platformInv : allPlatForm) {
			totalValue += platformInv.totalprincal;
		}
        // 各平台占比
        for (InVestPlatfromSummary platformInv : allPlatForm) {
        	UserInvestSummary summary = new UserInvestSummary();
        	// Names longer than six characters are passed to StringUtil.truncateToBytes with a
        	// limit of 15 and get ".." appended. If that throws UnsupportedEncodingException, the
        	// full name is kept.
        	if(platformInv.platformname.length() > 6){
        		try {
					summary.platformName = StringUtil.truncateToBytes(platformInv.platformname, 15)+"..";
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					summary.platformName = platformInv.platformname;
				}
        	}else{
        		summary.platformName = platformInv.platformname;
        	}
        	// Share of the grand total as a fraction: with totals 300 and 100, the ratios are 0.75
        	// and 0.25.
        	summary.ratio = (float)(platformInv.totalprincal / totalValue);
        	summary.type = 0;
        	summarys.add(summary);
        }
        
        // Order comes from UserInvestSummary's own comparison, and slice colors follow the sorted
        // index, not the query order.
        Collections.sort(summarys);
        
        dataset = new CategorySeries("");
        for (int i = 0; i < summarys.size(); i++) {
        	// 图表上显示的文本
        	dataset.add(summarys.get(i).platformName+" "+NumberFormatUtil.formatFloatTwoDecimalsTrimmed(summarys.get(i).ratio*100)+"%", summarys.get(i).ratio);
        	SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
        	// 子饼图的颜色
        	seriesRenderer.setColor(ColorUtil.getChartColor(i));
        	seriesRenderer.setChartValuesFormat(NumberFormat.getPercentInstance());
        	// 将子饼图添加到父饼图中
        	renderer.addSeriesRenderer(seriesRenderer);
        }
	    // The pie pairs the i-th category with the i-th series renderer, which is why both are
	    // added in the same loop and their counts stay equal.
	    chartView = ChartFactory.getPieChartView(getContext(), dataset, renderer);
	    chartView.setBackgroundColor(Color.WHITE);
	    chartLayout.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
	
	/**
	 * create() may be called more than once, but every dialog it returns shares the one view
	 * model, and setDialog leaves it pointing at the newest dialog.
	 */
	public static class Build {
		
		private Context context;
		ChatInvestDialogViewModel viewModel;
		
		public Build(Context context) {
			this.context = context;
			viewModel = new ChatInvestDialogViewModel(context);
		}
		
		public Build setListener(Listener listener) {
			viewModel.setListent(listener);
			return this;
		}
		
		public ChatInvestDialog create() {
			return new ChatInvestDialog(context,viewModel);
		}
	}
	
}
