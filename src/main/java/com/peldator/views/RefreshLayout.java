/*
 * Pull-to-refresh layout around a list that, through a scroll listener it attaches to the list,
 * can load the next page and report scroll direction. canLoad and loadData give that listener,
 * which lives outside this class, package-level access to the base class's load check and loading
 * start.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh layout around a list that also loads the next page once the list has been pushed
 * up to its end, and reports which way the list scrolls.
 */
public class RefreshLayout extends BDDRefreshLayout {
    OnScrollDirectionListener scrollDirectionListener;
    int lastFirstVisibleItem;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChildView(ListView listView) {
        super.setChildView(listView);
        // A ListView holds one scroll listener, so this replaces any set on the list before; one
        // set later replaces this one.
        listView.setOnScrollListener(new RefreshLayoutScrollListener(this));
    }

    boolean canLoad() {
        return canLoadMore();
    }

    void loadData() {
        startLoading();
    }

    public interface OnScrollDirectionListener {
        void onScrollUp();

        void onScrollDown();
    }
}
