/*
 * Confirm-button listener for the rankings filter dialog: it passes the three selected indices to
 * the dialog's listener, if one is set, records a tracking event and dismisses the dialog.
 */
package com.peldator.dialog;

import android.view.View;

import com.peldator.util.ZhugeTracker;

class FilterConfirmClickListener implements View.OnClickListener {
	final FilterRankingsDialog dialog;

	FilterConfirmClickListener(FilterRankingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			// Indices are passed in the order wdzjItem, wdtyItem, r360Item.
			dialog.listener.onSelected(dialog.wdzjItem.getSelectedIndex(), dialog.wdtyItem
					.getSelectedIndex(), dialog.r360Item.getSelectedIndex());
		}

		ZhugeTracker.track("排行榜-筛选");
		dialog.dismiss();
	}
}
