/*
 * Opens the ranking search dialog over the adapter's full data list. The click does nothing while
 * that list is empty.
 */
package com.peldator.main.ranking;

import android.view.View;

import com.peldator.dialog.RankingSearchDialog;

class SearchClickListener implements View.OnClickListener {
	
	final RankingFragment fragment;
	
	SearchClickListener(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.adapter.allData.isEmpty()) {
			return;
		}
		// The dialog receives the adapter's list object itself, not a copy of it.
		RankingSearchDialog dialog = new RankingSearchDialog(fragment.adapter.allData);
		fragment.getFragmentManager().beginTransaction().add(dialog, "RankingSearchDialog").commitAllowingStateLoss();
	}

}
