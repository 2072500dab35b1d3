/*
 * Click handler that opens the project detail screen for the record captured at construction and
 * passes an event label to the tracker. It keeps the adapter and context for its lifetime.
 */
package com.peldator.main.finance.p2p;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.util.ZhugeTracker;

class ProjectDetailClickListener implements View.OnClickListener {
	final Context context;
	final InVestPrjRecord record;
	final InvestStageAdapter2 adapter;

	ProjectDetailClickListener(InvestStageAdapter2 adapter,
			Context context, InVestPrjRecord record) {
		this.adapter = adapter;
		this.context = context;
		this.record = record;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(context, ProjectDetailActivity.class);
		intent.putExtra("InVestPrjRecord", record);
		context.startActivity(intent);
		ZhugeTracker.track("回款计划-项目");
	}
}
