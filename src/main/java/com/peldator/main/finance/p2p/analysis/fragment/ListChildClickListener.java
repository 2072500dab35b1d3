/*
 * Starts the project detail activity for the record tapped in the plain list adapter, putting the
 * record into the intent under a fixed key and then sending a fixed event label to the tracker.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.content.Intent;
import android.view.View;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.main.finance.p2p.ProjectDetailActivity;
import com.peldator.util.ZhugeTracker;

class ListChildClickListener implements  View.OnClickListener {
	final InvestListAdapter adapter;
	final InVestPrjRecord record;

	ListChildClickListener(InvestListAdapter adapter, InVestPrjRecord record) {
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
