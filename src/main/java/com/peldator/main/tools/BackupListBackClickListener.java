/*
 * Finishes the backup list activity when its back control is clicked, returning to the screen
 * beneath it.
 */
package com.peldator.main.tools;

import android.view.View;

/**
 * Closes the backup list.
 */
class BackupListBackClickListener implements View.OnClickListener {
	final BackupListActivity activity;

	BackupListBackClickListener(BackupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
