/*
 * Click listener for the statistics help button that passes the activity to MyFragment.initHelp
 * and does nothing else.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import com.peldator.main.my.MyFragment;

/**
 * AssetsStatisticsActivity 帮助按钮监听器
 */
class AssetsStatisticsHelpListener implements View.OnClickListener {

    final AssetsStatisticsActivity activity;

    AssetsStatisticsHelpListener(AssetsStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyFragment.initHelp(activity);
    }
}
