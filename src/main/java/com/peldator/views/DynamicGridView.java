/*
 * Lets the user drag grid cells to new places. startEditMode draws the cell into a floating copy
 * and hides the real cell. Each move shifts the copy by the finger's offset, handleCellSwitch
 * tells the adapter when the copy's centre enters another cell, and handleMobileCellScroll scrolls
 * at the edges. The next layoutChildren slides moved cells from their recorded places, and
 * touchEventsEnded glides the copy home. The adapter must be an ItemMoveListener with stable ids,
 * because ids, not positions, track cells.
 */
package com.peldator.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GridView whose cells can be dragged to new places: a floating copy of the cell follows the
 * finger, the cells it passes over move aside, and the adapter (an ItemMoveListener) is told each
 * move.
 */
public class DynamicGridView extends GridView {
    private static final long INVALID_ID = -1L;
    private static final int MOVE_DURATION = 300;

    /**
     * updateEnableState disables the grid while either of these animation flags is true.
     */
    boolean hoverAnimation;
    boolean reorderAnimation;
    boolean wobbleInEditMode;
    /**
     * The caller's listener is kept here because the real listener slot holds
     * WobbleScrollListener.
     */
    OnScrollListener userScrollListener;
    /**
     * INVALID_ID (-1) means nothing is being dragged.
     */
    long mobileItemId = INVALID_ID;
    /**
     * touchEventsEnded defers the drop while this is not idle.
     */
    int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * True from startEditMode until the drop begins.
     */
    boolean cellIsMobile;
    boolean isMobileScrolling;
    /**
     * Lets a deferred drop pass the guard in touchEventsEnded even though cellIsMobile is already
     * false.
     */
    boolean isWaitingForScrollFinish;
    private BitmapDrawable hoverCell;
    /**
     * The original bounds are where the cell sat when lifted. The current bounds are the original
     * ones plus the finger's offset from the down point.
     */
    private Rect hoverCellOriginalBounds;
    private Rect hoverCellCurrentBounds;
    private int downX;
    private int downY;
    private int lastEventX;
    private int lastEventY;
    /**
     * Ids of visible draggable cells other than the dragged one, rebuilt after each switch.
     */
    private final List<Long> idList = new ArrayList<Long>();
    /**
     * Left and top of each visible child just before a move, keyed by id. The next layoutChildren
     * consumes them.
     */
    private final Map<Long, int[]> oldPositions = new HashMap<Long, int[]>();
    private OnDragListener dragListener;
    /**
     * Eight dp in pixels, which is 16 px at density 2.
     */
    private final int smoothScrollAmountAtEdge;

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionChanged(int oldPosition, int newPosition);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super installs the internal listener. The override below only stores the caller's
        // listener, so the internal one stays in place.
        super.setOnScrollListener(new WobbleScrollListener(this));
        smoothScrollAmountAtEdge = (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    /**
     * Lifts the cell at the position so the finger that long-pressed it drags it.
     */
    public void startEditMode(int position) {
        // The child index is position minus the first visible position. An off-screen or
        // unmeasured cell starts no drag.
        View view = getChildAt(position - getFirstVisiblePosition());
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        mobileItemId = getAdapter().getItemId(position);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The snapshot can follow the finger while the real cell stays hidden.
        view.draw(new Canvas(bitmap));
        hoverCell = new BitmapDrawable(getResources(), bitmap);
        hoverCellOriginalBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        hoverCellCurrentBounds = new Rect(hoverCellOriginalBounds);
        hoverCell.setBounds(hoverCellCurrentBounds);
        // layoutChildren keeps this cell hidden for as long as mobileItemId matches it.
        view.setVisibility(INVISIBLE);
        cellIsMobile = true;
        // Runs after mobileItemId is set, so the dragged cell is left out of the targets.
        updateNeighborViewsForID(mobileItemId);
        if (dragListener != null) {
            dragListener.onDragStarted(position);
        }
    }

    /**
     * Leaving edit mode drops a cell that is still being dragged.
     */
    public void setmIsEditMode(boolean editMode) {
        if (!editMode && cellIsMobile) {
            touchEventsEnded();
        }
    }

    boolean isPostHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    void updateEnableState() {
        // Disabled during either animation, so the grid takes no clicks while cells are in motion.
        setEnabled(!hoverAnimation && !reorderAnimation);
    }

    /**
     * Shows the dropped cell again once nothing is being dragged any more.
     */
    void restoreAfterReorder(View view) {
        // Does nothing while a cell is still held, so an animation that ends mid-drag keeps the
        // floating copy.
        if (!cellIsMobile && hoverCell != null) {
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
            hoverCell = null;
            mobileItemId = INVALID_ID;
            invalidate();
        }
    }

    /**
     * Scans only the visible children, so an item scrolled off screen gives null.
     */
    private View getViewForId(long itemId) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getAdapter().getItemId(getFirstVisiblePosition() + i) == itemId) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Collects the visible cells the dragged one may change places with.
     */
    void updateNeighborViewsForID(long itemId) {
        idList.clear();
        ItemMoveListener adapter = (ItemMoveListener) getAdapter();
        for (int pos = getFirstVisiblePosition(); pos <= getLastVisiblePosition(); pos++) {
            long id = getAdapter().getItemId(pos);
            // Only positions within the listener's item count that it marks draggable become
            // targets.
            if (id != itemId && pos < adapter.getItemCount() && adapter.isItemDraggable(pos)) {
                idList.add(id);
            }
        }
    }

