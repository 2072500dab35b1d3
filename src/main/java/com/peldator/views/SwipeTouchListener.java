/*
 * Drives sideways swipes on the rows of a PinnedHeaderSwipeListView, acting as its touch,
 * long-click and scroll listener in one object. A press finds the row under the finger and that
 * row's front view. A move past the touch slop starts sliding that view left, and the release
 * animates it fully open or back shut. All row state lives in maps keyed by adapter position,
 * which is the list position minus header views. Every open, close, offset change and dismissal is
 * reported back through the list's notify methods.
 */
package com.peldator.views;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Swipes the front view of a row sideways to reveal the row's back view, keeps track of open,
 * chosen and dismissed rows, and reports each step to the list.
 */
class SwipeTouchListener implements View.OnTouchListener, View.OnLongClickListener, AbsListView.OnScrollListener {
    private final PinnedHeaderSwipeListView listView;
    private final int frontViewId;
    private final int touchSlop;
    private int swipeMode = PinnedHeaderSwipeListView.SWIPE_MODE_BOTH;
    private int swipeActionLeft;
    private int swipeActionRight;
    private int defaultActionLeft;
    private int defaultActionRight;
    private float leftOffset;
    private float rightOffset;
    private long animationTime = 200;
    private boolean closeAllWhenListMoves;
    private boolean openOnLongPress;
    /**
     * Open flag per adapter position. Closed rows keep a false entry rather than being removed,
     * and only dismiss deletes an entry.
     */
    private final SparseBooleanArray opened = new SparseBooleanArray();
    /**
     * Last front view seen per position, from attachFrontView or a finished swipe. openAnimate and
     * closeAnimate ignore positions that have none.
     */
    private final SparseArray<View> frontViews = new SparseArray<View>();
    /**
     * getSwipedPositions hands out a copy of this list, so callers cannot change it.
     */
    private final List<Integer> chosen = new ArrayList<Integer>();
    /**
     * Positions gathered by dismiss until animateDismiss reports and clears them.
     */
    private final List<Integer> pendingDismisses = new ArrayList<Integer>();
    private View frontView;
    private int downPosition = PinnedHeaderSwipeListView.INVALID_POSITION;
    private float downX;
    private boolean swiping;

