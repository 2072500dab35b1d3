/*
 * Switches the stage info screen between the wait, done and expired tabs. Each tab sets the
 * activity's stageState string, refreshes the calendar visibility and reloads the stages. The done
 * and expired tabs also send a ZhugeTracker event and hide the payment button. A checked id that
 * matches none of the three tabs does nothing.
 */
package com.peldator.main.finance.p2p;

import android.view.View;
import android.widget.RadioGroup;

import com.peldator.R;
import com.peldator.util.ZhugeTracker;

/**
 * FinanceStageInfoActivity 状态选项卡切换监听器
 */
class StageTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final FinanceStageInfoActivity activity;

    StageTabCheckListener(FinanceStageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // 待收
            case R.id.to_repay_item: {
                // stageState is assigned before the two calls that follow, so they run with the
                // newly chosen tab already stored.
                activity.stageState = "wait";
                activity.updateCalendarVisibility();
                activity.reloadStages();
                // The payment button may not exist yet, so it is checked for null; on the wait tab
                // it shows only when hasManyWaitItems is set.
                if (activity.paymentButton != null) {
                    if (activity.hasManyWaitItems) {
                        activity.paymentButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.paymentButton.setVisibility(View.GONE);
                    }
                }
            }
            break;
            // 已收
            case R.id.has_repayed_item: {
                activity.stageState = "done";
                activity.updateCalendarVisibility();
                activity.reloadStages();
                ZhugeTracker.track("回款计划－已收");
                if (activity.paymentButton != null) {
                    activity.paymentButton.setVisibility(View.GONE);
                }
            }
            break;
            // 逾期
            case R.id.overdue_item: {
                activity.stageState = "expired";
                activity.updateCalendarVisibility();
                activity.reloadStages();
                ZhugeTracker.track("回款计划－逾期");
                if (activity.paymentButton != null) {
                    activity.paymentButton.setVisibility(View.GONE);
                }
            }
            break;
        }
    }
}
