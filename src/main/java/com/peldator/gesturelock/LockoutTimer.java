/*
 * Counts down a lockout. Each tick shows the remaining seconds in the activity's tip text. At the
 * end it re-enables the pattern view and resets the error count to zero.
 */
package com.peldator.gesturelock;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.peldator.R;

/**
 * 锁定计时器
 * 
 */
class LockoutTimer extends CountDownTimer {
	final LockoutRunnable	outer;

	LockoutTimer(LockoutRunnable outer, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.outer = outer;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// One second is subtracted, so 30001 ms left gives 30 - 1 = 29. Below 2000 ms the result
		// is 0, which restores the normal prompt in white.
		int leftTime = (int) (millisUntilFinished / 1000) - 1;
		if (leftTime > 0) {
			outer.activity.tipText.setText(outer.activity.getResources().getString(R.string.lockpattern_remain_times, leftTime));
		} else {
			outer.activity.tipText.setText(outer.activity.getResources().getString(R.string.lockpattern_access_pattern));
			outer.activity.tipText.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void onFinish() {
		outer.activity.patternView.setEnabled(true);
		outer.activity.errorCount = 0;
	}
}
