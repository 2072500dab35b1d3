/*
 * Global layout listener that refreshes the activity's keyboard state on each layout pass and then
 * decides whether the panel view is shown.
 */
package com.zaldarix.ui;

import android.view.ViewTreeObserver;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ZaldaRixActivity activity;

    LayoutChangeListener(final ZaldaRixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // 根据软键盘状态和面板模式调整布局
        activity.updateKeyboardState();
        // With the keyboard up the panel view is always shown, and in panel mode 1 the panels are
        // first hidden and the list scrolls to the bottom; with the keyboard down the view is
        // hidden only in mode 0.
        if (activity.keyboardVisible) {
            if (activity.panelMode == 1) {
                activity.hideAllPanels();
                activity.messageList.scrollToBottomDelayed();
            }
            activity.showView(activity.panelView);
        } else {
            if (activity.panelMode == 0) {
                activity.hideView(activity.panelView);
            } else {
                activity.showView(activity.panelView);
            }
        }
    }
}
