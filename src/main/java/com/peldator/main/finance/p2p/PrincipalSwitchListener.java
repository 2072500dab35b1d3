/*
 * Toggles the principal figure on the statistics screen between the wait and done modes, reading
 * the current mode from the tag on waitPrincipalLayout.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

class PrincipalSwitchListener implements View.OnClickListener {
    final PlatformStatisticsActivity activity;

    PrincipalSwitchListener(PlatformStatisticsActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        // A null or unexpected tag falls to the else branch and selects the wait mode.
        if ("switch_type_wait".equals((String) activity.waitPrincipalLayout.getTag())) {
            activity.setPrincaleValue("switch_type_done");
        } else {
            activity.setPrincaleValue("switch_type_wait");
        }
    }
}
