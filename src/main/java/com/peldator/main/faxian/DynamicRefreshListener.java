package com.peldator.main.faxian;

import android.support.v4.widget.SwipeRefreshLayout;

class DynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DynamicFragment fragment;

    DynamicRefreshListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from page 0. While a load is in flight the page stays, and that
        // load's reply stops the spinner.
        if (fragment.loading) {
            return;
        }
        fragment.page = 0;
        fragment.loadPage(fragment.page);
    }
}
