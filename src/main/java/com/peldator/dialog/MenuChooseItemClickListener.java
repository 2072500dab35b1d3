/*
 * Forwards a list tap to the dialog's listener as the position plus the dialog's data object. It
 * then dismisses the dialog, with or without a listener.
 */
package com.peldator.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener of the menu list item click
 */
class MenuChooseItemClickListener implements AdapterView.OnItemClickListener {
	
	final MenuChooseDialog dialog;
	
	MenuChooseItemClickListener(MenuChooseDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.listener != null) {
			dialog.listener.onItemSelected(position, dialog.data);
		}
		dialog.dismiss();
	}
};
