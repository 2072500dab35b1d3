/*
 * Click listener that makes a tap on its view behave like the back key in ProjectListActivity.
 */
package com.peldator.main.finance.p2p.pick;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final ProjectListActivity activity;

    BackClickListener2(ProjectListActivity projectListActivity) {
        this.activity = projectListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
