/*
 * Shows a centred TextView header as row 0 and watches raw touches: ACTION_DOWN stores the
 * finger's y in downY. An ACTION_UP that lands more than the header's height below downY starts
 * one refresh, as long as row 0 is the first visible row and no refresh is running. Starting a
 * refresh sets refreshing, shows the busy label and calls OnRefreshListener; the caller ends the
 * cycle with completeRefresh. The list also forwards scroll events and scroll state changes to two
 * optional callbacks.
 */
package com.cyvelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.callback.OnListScrollListener;
import com.cyvelix.callback.OnListScrollStateListener;

/**
 * A list with a pull-down header: pulling down at the top and letting go asks the listener to
 * refresh. The header is row 0, so item rows start at position 1.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener refreshListener;
    private OnListScrollListener scrollListener;
    private OnListScrollStateListener scrollStateListener;
    private TextView header;
    private float downY;
    private boolean refreshing;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 20, 0, 20);
        header.setText("下拉刷新");
        // Adding the header with selectable false keeps taps on it from counting as item clicks,
        // and it shifts every adapter position by one.
        addHeaderView(header, null, false);
        // The list takes its own scroll listener slot, so outside code should use
        // setOnScrollChange and setOnScrollState; a later setOnScrollListener call would replace
        // this forwarding.
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnScrollChange(OnListScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnScrollState(OnListScrollStateListener listener) {
        scrollStateListener = listener;
    }

    public void completeRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing && getFirstVisiblePosition() == 0
                && ev.getY() - downY > header.getHeight() && refreshListener != null) {
            // Example: with a 60 px header, a down at y 100 and an up at y 170 give 70 > 60, so a
            // refresh starts; an up at y 150 gives 50, so it does not.
            refreshing = true;
            header.setText("正在刷新...");
            refreshListener.onRefresh();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
