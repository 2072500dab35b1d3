/*
 * Shared click handler for the tabs of a BBSTabPageIndicator. The clicked view must be a TabView,
 * since its index is read through a cast, and the tab listener is called only after the tab is
 * made current.
 */
package com.peldator.views;

import android.view.View;

/**
 * Selects the clicked tab and tells the listener which tab it was.
 */
class TabClickListener implements View.OnClickListener {
    final BBSTabPageIndicator indicator;

    TabClickListener(BBSTabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        int index = ((BBSTabPageIndicator.TabView) view).getTabIndex();
        indicator.setCurrentItem(index);
        if (indicator.tabListener != null) {
            indicator.tabListener.onTabSelected(index);
        }
    }
}
