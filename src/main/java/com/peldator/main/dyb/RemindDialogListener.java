/*
 * Handles the exit reminder on the publish screen. Confirm keeps the user there and dismisses the
 * dialog if it exists. Cancel finishes the screen through finishActivity(true).
 */
package com.peldator.main.dyb;

import com.peldator.dialog.RemindDialog;

class RemindDialogListener implements RemindDialog.ActionListener {

	final PublishPostActivity activity;

	RemindDialogListener(PublishPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// 不退出，关闭弹框
		if (activity.exitRemindDialog != null) {
			activity.exitRemindDialog.dismiss();
		}
	}

	@Override
	public void onCancel() {
		// 确定退出
		activity.finishActivity(true);
	}
}
