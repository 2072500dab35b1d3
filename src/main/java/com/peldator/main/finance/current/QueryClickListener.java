/*
 * Passes the search view's current text to the list activity, which shows its custom project
 * dialog with it.
 */
package com.peldator.main.finance.current;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
    final CurrentProjectListActivity activity;

    QueryClickListener(CurrentProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showCustomProjectDialog(this.activity.searchView.getSearchText());
    }
}
