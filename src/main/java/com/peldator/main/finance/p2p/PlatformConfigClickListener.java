/*
 * Click handler that opens the configuration screen's more-options menu by passing the clicked
 * view to showMoreMenu.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

class PlatformConfigClickListener implements View.OnClickListener {
    final PlatformConfigurationActivity activity;

    PlatformConfigClickListener(PlatformConfigurationActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreMenu(v);
    }
}
