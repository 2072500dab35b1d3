/*
 * Sets the height of UserHomeActivity's touch layout to the root view's height plus headerHeight,
 * requests a new layout, then calls syncScroll. For example, a root of 1200 px plus a header of
 * 300 px gives 1500 px. getHeight is 0 until the root has been laid out, so this must run after
 * layout.
 */
package com.peldator.main.my;

import android.widget.FrameLayout;

class UserHomeLayoutRunnable implements Runnable {

    final UserHomeActivity activity;

    UserHomeLayoutRunnable(UserHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void run() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.binding.touchLayout.getLayoutParams();
        params.height = activity.binding.getRoot().getHeight() + activity.headerHeight;
        activity.binding.touchLayout.requestLayout();
        activity.syncScroll();
    }

}
