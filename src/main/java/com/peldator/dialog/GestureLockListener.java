/*
 * Reacts to gestures drawn on the lock dialog's pattern view and checks each finished pattern
 * against the stored one through the gesture lock manager. It reads and updates state kept on the
 * owning GestureLockDialog: its fail counter, tip text, tip-reset task and optional unlock
 * listener. A match unlocks. A miss of four or more cells counts as a failure, and the fifth
 * counted failure opens a non-cancelable prompt whose single button logs out.
 */
package com.peldator.dialog;

import android.graphics.Color;

import com.peldator.R;
import com.peldator.gesturelock.GestureLockManager;
import com.peldator.gesturelock.LockPatternView;

import java.util.List;

class GestureLockListener implements LockPatternView.PatternListener {

	final GestureLockDialog dialog;

	GestureLockListener(GestureLockDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPatternStart() {
		// Drops a pending tip reset so it cannot fire while a new pattern is being drawn.
		dialog.lockPatternView.removeCallbacks(dialog.resetTipTask);
		clearPatternDelayed();
	}

	@Override
	public void onPatternCleared() {
		dialog.lockPatternView.removeCallbacks(dialog.resetTipTask);
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		if (pattern != null) {
			// 初始化手势密码管理器
			GestureLockManager mLockManager = GestureLockManager.getInstance(dialog.getActivity());

			if (mLockManager.checkPattern(pattern)) {

				// 显示正确ICON
				dialog.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
				// 输入正确
				dialog.showToast(dialog.resources.getString(R.string.lockpattern_success));

				// With no unlock listener the dialog dismisses itself; otherwise the listener is
				// left to handle the unlock.
				if (dialog.listener != null) {
					dialog.listener.onUnlocked();
				} else {
					dialog.dismissAllowingStateLoss();
				}


			} else {
				dialog.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
				// A pattern under four cells only gets a toast and does not count toward the
				// limit.
				if (pattern.size() >= 4) {
					dialog.failCount++;
					// Tries left out of five. For example, the third counted failure gives 5 - 3 =
					// 2, shown in the red, shaking tip. At zero the tip is cleared instead, and
					// below zero the tip is left as it is.
					int times = 5 - dialog.failCount;
					if (times >= 0) {
						if (times >= 1) {
							dialog.tipsText.setText(dialog.resources.getString(R.string.lockpattern_remain_times_wrong, times ));
							dialog.tipsText.setTextColor(Color.RED);
							dialog.tipsText.startAnimation(dialog.shakeAnimation);
						} else {
							dialog.tipsText.setText("");
						}
					}
				} else {
					dialog.showToast(dialog.resources.getString(R.string.lockpattern_too_short));
				}

				if(dialog.failCount >= 5 ){

					BaseRemindDialog remindDialog = new BaseRemindDialog(dialog.getActivity());
					remindDialog.setTitleString(dialog.getString(R.string.cs_gesture_pwd_has_invaild));
					remindDialog.setSingelBtn(true); 
					remindDialog.setCancelable(false);
					remindDialog.setOkListener(new GestureRemindClickListener(this , remindDialog));
					remindDialog.show();
				}else{
					// Below the limit the tip is restored after two seconds; onPatternStart
					// cancels this if the user starts drawing again sooner.
					dialog.lockPatternView.postDelayed(dialog.resetTipTask, 2000);
				}

			}
		}
	}

	private void clearPatternDelayed() {

	}
}
