package com.peldator.main.faxian;

import android.support.v4.widget.SwipeRefreshLayout;

class DynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DynamicFragment fragment;

    DynamicRefreshListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // page is reset first so a refresh always reloads from page 0.
        fragment.page = 0;
        fragment.loadPage(fragment.page);
    }
}
