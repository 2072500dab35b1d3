/*
 * Scroll listener that tells scrolling down from scrolling up by comparing the first visible
 * position with the previous one, which is kept in the activity's stageCount. Moving down hides
 * the summary layout and, on the wait tab with hasManyWaitItems set, fades out the payment button.
 * Moving up shows both again. When the position has not changed, the listener only stores it.
 */
package com.peldator.main.finance.p2p;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;

/**
 * FinanceStageInfoActivity滚动监听器
 */
class StageInfoScrollListener implements AbsListView.OnScrollListener {

    final FinanceStageInfoActivity activity;

    StageInfoScrollListener(FinanceStageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int newState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Example: a previous value of 2 and a current value of 3 means the list moved down, so
        // the summary is hidden; a previous 3 and current 3 matches neither branch.
        if (firstVisibleItem > activity.stageCount) {
            // 隐藏统计信息布局
            activity.setTotalStageMsgLayoutVisible(View.GONE);
            if (activity.hasManyWaitItems) {
                // 如果展示的是待收状态
                if ("wait".equals(activity.stageState)) {
                    // The isShown check keeps the 300 ms fade from restarting each time onScroll
                    // fires while the button is already gone.
                    if (activity.paymentButton.isShown()) {
                        AlphaAnimation fadeAnim = new AlphaAnimation(1, 0);
                        fadeAnim.setDuration(300);
                        activity.paymentButton.startAnimation(fadeAnim);
                        activity.paymentButton.setVisibility(View.GONE);
                    }
                }
            }

        } else if (firstVisibleItem < activity.stageCount) {
            activity.setTotalStageMsgLayoutVisible(View.VISIBLE);

            if (activity.hasManyWaitItems) {
                if ("wait".equals(activity.stageState)) {
                    // The fade-in runs only while the button is hidden, for the same reason as the
                    // fade-out check above.
                    if (!activity.paymentButton.isShown()) {
                        AlphaAnimation fadeAnim = new AlphaAnimation(0, 1);
                        fadeAnim.setDuration(300);
                        activity.paymentButton.startAnimation(fadeAnim);
                        activity.paymentButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The current position is saved as the baseline for the next onScroll call.
        activity.stageCount = firstVisibleItem;
    }

}
