/*
 * Opens the board chooser for a new post. The keyboard is hidden first, and then the dialog is
 * added with the current plate type and the activity. commitAllowingStateLoss keeps the add from
 * throwing after state is saved.
 */
package com.peldator.main.dyb;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.peldator.dialog.PublishPostPlateChooseDialog;

class PlateChooseClickListener implements View.OnClickListener {

	final PublishPostActivity activity;

	PlateChooseClickListener(PublishPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		PublishPostPlateChooseDialog dialog = new PublishPostPlateChooseDialog(activity.plate.type, activity);
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.add(dialog, "PublishPostPlateChooseDialog").commitAllowingStateLoss();
	}
}
