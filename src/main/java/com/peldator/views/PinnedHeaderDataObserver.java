package com.peldator.views;

import android.database.DataSetObserver;

/**
 * Refreshes the list and its swipe state when the adapter's data changes.
 */
class PinnedHeaderDataObserver extends DataSetObserver {
    final PinnedHeaderSwipeListView listView;

    PinnedHeaderDataObserver(PinnedHeaderSwipeListView listView){
    	this.listView = listView;
    }
	
    @Override
    public void onChanged() {
        // Calls the list's notifyListMoved first, then has swipeHelper drop its per-row state.
        super.onChanged();
        listView.notifyListMoved();
        listView.swipeHelper.resetItems();
    }
}