    SwipeTouchListener(PinnedHeaderSwipeListView listView, int frontViewId, int backViewId) {
        this.listView = listView;
        this.frontViewId = frontViewId;
        // Distance in pixels a finger must travel before a move counts as a swipe rather than a
        // tap or scroll.
        touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    boolean isSwipeEnabled() {
        return swipeMode != PinnedHeaderSwipeListView.SWIPE_MODE_NONE;
    }

    void setSwipeActionLeft(int action) {
        swipeActionLeft = action;
    }

    int getSwipeActionLeft() {
        return swipeActionLeft;
    }

    void setSwipeActionRight(int action) {
        swipeActionRight = action;
    }

    int getSwipeActionRight() {
        return swipeActionRight;
    }

    void setDefaultActionLeft(int action) {
        defaultActionLeft = action;
    }

    void setDefaultActionRight(int action) {
        defaultActionRight = action;
    }

    void setLeftOffset(float offset) {
        leftOffset = offset;
    }

    void setRightOffset(float offset) {
        rightOffset = offset;
    }

    void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    void setSwipeClosesAllItemsWhenListMoves(boolean close) {
        closeAllWhenListMoves = close;
    }

    void setSwipeOpenOnLongPress(boolean open) {
        openOnLongPress = open;
    }

    /**
     * Returns this same object, so scroll events share the open-row state used by the touch
     * handling.
     */
    AbsListView.OnScrollListener makeScrollListener() {
        return this;
    }

    void resetItems() {
        opened.clear();
        frontViews.clear();
        chosen.clear();
    }

    /**
     * Puts the swipe actions back to their defaults and closes every open row.
     */
    void refresh() {
        swipeActionLeft = defaultActionLeft;
        swipeActionRight = defaultActionRight;
        closeAll();
    }

    void attachFrontView(View front, int position) {
        frontViews.put(position, front);
        // The position is stored as a keyed tag so onLongClick can read it back; View.setTag(int,
        // Object) needs frontViewId to be a resource id.
        front.setTag(frontViewId, position);
        // The flag is read only at attach time, so setSwipeOpenOnLongPress must be called before
        // rows are attached.
        if (openOnLongPress) {
            front.setOnLongClickListener(this);
        }
    }

    void restoreFrontViewState(View front, int position) {
        // A recycled front view gets the translation of the position it now shows, so rows that
        // were open before scrolling stay open.
        front.setTranslationX(opened.get(position) ? openedOffset(front) : 0);
    }

    private float openedOffset(View front) {
        // Example: width 720 and leftOffset 120 give -600, leaving 120 pixels of the front view at
        // the left edge.
        return -(front.getWidth() - leftOffset);
    }

    boolean isItemOpen(int position) {
        return opened.get(position);
    }

    List<Integer> getSwipedPositions() {
        return new ArrayList<Integer>(chosen);
    }

    int getOpenedCount() {
        int count = 0;
        for (int i = 0; i < opened.size(); i++) {
            if (opened.valueAt(i)) {
                count++;
            }
        }
        return count;
    }

    void clearSelection() {
        chosen.clear();
    }

    /**
     * Only the translation is animated; the open flag and the notification take effect at once,
     * not when the animation ends.
     */
    void openAnimate(int position) {
        View front = frontViews.get(position);
        if (front != null) {
            front.animate().translationX(openedOffset(front)).setDuration(animationTime);
            opened.put(position, true);
            listView.notifyOpened(position, false);
        }
    }

    void closeAnimate(int position) {
        View front = frontViews.get(position);
        if (front != null) {
            front.animate().translationX(0).setDuration(animationTime);
            opened.put(position, false);
            listView.notifyClosed(position, false);
        }
    }

    void closeAll() {
        // closeAnimate only overwrites existing keys with false, so the indices stay valid during
        // this loop.
        for (int i = 0; i < opened.size(); i++) {
            if (opened.valueAt(i)) {
                closeAnimate(opened.keyAt(i));
            }
        }
    }

    /**
     * Marks the row for dismissal and returns its height when it is on screen, so it can be
     * collapsed, or 0 when it is not.
     */
    int dismiss(int position) {
        pendingDismisses.add(position);
        opened.delete(position);
        View front = frontViews.get(position);
        // The height is read from the front view's parent, taken as the whole row.
        return front != null && front.isShown() ? ((View) front.getParent()).getHeight() : 0;
    }

    /**
     * Tells the list about the pending dismissals, highest position first.
     */
    void animateDismiss(int height) {
        // Highest first: removing a higher position leaves every lower position still in the array
        // unchanged.
        Collections.sort(pendingDismisses, Collections.<Integer>reverseOrder());
        int[] positions = new int[pendingDismisses.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = pendingDismisses.get(i);
        }
        listView.notifyDismiss(positions);
        resetPendingDismisses();
    }

    void resetPendingDismisses() {
        pendingDismisses.clear();
    }

    @Override
    public boolean onLongClick(View front) {
        openAnimate((Integer) front.getTag(frontViewId));
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns false without touching any state, so the list handles the event as usual.
        if (!isSwipeEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int position = listView.pointToPosition((int) event.getX(), (int) event.getY());
                // pointToPosition gives INVALID_POSITION when the press misses every row. The
                // child index then falls outside the children and getChildAt returns null, so the
                // whole gesture is ignored.
                View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
                frontView = row == null ? null : row.findViewById(frontViewId);
                // Example: with one header view, a press on list position 3 is stored as 2, the
                // key used in opened and frontViews.
                downPosition = position - listView.getHeaderViewsCount();
                downX = event.getRawX();
                swiping = false;
                // The press is never consumed, so taps and scrolls of the list still work.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (frontView == null) {
                    return false;
                }
                float deltaX = event.getRawX() - downX;
                // Left moves are refused only in right-only mode, and right moves only in
                // left-only mode.
                boolean allowed = deltaX < 0 ? swipeMode != PinnedHeaderSwipeListView.SWIPE_MODE_RIGHT
                        : swipeMode != PinnedHeaderSwipeListView.SWIPE_MODE_LEFT;
                // With a slop of 16, a move of -20 starts the swipe; once started, it continues
                // even if the finger comes back within the slop.
                if (!swiping && allowed && Math.abs(deltaX) > touchSlop) {
                    swiping = true;
                    listView.notifyStartOpen(downPosition, deltaX > 0);
                }
                if (swiping) {
                    // An open row starts from its opened offset, and the min keeps the front view
                    // from ever moving right of its resting place. Example: opened offset -600 and
                    // a drag of +200 give -400.
                    float base = opened.get(downPosition) ? openedOffset(frontView) : 0;
                    frontView.setTranslationX(Math.min(0, base + deltaX));
                    listView.notifyOffsetChanged(downPosition, frontView.getTranslationX());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    // Records the view so openAnimate or closeAnimate can find it even if
                    // attachFrontView never ran for this position.
                    frontViews.put(downPosition, frontView);
                    // Past half the width the row opens, otherwise it closes.
                    if (-frontView.getTranslationX() > frontView.getWidth() / 2) {
                        // Example: width 720 and translation -400 give 400 > 360, so the row
                        // opens; -300 closes it.
                        openAnimate(downPosition);
                    } else {
                        closeAnimate(downPosition);
                    }
                }
                frontView = null;
                // True only after a swipe, so a plain tap still reaches the list as a click.
                boolean consumed = swiping;
                swiping = false;
                return consumed;
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reacts only when the user starts dragging the list, not to flings or settling.
        if (closeAllWhenListMoves && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            closeAll();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
