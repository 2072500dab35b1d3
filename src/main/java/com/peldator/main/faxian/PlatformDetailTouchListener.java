/*
 * Touch listener for the platform detail charts. When a gesture ends or is cancelled, it clears
 * the highlighted values on the week and month charts and empties dateEditText.
 */
package com.peldator.main.faxian;

import android.view.MotionEvent;
import android.view.View;

class PlatformDetailTouchListener implements View.OnTouchListener {
	final CurrentPlatformDetailedActivity activity;

	PlatformDetailTouchListener(CurrentPlatformDetailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
			activity.weekChart.highlightValues(null);
			activity.monthChart.highlightValues(null);
			activity.dateEditText.setText("");
		}
		// Returning false leaves the event unconsumed, so the view still handles it.
		return false;
	}

}
