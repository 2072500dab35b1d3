/*
 * Click listener that finishes the MyFinanceStageInfoActivity it holds, closing the screen on
 * every tap.
 */
package com.peldator.main.finance;

import android.view.View;

/**
 * Closes MyFinanceStageInfoActivity.
 */
class StageLeftButtonClickListener implements View.OnClickListener {
	final MyFinanceStageInfoActivity activity;

	StageLeftButtonClickListener(MyFinanceStageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
