/*
 * Scrolls the project list to the entry for the letter touched on the side bar, using the project
 * adapter's sort index lookup.
 */
package com.peldator.main.finance.current;

import com.peldator.views.SlideBar;

class SideBarLetterListener implements SlideBar.OnTouchingLetterChangedListener {
    final CurrentProjectListActivity activity;

    SideBarLetterListener(CurrentProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position;
        if(this.activity.isCurrentProject) {
            position = this.activity.projectAdapter.getSortIndex(letter);
        } else {
            position = this.activity.projectAdapter.getSortIndex(letter);
        }

        // A result of -1 means no entry matches the letter, so the list stays where it is and
        // never gets an invalid position.
        if(position != -1) {
            this.activity.projectListView.setSelection(position);
        }

    }
}
