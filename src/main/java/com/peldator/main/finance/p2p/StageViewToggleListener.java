/*
 * Toggles the stage info screen between calendar and list views, using the clicked ImageView's tag
 * to hold the current mode.
 */
package com.peldator.main.finance.p2p;

import android.view.View;
import android.widget.ImageView;

import com.peldator.R;
import com.peldator.util.ZhugeTracker;

/**
 * FinanceStageInfoActivity 收起/展开监听器
 */
class StageViewToggleListener implements View.OnClickListener {

    final FinanceStageInfoActivity activity;

    StageViewToggleListener(FinanceStageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageView imageView = (ImageView) v;
        Object viewMode = v.getTag();
        // The tag must be set before the first click. "calendar" switches to list mode and stores
        // "liebiao"; any other tag switches back to calendar mode. Each path swaps the icon and
        // sets listMode before the calendar visibility and the stage list are refreshed.
        if (viewMode.equals("calendar")) {
            imageView.setImageResource(R.drawable.qiehuan_rili);
            v.setTag("liebiao");
            // 展示完整列表
            activity.listMode = true;
            activity.updateCalendarVisibility();
            activity.reloadStages();
            ZhugeTracker.track("回款计划－收起");
        } else {
            imageView.setImageResource(R.drawable.qiehuan_liebiao);
            v.setTag("calendar");
            // 展示日历列表
            activity.listMode = false;
            activity.updateCalendarVisibility();
            activity.reloadStages();
        }
    }
}
