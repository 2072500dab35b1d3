/*
 * Passes the clicked row's position to the backup list activity, which imports the backup at that
 * position.
 */
package com.peldator.main.tools;

import android.view.View;
import android.widget.AdapterView;

/**
 * Imports the clicked backup file.
 */
class BackupListItemClickListener implements AdapterView.OnItemClickListener {
	final BackupListActivity activity;

	BackupListItemClickListener(BackupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is the only value used; the adapter id is ignored.
		activity.importBackup(position);
	}
}
