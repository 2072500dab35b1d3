/*
 * Long-press handler that opens the same titled operation dialog for one stage of a project,
 * stores it on the adapter's dialog field and then shows it.
 */
package com.peldator.main.finance.p2p;

import android.content.Context;
import android.view.View;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.dialog.OperateStageDialog;
import com.peldator.util.ZhugeTracker;

class StageOperateLongClickListener implements View.OnLongClickListener {
	final Context context;
	final InVestPrjRecord record;
	final InVestPrjStage stage;
	final InvestStageAdapter2 adapter;

	StageOperateLongClickListener(InvestStageAdapter2 adapter,
			Context context, InVestPrjRecord record,
			InVestPrjStage stage) {
		this.adapter = adapter;
		this.context = context;
		this.record = record;
		this.stage = stage;
	}

	@Override
	public boolean onLongClick(View view) {
		adapter.dialog = new OperateStageDialog(context, record, stage,
				context.getString(
						R.string.operate_dialog_title_format,
						new Object[] { record.getProjectname(),
								Integer.valueOf(stage.getStage_index()) }));
		adapter.dialog.show();
		ZhugeTracker.track("回款计划-长按");
		// Returning false reports the long press as not consumed, so the framework's own handling
		// of the press still goes ahead.
		return false;
	}
}
