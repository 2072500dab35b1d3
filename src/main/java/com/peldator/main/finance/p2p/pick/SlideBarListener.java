/*
 * Jumps the platform list to the section for the letter touched on the side bar.
 */
package com.peldator.main.finance.p2p.pick;

import com.peldator.views.SlideBar;

class SlideBarListener implements SlideBar.OnTouchingLetterChangedListener {

    final PlatformsListActivity activity;

    SlideBarListener(PlatformsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.adapter.getPositionForSection(s);
        // -1 means the letter has no section, so the list stays where it is.
        if (position != -1) {
            activity.platformList.setSelection(position);
        }
    }
}
