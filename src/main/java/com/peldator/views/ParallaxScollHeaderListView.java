/*
 * Draws a pinned group header on top of a parallax list, taking the header from the adapter's own
 * group view. On every draw it works out which group holds the first visible row. It asks the
 * adapter for that group's header view and measures and lays it out at full width. It then paints
 * it over the rows, shifted up when the next group's header reaches it. The adapter passed in must
 * implement ParallaxSectionAdapter, and the header views come only from that adapter.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Parallax list of grouped rows that keeps the header of the group at the top pinned over the
 * rows once the list has scrolled past its header image.
 */
public class ParallaxScollHeaderListView extends ParallaxScollListView {
    private ParallaxSectionAdapter adapter;
    /**
     * Header view drawn on top of the rows, rebuilt by the adapter on each draw and passed back to
     * it for reuse.
     */
    private View pinnedHeader;
    /**
     * View type of pinnedHeader; -1 before any header is drawn, so the first call never passes a
     * reused view.
     */
    private int pinnedViewType = -1;

    public interface ParallaxSectionAdapter {
        View getGroupView(int groupPosition, View convertView, ViewGroup parent);

        int getGroupViewType(int groupPosition);

        int getGroupPosition(int position);

        boolean isGroupHeader(int position);
    }

    public ParallaxScollHeaderListView(Context context) {
        super(context);
    }

    public ParallaxScollHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Drops the old header so a view built by the previous adapter is never handed to the new
        // one as convertView.
        pinnedHeader = null;
        // The cast throws ClassCastException before super.setAdapter if the adapter does not
        // implement ParallaxSectionAdapter.
        this.adapter = (ParallaxSectionAdapter) adapter;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // List header views (such as the parallax image) come first, so subtracting them gives an
        // adapter position; while a header view is at the top this is negative and nothing is
        // pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (adapter == null || first < 0 || first >= getAdapter().getCount() - getHeaderViewsCount()
                - getFooterViewsCount()) {
            return;
        }
        int group = adapter.getGroupPosition(first);
        int viewType = adapter.getGroupViewType(group);
        // The old view is offered for reuse only when its type matches; a different type gets null
        // so the adapter builds a fresh view.
        pinnedHeader = adapter.getGroupView(group, viewType == pinnedViewType ? pinnedHeader : null, this);
        pinnedViewType = viewType;
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = pinnedHeader.getMeasuredHeight();
        pinnedHeader.layout(0, 0, getWidth(), height);
        // The next group's header pushes the pinned one up as it reaches it.
        float offset = 0;
        // Child 1 is the row just below the first visible one, adapter position first + 1.
        View next = getChildAt(1);
        if (next != null && adapter.isGroupHeader(first + 1) && next.getTop() < height) {
            // With a header 48 px tall and the next header's top at 30, offset is -18: the pinned
            // header is drawn 18 px higher and only its lower 30 px show.
            offset = next.getTop() - height;
        }
        int saveCount = canvas.save();
        canvas.translate(0, offset);
        // The clip is set after the translate, so it follows the shifted header and keeps it from
        // painting below its own height.
        canvas.clipRect(0, 0, getWidth(), height);
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
