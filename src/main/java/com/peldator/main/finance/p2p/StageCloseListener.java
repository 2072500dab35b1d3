/*
 * Click listener that finishes the stage info activity, whichever view it is attached to.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

/**
 * FinanceStageInfoActivity 关闭监听器
 */
class StageCloseListener implements View.OnClickListener {

    final FinanceStageInfoActivity activity;

    StageCloseListener(FinanceStageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
