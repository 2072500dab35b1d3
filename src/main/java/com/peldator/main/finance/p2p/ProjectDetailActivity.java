/*
 * Shows one investment project record with a header of its details and a list of its repayment
 * stages, both bound to a shared ProjectDetailViewModel. The record comes from the intent, and
 * refreshDetail pushes the record and the stages loaded for its guid into the view model and its
 * adapter. An empty-string event from EventBus queries the record again and refreshes the detail.
 */
package com.peldator.main.finance.p2p;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.binding.ActivityProjectDetailBinding;
import com.peldator.binding.ProjectDetailHeadBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标的记录详情
 *
 */
public class ProjectDetailActivity extends BaseActivity {
	private static final String TAG = "ProjectDetailActivity";

	Context context;
	private InVestPrjRecord record;
	private ProjectDetailViewModel viewModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityProjectDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_project_detail);
		context = this;
		record = (InVestPrjRecord) getIntent().getSerializableExtra("InVestPrjRecord");
		// With no record the screen stays empty; viewModel is never created and the activity is
		// not registered for events.
		if (record == null) {
			return;
		}
		ProjectDetailHeadBinding headBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
				R.layout.activity_project_detail_head, null, false);
		PeriodsInfoAdapter adapter = new PeriodsInfoAdapter(this);
		viewModel = new ProjectDetailViewModel(this, adapter);
		binding.setViewModel(viewModel); // 应用ViewModel的基本信息
		headBinding.setViewModel(viewModel); // 覆盖ListView的HeadView内容
		binding.detailList.addHeaderView(headBinding.getRoot());
		binding.detailList.setAdapter(adapter); // 安装适配器
		refreshDetail();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 收到空字符串事件时重新加载记录
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(String str) {
		// Only an empty string triggers a reload, and only once the view model exists.
		if (str.isEmpty() && viewModel != null) {
			// The record is looked up again by guid, so edits saved elsewhere are shown instead of
			// the copy from the intent.
			record = InVestRecordOp.queryInVestPrjRecordById(record.getGuid());
			refreshDetail();
		}
	}

	private void refreshDetail() {
		// The record is set before the stages are loaded because setStages is given the same
		// record along with its stage list.
		viewModel.setRecord(record);
		List<InVestPrjStage> recordStages = InVestPrjStageOp.loadInVestPrjStageByGuId(record.getGuid());
		viewModel.periodsAdapter.setStages(recordStages, record);
	}

}
