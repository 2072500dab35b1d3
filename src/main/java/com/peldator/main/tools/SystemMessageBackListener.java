/*
 * Routes the title bar's back button through onBackPressed, so push launches get the same back
 * handling.
 */
package com.peldator.main.tools;

import android.view.View;

class SystemMessageBackListener implements View.OnClickListener {

    final SystemMessageActivity activity;

    SystemMessageBackListener(final SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
