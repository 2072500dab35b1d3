/*
 * Load-more handler for DynamicFragment. When no load is in flight it increments the fragment's
 * page before loading it, so page 0 leads to page 1, and repeated triggers skip no page.
 */
package com.peldator.main.faxian;

import com.peldator.views.BDDRefreshLayout;

class LoadMoreListener implements BDDRefreshLayout.OnLoadListener {
    final DynamicFragment fragment;

    LoadMoreListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.loading) {
            fragment.loadPage(++fragment.page);
        }
    }
}
