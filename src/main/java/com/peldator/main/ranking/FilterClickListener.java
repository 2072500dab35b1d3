/*
 * Toggles the rankings filter dialog from the title bar button. A click while the dialog is
 * visible dismisses it. Otherwise the click builds a new dialog, seeds it with the adapter
 * filter's current on-time, profit and type selections, and adds it through the fragment manager.
 */
package com.peldator.main.ranking;

import android.view.View;

import com.peldator.dialog.FilterRankingsDialog;

class FilterClickListener implements View.OnClickListener {
	
	final RankingFragment fragment;
	
	FilterClickListener(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.filterDialog != null && fragment.filterDialog.isVisible()) {
			fragment.filterDialog.dismiss();
		} else {
			fragment.filterDialog = new FilterRankingsDialog(fragment);
			fragment.filterDialog.setSelections(fragment.adapter.getFilter().onTimeSelection, fragment.adapter.getFilter().profitSelection, 
					fragment.adapter.getFilter().typeSelection);
			// Places the dialog's top at the first ranking label's on-screen y position, so the
			// dialog lines up with the column labels whatever the screen size.
			int[] location = new int[2];
			fragment.wdzjLabel.getLocationOnScreen(location);
			fragment.filterDialog.setY(location[1]);
			fragment.getFragmentManager().beginTransaction().add(fragment.filterDialog, "ranking").commitAllowingStateLoss();
		}
	}

}
