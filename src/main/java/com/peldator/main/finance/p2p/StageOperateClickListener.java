/*
 * Click handler that opens an operation dialog for one stage of a project. The dialog title is a
 * format string filled with the project name and the stage index. The dialog is stored on the
 * adapter's dialog field before it is shown, so the adapter holds a reference to the current
 * dialog.
 */
package com.peldator.main.finance.p2p;

import android.content.Context;
import android.view.View;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.dialog.OperateStageDialog;
import com.peldator.util.ZhugeTracker;

class StageOperateClickListener implements View.OnClickListener {
	final Context context;
	final InVestPrjRecord record;
	final InVestPrjStage stage;
	final InvestStageAdapter2 adapter;

	StageOperateClickListener(InvestStageAdapter2 adapter,
			Context context, InVestPrjRecord record,
			InVestPrjStage stage) {
		this.adapter = adapter;
		this.context = context;
		this.record = record;
		this.stage = stage;
	}

	@Override
	public void onClick(View view) {
		adapter.dialog = new OperateStageDialog(context, record, stage,
				context.getString(
						R.string.operate_dialog_title_format,
						new Object[] { record.getProjectname(),
								Integer.valueOf(stage.getStage_index()) }));
		adapter.dialog.show();
		ZhugeTracker.track("回款计划-长按");
	}
}
