/*
 * Closes the red envelopes screen when its back view is tapped.
 */
package com.peldator.main.tools;

import android.view.View;

class RedEnvelopesBackListener implements View.OnClickListener {

    final RedEnvelopesActivity activity;

    RedEnvelopesBackListener(final RedEnvelopesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
