/*
 * Countdown that updates the lockout tip text of the owner's gesture dialog on each tick. When it
 * finishes, it re-enables pattern input and clears the failure count.
 */
package com.peldator.dialog;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.peldator.R;

/**
 * The lock timer.
 */
class LockoutTimer extends CountDownTimer {
	
	final PatternErrorRunnable owner;

	LockoutTimer(PatternErrorRunnable owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long leftTimeInMillisecond) {
		// The shown count is whole seconds minus one: 29,500 ms left gives 29 - 1 = 28. Below
		// 2,000 ms it switches to the access prompt in white.
		long second = leftTimeInMillisecond / 1000;
		int leftTime = (int)second - 1;
		if(leftTime > 0) {
			owner.dialog.tipsText.setText(owner.dialog.getResources().getString(R.string.lockpattern_remain_times, leftTime));
		} else {
			owner.dialog.tipsText.setText(owner.dialog.getResources().getString(R.string.lockpattern_access_pattern));
			owner.dialog.tipsText.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void onFinish() {
		owner.dialog.lockPatternView.setEnabled(true);
		owner.dialog.failCount = 0;
	}
}
