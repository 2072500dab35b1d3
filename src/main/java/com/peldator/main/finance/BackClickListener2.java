/*
 * Holds the LastestPaybackActivity passed in and calls finish on it for every click; no other
 * state or checks are involved.
 */
package com.peldator.main.finance;

import android.view.View;

/**
 * Finishes the LastestPaybackActivity when its title's back button is clicked.
 */
class BackClickListener2 implements View.OnClickListener {
    final LastestPaybackActivity activity;

    BackClickListener2(LastestPaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
