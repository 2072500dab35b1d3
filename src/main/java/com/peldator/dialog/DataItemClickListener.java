/*
 * Row click listener that stores the row's key into the owning dialog's slot via updateHeadTitle
 * and then closes the dialog.
 */
package com.peldator.dialog;

import android.view.View;

class DataItemClickListener implements View.OnClickListener {
	final CustomDataDialog.CustomDataAdapter adapter;
	final CustomDataDialog.DataItem item;

	DataItemClickListener(CustomDataDialog.CustomDataAdapter adapter, CustomDataDialog.DataItem dataItem) {
		this.adapter = adapter;
		this.item = dataItem;
	}

	@Override
	public void onClick(View v) {
		CustomDataDialog dialog = adapter.dialog;
		// The update runs first so the listener sees the new key before the dialog goes away.
		dialog.updateHeadTitle(item.key);
		dialog.dismiss();
	}
}
