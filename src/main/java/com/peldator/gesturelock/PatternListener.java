/*
 * Reacts to pattern view events on the unlock screen. GestureLockManager checks each finished
 * pattern. A correct one opens MainTabActivity and finishes this activity. A wrong one marks the
 * view as Wrong and counts the failure, then either schedules the shared clearPatternRunnable or,
 * after five counted failures, shows a blocking dialog. Starting or aborting a drawing removes any
 * pending clear, so it cannot wipe the new attempt.
 */
package com.peldator.gesturelock;

import android.content.Intent;
import android.graphics.Color;

import com.peldator.R;
import com.peldator.dialog.BaseRemindDialog;
import com.peldator.main.MainTabActivity;

import java.util.List;

/**
 * 手势密码检查监听器
 */
class PatternListener implements LockPatternView.PatternListener {
	final GestureLockActivity activity;

	PatternListener(GestureLockActivity act) {
		activity = act;
	}

	@Override
	public void onPatternStart() {
		activity.patternView.removeCallbacks(activity.clearPatternRunnable);
		patternInProgress();
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
	}

	private void patternInProgress() {
	}

	@Override
	public void onPatternAbort() {
		activity.patternView.removeCallbacks(activity.clearPatternRunnable);
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		if (pattern != null) {
			if (GestureLockManager.getInstance(activity).checkPattern(pattern)) {
				activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
				Intent intent = new Intent(activity, MainTabActivity.class);
				activity.startActivity(intent);
				activity.showToast(activity.context.getString(R.string.lockpattern_success));
				activity.finish();
			} else {
				activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
				// Only patterns of four or more cells count toward the five-attempt limit; shorter
				// ones just get a toast.
				if (pattern.size() >= 4) {
					activity.errorCount++;
					// With errorCount 3, leftTime is 2 and shows in red with a shake; at
					// errorCount 5 it is 0 and the tip is emptied.
					int leftTime = 5 - activity.errorCount;
					if (leftTime >= 0) {
						if (leftTime >= 1) {
							activity.tipText.setText(activity.context.getString(R.string.lockpattern_remain_times_wrong, leftTime));
							activity.tipText.setTextColor(Color.RED);
							activity.tipText.startAnimation(activity.shakeAnimation);
						} else
							activity.tipText.setText("");
					}
				} else {
					activity.showToast(activity.context.getString(R.string.lockpattern_too_short));
				}
				if (activity.errorCount >= 5) {
					BaseRemindDialog dialog = new BaseRemindDialog(activity);
					dialog.setTitleString(activity.getString(R.string.cs_gesture_pwd_has_invaild));
					dialog.setSingelBtn(true);
					// The dialog cannot be cancelled, so its single button, handled by
					// PatternErrorDialogListener, is the only way out.
					dialog.setCancelable(false);
					dialog.setOkListener(new PatternErrorDialogListener(this, dialog));
					dialog.show();
				} else {
					// Leaves the wrong pattern on screen for 2000 ms before clearing it.
					activity.patternView.postDelayed(activity.clearPatternRunnable, 2000);
				}
			}
		}
	}
}
