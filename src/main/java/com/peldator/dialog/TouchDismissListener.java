/*
 * Touch listener that dismisses the rankings filter dialog when a touch ends or is cancelled.
 */
package com.peldator.dialog;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
	final FilterRankingsDialog dialog;

	TouchDismissListener(FilterRankingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
			dialog.dismiss();
		}
		// Returning false leaves the event unconsumed, so the touched view still handles it.
		return false;
	}
}
