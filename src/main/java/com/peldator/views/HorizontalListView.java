/*
 * An AdapterView that, when data changes, builds one child per adapter item with no recycling,
 * measures each at its wanted width and the full height, and places them side by side, shifted
 * left by offsetX. Drags add to offsetX directly; flings run a Scroller whose position each layout
 * reads, and a layout posts another while the scroller is busy, so layout doubles as the animation
 * loop. offsetX is clamped to 0 through maxOffsetX, which is the row width minus the view width.
 * Scrolling to a position is stored and applied on the next layout.
 */
package com.peldator.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * List that lays its items out in one row and scrolls sideways by drag and fling; a tap on an item
 * reports it to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> implements GestureDetector.OnGestureListener {
    private ListAdapter adapter;
    private final Scroller scroller;
    GestureDetector gestureDetector;
    boolean dataChanged;
    boolean dataNotified;
    private final DataSetObserver dataObserver = new ListDataObserver(this);
    private int offsetX;
    private int maxOffsetX;
    /**
     * A child index, which equals the adapter position because every item gets exactly one child.
     */
    private int selectedPosition = INVALID_POSITION;
    private int pendingPosition = INVALID_POSITION;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, this);
        setOnTouchListener(new ListViewTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter drops the observer so its changes stop reaching this view.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
        requestLayout();
    }

    void reset() {
        // Setting dataChanged makes the next layout rebuild every child from the current adapter.
        offsetX = 0;
        dataChanged = true;
        removeAllViewsInLayout();
    }

    void resetTouchState() {
        scroller.forceFinished(true);
    }

    @Override
    public View getSelectedView() {
        return selectedPosition == INVALID_POSITION ? null : getChildAt(selectedPosition);
    }

    @Override
    public void setSelection(int position) {
        setSelectedPosition(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        scrollToPosition(position);
    }

    /**
     * Scrolls so the item at the position starts at the left edge, as far as the row allows.
     */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Every item is built with no recycled view, so the cost of a rebuild grows with the
        // adapter's count.
        if (dataChanged) {
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
                // An unspecified width gives each item its wanted width; the height is exactly
                // this view's height.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            }
            dataChanged = false;
            dataNotified = true;
        }
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            rowWidth += getChildAt(i).getMeasuredWidth();
        }
        // e.g. ten 120 px items make a 1200 px row; in a 480 px view, maxOffsetX is 720.
        maxOffsetX = Math.max(0, rowWidth - (right - left));
        // A position past the last child stays pending until enough children exist. Trace:
        // position 3 with 120 px items gives offset 360.
        if (pendingPosition != INVALID_POSITION && pendingPosition < getChildCount()) {
            offsetX = 0;
            for (int i = 0; i < pendingPosition; i++) {
                offsetX += getChildAt(i).getMeasuredWidth();
            }
            pendingPosition = INVALID_POSITION;
        }
        // A running fling overrides any offset from a drag or a pending position.
        if (scroller.computeScrollOffset()) {
            offsetX = scroller.getCurrX();
        }
        // One clamp covers drags, flings and pending positions alike.
        offsetX = Math.max(0, Math.min(offsetX, maxOffsetX));
        int x = -offsetX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Posting another layout while the scroller runs moves the fling on frame by frame.
        if (!scroller.isFinished()) {
            post(new ListLayoutRequester(this));
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Touching down stops a fling where it is.
        scroller.forceFinished(true);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Once dragging starts, the parent can no longer take over the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        // distanceX is positive when the finger moves left, which raises the offset and moves the
        // content left.
        offsetX += (int) distanceX;
        requestLayout();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The velocity is negated so a leftward fling raises the offset; the fling is bounded to 0
        // through maxOffsetX.
        scroller.fling(offsetX, 0, (int) -velocityX, 0, 0, maxOffsetX, 0, 0);
        requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child bounds already include the scroll shift, so the tap's x compares with them
            // directly.
            if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                selectedPosition = i;
                performItemClick(child, i, adapter.getItemId(i));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }
}
