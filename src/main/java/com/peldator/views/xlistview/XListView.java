/*
 * List with a pull-down header and a load-more footer, both reporting to one listener.
 * onTouchEvent grows the header while the list is at its top. On a release past triggerHeight it
 * calls onRefresh and holds the header open until stopRefresh. Scrolling to the end and tapping
 * the footer both go through startLoadMore, where the loading flag allows one onLoadMore call
 * until stopLoadMore. The footer appears only after setPullLoadEnable(true).
 */
package com.peldator.views.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that refreshes when pulled down past its top and, while loading more is enabled, loads
 * the next page when scrolled to its end or when its footer is tapped.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
    private final TextView headerText;
    private final TextView footerText;
    /**
     * This is 60 dp in pixels: how far the header must be pulled before a release refreshes.
     */
    private final int triggerHeight;
    private OnXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * The raw screen Y of the last down or move event.
     */
    private float lastY = -1;
    private String refreshTime = "";

    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        LinearLayout header = new LinearLayout(context);
        // The header text starts at height 0, so nothing of the header shows until a pull.
        header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(0, triggerHeight / 4, 0, triggerHeight / 4);
        footerText.setText("查看更多");
        footerText.setOnClickListener(this);
        // The footer stays hidden until setPullLoadEnable(true).
        footerText.setVisibility(GONE);
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footer);
        setOnScrollListener(this);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void stopRefresh() {
        refreshing = false;
        // Collapses the header that was held open at triggerHeight during the refresh.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        // Restores the footer text set in the constructor.
        footerText.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        // Negative heights, from pushing the header back up, clamp to 0.
        headerText.getLayoutParams().height = Math.max(height, 0);
        headerText.requestLayout();
    }

    private void startLoadMore() {
        // Calls are skipped while a load runs, so repeated scroll callbacks at the end ask for
        // only one page.
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footerText.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerText.getLayoutParams().height;
                // The header is pulled only at the top of the list and not during a refresh; once
                // it is open, upward moves also shrink it.
                if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
                    // The header follows the finger at a little over half its pace.
                    setHeaderHeight(height + (int) (deltaY / 1.8f));
                    // The prompt is chosen from the height before this move, so it switches one
                    // move after the header crosses triggerHeight.
                    headerText.setText((height > triggerHeight ? "松开刷新数据" : "下拉刷新") + "\n" + refreshTime);
                    // Consuming the move keeps the list from scrolling while the header is being
                    // pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past triggerHeight starts a refresh only if a listener is set;
                // otherwise the header collapses.
                if (!refreshing && headerText.getLayoutParams().height > triggerHeight && listener != null) {
                    refreshing = true;
                    // The header is held open at the trigger height until stopRefresh.
                    setHeaderHeight(triggerHeight);
                    headerText.setText("正在刷新...");
                    listener.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and footer, so this needs at least one real item; the
        // last row coming into view then asks for more.
        if (totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }
}
