/*
 * Extends swipe-to-refresh with a load-more step at the bottom of a ListView. dispatchTouchEvent
 * records where each gesture starts and ends before children see it. canLoadMore combines that
 * upward distance with the list's scroll position and the loading flag. setLoading shows or hides
 * an inflated footer and calls the OnLoadListener. setChildView must run first: until it does,
 * listView is null and setLoading does nothing.
 */
package com.peldator.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.peldator.R;

public class BDDRefreshLayout extends SwipeRefreshLayout {

    OnScrollListener scrollListener;
    int scrollState;

    public BDDRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Minimum upward travel in pixels for a gesture to count as a pull-up in isPullingUp.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BDDRefreshLayout(Context context) {
        this(context, null);
    }

    private ListView listView;
    private OnLoadListener loadListener;
    private View footerView;
    private final int touchSlop;
    private float downY, upY;
    private boolean loading = false;

    public void setChildView(ListView listView) {
        this.listView = listView;
        // Installs the scroll listener and the footer; each call adds another footer, so call it
        // once per list.
        listView.setOnScrollListener(new RefreshScrollListener(this));
        addFooter();
    }

    public void addFooter() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.listview_load_more_footer, null);
        // Starts hidden; setLoading toggles it.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the values do not shift as the list scrolls under the
                // finger.
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getRawY();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean canLoadMore() {
        return isAtBottom() && !loading && isPullingUp();
    }

    private boolean isAtBottom() {
        // True only when the list has rows, the last adapter position is visible, and the bottom
        // of the last child view is within the list height, that is, fully shown.
        return listView.getCount() > 0
                && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1
                && listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight();
    }

    private boolean isPullingUp() {
        // Positive when the finger moved up; with touchSlop 16, down at 900 and up at 880 gives
        // 20, which passes.
        return (downY - upY) >= touchSlop;
    }

    public void startLoading() {
        if (loadListener != null) {
            setLoading(true);
        }
    }

    /**
     * 设置加载状态
     *
     * @param loading 是否正在加载
     */
    public void setLoading(boolean loading) {
        if (listView != null) {
            this.loading = loading;
            if (loading) {
                // Turns off the pull-to-refresh spinner before loading more, so only the footer
                // shows progress.
                if (isRefreshing()) {
                    setRefreshing(false);
                }
                // Jumps to the last adapter position so the footer made visible below is in view.
                listView.setSelection(listView.getAdapter().getCount() - 1);
                if (footerView != null) {
                    footerView.setVisibility(View.VISIBLE);
                }
                // Runs only after the state and footer are updated; loadListener must be non-null
                // here, which startLoading checks.
                loadListener.onLoadMore();
            } else {
                // Clearing both Y values makes isPullingUp false until a new gesture is recorded.
                downY = 0;
                upY = 0;
                if (footerView != null) {
                    footerView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnLoadListener {
        void onLoadMore();
    }

    public interface OnScrollListener {
        void show();

        void hide();
    }
}
