/*
 * The only state is the activity reference taken in the constructor, and each click calls finish
 * on it.
 */
package com.peldator.main.finance;

import android.view.View;

/**
 * Finishes the InvestmentProfileActivity when its title's back button is clicked.
 */
class BackClickListener implements View.OnClickListener {
    final InvestmentProfileActivity activity;

    BackClickListener(InvestmentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
