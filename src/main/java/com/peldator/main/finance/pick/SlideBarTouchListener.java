/*
 * Jumps the shown list, P2P when p2pSelected is set and BaoBao otherwise, to the first row of the
 * touched letter's section.
 */
package com.peldator.main.finance.pick;

import com.peldator.views.SlideBar;

/**
 * Scrolls the visible list of DemandProjectListActivity to the section of the touched letter.
 */
class SlideBarTouchListener implements SlideBar.OnTouchingLetterChangedListener {
	final DemandProjectListActivity activity;

	SlideBarTouchListener(DemandProjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		if (activity.p2pSelected) {
			int position = activity.p2pAdapter.getSectionPosition(s);
			// A negative position means the letter has no section, so nothing scrolls.
			// setSelection counts header views but adapter positions do not, so the header count
			// is added.
			if (position >= 0) {
				activity.p2pList.setSelection(position + activity.p2pList.getHeaderViewsCount());
			}
		} else {
			int position = activity.baobaoAdapter.getPositionForSection(s);
			if (position >= 0) {
				activity.baobaoList.setSelection(position + activity.baobaoList.getHeaderViewsCount());
			}
		}
	}
}
