/*
 * Opens the platform detail activity for a tapped ranking row, passing the platform's id and name
 * as extras, then logs a tracking event.
 */
package com.peldator.main.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.util.ZhugeTracker;

class RankingItemClickListener implements AdapterView.OnItemClickListener {
	
	final RankingFragment fragment;
	
	RankingItemClickListener(RankingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the list header view
		if (position != 0) {
			Intent intent = new Intent(fragment.getContext(), PlatformActivity.class);
			// Subtracting one turns the list position into an adapter index, because the header
			// takes position 0; for example, position 3 reads adapter item 2.
			intent.putExtra("platformId", fragment.adapter.getItemAt(position - 1).platformId);
			intent.putExtra("platformName", fragment.adapter.getItemAt(position - 1).platformName);
			fragment.getActivity().startActivity(intent);
			ZhugeTracker.track("排行榜-详情");
		}
	}

}
