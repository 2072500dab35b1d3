/*
 * Opens the project detail screen for one record tapped in the bar-chart adapter's child rows,
 * putting the record into the intent under a fixed key and then sending a fixed event label to the
 * tracker.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.content.Intent;
import android.view.View;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.main.finance.p2p.ProjectDetailActivity;
import com.peldator.util.ZhugeTracker;

class BarChartChildClickListener implements  View.OnClickListener {
	final InvestBarChartAdapter adapter;
	final InVestPrjRecord record;

	BarChartChildClickListener(InvestBarChartAdapter adapter, InVestPrjRecord record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, ProjectDetailActivity.class);
		intent.putExtra("InVestPrjRecord", record);
		adapter.context.startActivity(intent);
		ZhugeTracker.track("报表分析-项目");
	}
}
