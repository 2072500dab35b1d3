/*
 * Fades in the custom data activity's title bar colour as the page scrolls down through the
 * title's height.
 */
package com.peldator.main.finance;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

class TitleScrollListener implements ObservableScrollViewCallbacks {
    final CustomDataActivity activity;

    TitleScrollListener(CustomDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Updates only while scrollY is within titleHeight. Past that, the colour stays as last
        // set.
        if(scrollY <= activity.titleHeight) {
            // The alpha is scrollY divided by titleHeight, capped at 1. With titleHeight 200,
            // scrollY 50 gives 0.25 and scrollY 200 gives 1.
            float scale = Math.min(1, (float) scrollY / activity.titleHeight);
            activity.titleLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(scale, 0xff5ea5e8));
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState observableScrollState) {

    }
}
