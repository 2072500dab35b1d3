/*
 * Keeps the header of the section at the top of the list painted over the rows. The list registers
 * itself as its own scroll listener and keeps any client listener to forward to. On each scroll it
 * asks the adapter for the section of the first visible row and for that section's header view. It
 * measures the view when needed and works out how far the next section's header pushes it up.
 * dispatchDraw then paints the stored header at the stored offset. Scroll computes and draw only
 * paints, so the two share pinnedHeader and pinnedOffset.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header of the section at the top pinned over the rows, pushed up by
 * the next section's header as it arrives.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Client's listener; the list itself stays registered with the base class so pinning keeps
     * working.
     */
    private OnScrollListener scrollListener;
    private PinnedHeaderAdapter adapter;
    private View pinnedHeader;
    private int pinnedViewType = -1;
    /**
     * Vertical shift of the pinned header, zero or negative, set in onScroll and read in
     * dispatchDraw.
     */
    private float pinnedOffset;

    public interface PinnedHeaderAdapter {
        boolean isSectionHeader(int position);

        int sectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        int getSectionHeaderViewType(int section);

        int getCount();
    }

    public PinnedHeaderListView(Context context) {
        super(context);
        // Calls super directly because the override below only stores the client listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedHeader = null;
        this.adapter = (PinnedHeaderAdapter) adapter;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Does not replace the list's own registration; the client listener is called from
        // onScroll and onScrollStateChanged.
        scrollListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Adapter position of the first visible row; negative while list header views are at the
        // top, which clears the pinned header.
        int first = firstVisibleItem - getHeaderViewsCount();
        if (adapter == null || adapter.getCount() == 0 || first < 0) {
            pinnedHeader = null;
            return;
        }
        int section = adapter.sectionForPosition(first);
        int viewType = adapter.getSectionHeaderViewType(section);
        // The old view is reused only for the same view type, so the adapter never gets a view of
        // the wrong kind.
        pinnedHeader = adapter.getSectionHeaderView(section, viewType == pinnedViewType ? pinnedHeader : null, this);
        pinnedViewType = viewType;
        measurePinnedHeader();
        // The next section's header pushes the pinned one up as it reaches it.
        pinnedOffset = 0;
        // Looks only at rows on screen and stops at the first section header found. The bound also
        // stops short of the adapter's end, so footer rows are never asked about.
        for (int i = first + 1; i < Math.min(first + visibleItemCount, adapter.getCount()); i++) {
            if (adapter.isSectionHeader(i)) {
                // Child indexes count from the first visible row, so adapter position i is child i
                // - first.
                float top = getChildAt(i - first).getTop();
                if (top < pinnedHeader.getMeasuredHeight()) {
                    // A 40 px header with the next header's top at 25 gives -15, so the pinned
                    // header moves up 15 px.
                    pinnedOffset = top - pinnedHeader.getMeasuredHeight();
                }
                break;
            }
        }
        // Forces a redraw so dispatchDraw paints with the new header and offset.
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private void measurePinnedHeader() {
        // A reused view that has not asked for layout keeps its earlier size and is not measured
        // again.
        if (pinnedHeader.isLayoutRequested()) {
            // Full list width with unbounded height, so the header takes the height its content
            // needs.
            pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedHeader != null) {
            int saveCount = canvas.save();
            canvas.translate(0, pinnedOffset);
            // Applied after the translate, so the clip moves with the header and cuts it off at
            // its own bottom edge.
            canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
            pinnedHeader.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
