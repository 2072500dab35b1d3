/*
 * Flips whether closed platforms are shown and saves the flag under
 * "platorm_configuration_show_historical". It reruns the summary task so the list follows the new
 * flag, then closes the popup menu if one is open.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import com.peldator.main.my.AppSettings;

/**
 * 已结束平台显示/隐藏切换
 */
class HistoricalToggleListener implements View.OnClickListener {
    final PlatformConfigurationActivity activity;

    HistoricalToggleListener(PlatformConfigurationActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.showClosedPlatforms = !activity.showClosedPlatforms;
        AppSettings.saveSetting(activity.context, "platorm_configuration_show_historical",
                Boolean.valueOf(activity.showClosedPlatforms));
        activity.startSummaryTask();
        if (activity.popupWindow != null)
            activity.popupWindow.dismiss();
    }
}
