/*
 * OK handler for the amount input opened by OperateStageDialog. It parses the entered text,
 * rebuilds the record's stages from the current stage using that amount and base, posts an event
 * and closes the input.
 */
package com.peldator.dialog;

import android.view.View;

import com.peldator.util.InvestCalcUtils;

import org.greenrobot.eventbus.EventBus;

class StageAmountOkListener implements View.OnClickListener {
	final OperateStageDialog owner;
	final InputTextDialog dialog;
	final String base;

	StageAmountOkListener(OperateStageDialog owner,InputTextDialog dialog, String base) {
		this.owner = owner;
		this.dialog = dialog;
		this.base = base;
	}

	@Override
	public void onClick(View v) {
		String amount = dialog.getInputText();
		double value;
		try {
			value = Double.parseDouble(amount);
		} catch (Exception e) {
			// Unparseable input shows a toast and keeps the dialog open so the amount can be
			// corrected.
			ToastHelper.showShortToast("请输入正确的金额格式");
			return;
		}

		InvestCalcUtils.rebuildStagesFrom(owner.context,owner.record, owner.stage.getStage_index(), value,
				base);
		EventBus.getDefault().post(new String());
		dialog.dismiss();
	}
}