    /**
     * Moves the dragged item to the cell under the middle of the floating copy, if any.
     */
    void handleCellSwitch() {
        View mobileView = getViewForId(mobileItemId);
        if (mobileView == null) {
            return;
        }
        // The target is the cell whose bounds strictly contain the copy's centre. A 100-px copy
        // moved to left 60 has its centre at 110, inside the cell from 100 to 200.
        int x = hoverCellCurrentBounds.centerX();
        int y = hoverCellCurrentBounds.centerY();
        for (Long id : idList) {
            View view = getViewForId(id);
            if (view != null && x > view.getLeft() && x < view.getRight() && y > view.getTop() && y < view.getBottom()) {
                int from = getPositionForView(mobileView);
                int to = getPositionForView(view);
                // Records every visible child's place before the adapter reorders, so the next
                // layout can slide cells from there.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    oldPositions.put(getAdapter().getItemId(getFirstVisiblePosition() + i),
                            new int[] { child.getLeft(), child.getTop() });
                }
                ((ItemMoveListener) getAdapter()).onItemMoved(from, to);
                if (dragListener != null) {
                    dragListener.onDragPositionChanged(from, to);
                }
                // Rebuilt so that targets follow the new order.
                updateNeighborViewsForID(mobileItemId);
                // At most one switch happens per move event.
                return;
            }
        }
    }

    /**
     * Scrolls the grid while the floating copy is held at its top or bottom edge.
     */
    void handleMobileCellScroll() {
        int offset = computeVerticalScrollOffset();
        // Scrolls up only with content above and down only with content below. Each move event
        // held at an edge scrolls another step.
        if (hoverCellCurrentBounds.top <= 0 && offset > 0) {
            smoothScrollBy(-smoothScrollAmountAtEdge, 0);
            isMobileScrolling = true;
        } else if (hoverCellCurrentBounds.bottom >= getHeight()
                && offset + computeVerticalScrollExtent() < computeVerticalScrollRange()) {
            smoothScrollBy(smoothScrollAmountAtEdge, 0);
            isMobileScrolling = true;
        }
    }

    /**
     * Drops the dragged cell: the floating copy glides onto the cell's place, which then shows
     * again. While the grid still scrolls, the drop waits for it to stop.
     */
    void touchEventsEnded() {
        View mobileView = getViewForId(mobileItemId);
        // Goes on only when a drag or a deferred drop exists and the dragged cell is visible.
        if (!cellIsMobile && !isWaitingForScrollFinish || mobileView == null) {
            return;
        }
        cellIsMobile = false;
        isMobileScrolling = false;
        // While the grid scrolls, the drop waits. The flag lets a later call finish it.
        isWaitingForScrollFinish = scrollState != OnScrollListener.SCROLL_STATE_IDLE;
        if (isWaitingForScrollFinish) {
            return;
        }
        // The copy animates from its current drawable bounds, the animator's start value, to the
        // cell's present place.
        hoverCellCurrentBounds.offsetTo(mobileView.getLeft(), mobileView.getTop());
        ObjectAnimator animator = ObjectAnimator.ofObject(hoverCell, "bounds", new RectEvaluator(this),
                hoverCellCurrentBounds);
        animator.addUpdateListener(new InvalidateUpdateListener(this));
        animator.addListener(new ItemAnimationStateListener(this));
        animator.addListener(new ReorderAnimatorListener(this, mobileView));
        animator.start();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Cells keep showing, except the dragged one; cells that moved slide from their old place.
        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            long id = getAdapter().getItemId(getFirstVisiblePosition() + i);
            // Visibility is reset by id on every layout, so the dragged cell stays hidden as views
            // get rebound.
            child.setVisibility(id == mobileItemId ? INVISIBLE : VISIBLE);
            int[] old = oldPositions.get(id);
            if (old != null && (old[0] != child.getLeft() || old[1] != child.getTop())) {
                // Starts at old minus new and animates to 0, so the cell slides from its old
                // place. Old left 0 and new left 200 run translationX from -200 to 0.
                animators.add(ObjectAnimator.ofFloat(child, "translationX", old[0] - child.getLeft(), 0));
                animators.add(ObjectAnimator.ofFloat(child, "translationY", old[1] - child.getTop(), 0));
            }
        }
        // Cleared on every layout, so a record only animates the layout right after its move.
        oldPositions.clear();
        if (!animators.isEmpty()) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.setDuration(MOVE_DURATION);
            set.addListener(new ReorderAnimatorListener(this, getViewForId(mobileItemId)));
            set.start();
        }
    }

    void wobbleLeftOut(View view) {
        wobble(view, -2f);
    }

    void wobbleRightOut(View view) {
        wobble(view, 2f);
    }

    private void wobble(View view, float angle) {
        // Rocks between angle and -angle, -2 to 2 degrees for the left wobble, reversing every 180
        // ms with no end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", angle, -angle);
        animator.setDuration(180);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        view.setLayerType(LAYER_TYPE_HARDWARE, null);
        animator.addListener(new ClearLayerTypeListener(this, view));
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getActionMasked keeps pointer-index bits from hiding the action.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                lastEventX = (int) event.getX();
                lastEventY = (int) event.getY();
                if (cellIsMobile) {
                    // Using the offset from the down point keeps the grabbed spot of the cell
                    // under the finger.
                    hoverCellCurrentBounds.offsetTo(hoverCellOriginalBounds.left + lastEventX - downX,
                            hoverCellOriginalBounds.top + lastEventY - downY);
                    hoverCell.setBounds(hoverCellCurrentBounds);
                    invalidate();
                    handleCellSwitch();
                    // Reset before the scroll check, so it is true only when this move scrolled.
                    isMobileScrolling = false;
                    handleMobileCellScroll();
                    // super is skipped while dragging, so the GridView itself does not scroll or
                    // click under the drag.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the cell as up does, so an interrupted gesture still lands it.
                touchEventsEnded();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the floating copy lies on top of every cell.
        super.dispatchDraw(canvas);
        if (hoverCell != null) {
            hoverCell.draw(canvas);
        }
    }
}
