/*
 * A ListView that draws a copy of the current section's header over the top of its rows and lets
 * rows be swiped sideways to show a menu. Every scroll reaches onScroll, which asks the
 * PinnedSectionAdapter for the section of the first visible row, fetches and measures that
 * section's pinned view, and works out an offset so the next header pushes it up; dispatchDraw
 * then paints it over the children. Touches are split in onInterceptTouchEvent: horizontal drags
 * go to the SwipeTouchListener built in initSwipeHelper, vertical ones stay with the list. The
 * protected notify methods forward swipe events to the SwipeListener when one is set.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.peldator.R;

import java.util.List;

/**
 * A {@link ListView} which supports sectioned data and swipe and pinned list headers.
 * 
 */
public class PinnedHeaderSwipeListView extends ListView implements AbsListView.OnScrollListener,
    SearchView.ScrollLock {
  public static final String TAG = "PinnedHeaderSwipeListView";
  public static final boolean DEBUG = true;
  public static final int INVALID_POSITION = -1;
  public static final int SWIPE_MODE_NONE = 0;
  public static final int SWIPE_MODE_LEFT = 1;
  public static final int SWIPE_MODE_RIGHT = 2;
  public static final int SWIPE_MODE_BOTH = 3;
  public static final int ACTION_NONE = 0;
  public static final int ACTION_REVEAL = 1;
  public static final int ACTION_DISMISS = 2;
  public static final int ACTION_CHOICE = 3;
  public static final String FRONT_VIEW_TAG = "swipelist_frontview";
  public static final String BACK_VIEW_TAG = "swipelist_backview";
  private static final int STATE_NONE = 0;
  private static final int STATE_HORIZONTAL = 1;
  private static final int STATE_VERTICAL = 2;
  
  private PinnedSectionAdapter adapter;
  private View pinnedView;
  private OnScrollListener scrollListener;
  private SwipeListener swipeListener;
  /**
   * Vertical shift used when drawing the pinned view: 0 normally, negative while the next section
   * header is pushing it up.
   */
  private float pinnedOffset;
  /**
   * Section last passed to obtainPinnedView that caused a fresh measure; compared there to decide
   * whether to measure again.
   */
  private int pinnedPosition = 0;
  /**
   * Adapter position of the section header that pinnedView shows; onScroll offers pinnedView for
   * reuse only while this still matches.
   */
  private int pinnedSection = 0;
  /**
   * Measure-spec modes from the last onMeasure, reused when the pinned view is measured outside a
   * layout pass.
   */
  private int widthMode;
  private int heightMode;
  /**
   * Set by lockScroll and cleared by unlockScroll; while true, onTouchEvent swallows move events
   * so the list does not scroll.
   */
  private boolean scrolling = false;
  SwipeTouchListener swipeHelper;
  private boolean pinHeaders = true;
  /**
   * Direction that updateSwipeState assigned to the current gesture; STATE_HORIZONTAL sends every
   * intercepted event straight to swipeHelper.
   */
  private int swipeState = STATE_NONE;
  /**
   * Anchor of the current gesture, moved to the latest point each time a direction is chosen.
   */
  private float downX;
  private float downY;
  /**
   * Paging touch slop in pixels; a drag must go past it on an axis before it counts as a move
   * along that axis.
   */
  private int touchSlop;
  private OnMenuClickListener menuClickListener;
  int frontViewId = 0;
  int backViewId = 0;

  /**
   * Contract that the adapter passed to setAdapter must also implement; positions here leave out
   * the ListView's own header views.
   */
  public interface PinnedSectionAdapter {
    boolean isSectionHeader(int position);

    int getSectionForPosition(int position);

    int getPositionForSection(int section);

    View getPinnedView(int position, View convertView, ViewGroup parent);

    int getCount();
  }

  public PinnedHeaderSwipeListView(final Context context) {
    super(context);
    // The list listens to its own scroll events; the public setOnScrollListener is overridden to
    // store only a delegate, so the super call is needed here.
    super.setOnScrollListener(this);
    initSwipeHelper();
  }

  public PinnedHeaderSwipeListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    super.setOnScrollListener(this);
    initSwipeHelper();
  }

  public PinnedHeaderSwipeListView(final Context context, final AttributeSet attrs,
      final int defStyle) {
    super(context, attrs, defStyle);
    super.setOnScrollListener(this);
    initSwipeHelper();
  }

  @Override
  public void unlockScroll() {
    scrolling = false;

  }

  @Override
  public void lockScroll() {
    scrolling = true;
  }

  public void setPinHeaders(final boolean pinHeaders) {
    this.pinHeaders = pinHeaders;
  }

  @Override
  public void setAdapter(final ListAdapter adapter) {
    // Drop the old pinned view, since it came from the previous adapter.
    pinnedView = null;
    // Throws ClassCastException unless the adapter implements PinnedSectionAdapter; null passes
    // the cast and switches pinning off in onScroll.
    this.adapter = (PinnedSectionAdapter) adapter;
    super.setAdapter(adapter);
    swipeHelper.resetItems();
    // A new observer is registered on each call, and none is unregistered here.
    if (adapter != null)
      adapter.registerDataSetObserver(new PinnedHeaderDataObserver(this));
  }

  /**
   * Recomputes which header is pinned and where it sits, on every scroll callback.
   */
  @Override
  public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
      final int totalItemCount) {
    // Forward first, so the delegate (by default the listener from swipeHelper.makeScrollListener)
    // sees every event, even when pinning is skipped below.
    if (scrollListener != null) {
      scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    // Nothing to pin: clear the pinned view and set every visible row back to VISIBLE, undoing any
    // header hidden by an earlier pass.
    if (adapter == null || adapter.getCount() == 0 || !pinHeaders) {
      pinnedView = null;
      pinnedOffset = 0f;
      for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
        View itemView = getChildAt(i - firstVisibleItem);
        if (itemView != null) {
          itemView.setVisibility(View.VISIBLE);
        }
      }
      return;
    }

    // The ListView's own header views are still at the top, so no section header is pinned yet.
    if (firstVisibleItem < getHeaderViewsCount()) {// 第一个显示的为HeaderView
      pinnedView = null;
      pinnedOffset = 0f;
      for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
        View itemView = getChildAt(i - firstVisibleItem);
        if (itemView != null) {
          itemView.setVisibility(View.VISIBLE);
        }
      }
      return;
    }

    // Convert to an adapter position; with 2 header views and firstVisibleItem 5 this gives 3.
    int listPosBeforeHeader = firstVisibleItem - getHeaderViewsCount();

    final int section = adapter.getSectionForPosition(listPosBeforeHeader);
    final int sectionPos = adapter.getPositionForSection(section);// 当前可见item定位到前一个sectionHeader的位置
    // The current pinned view is offered for reuse only while the section's header position is
    // unchanged.
    pinnedView = obtainPinnedView(section, (pinnedSection == sectionPos ? pinnedView : null));
    measurePinnedView(pinnedView);
    pinnedSection = sectionPos;
    pinnedOffset = 0;
    // Scan the visible rows for section headers, to place the pinned view against the next header
    // and to hide a header that lies under it.
    for (int i = listPosBeforeHeader; i < listPosBeforeHeader + visibleItemCount; i++) { // find section after current section		
      if (adapter.isSectionHeader(i)) {
        View child = getChildAt(i - listPosBeforeHeader);
        float pos = child.getTop();
        float pinnedHeight = pinnedView.getMeasuredHeight();
        child.setVisibility(View.VISIBLE);
        // A header whose top is inside the pinned view's height pushes it up: with pinned height
        // 40, child height 40 and top 25, pinnedOffset = 25 - 40 = -15, so the copy is drawn 15 px
        // above the list top. A header at or above the top is made INVISIBLE because the pinned
        // copy is drawn in its place.
        if (pinnedHeight >= pos && pos > 0) {
          pinnedOffset = pos - child.getHeight();
        } else if (pos <= 0) {
          child.setVisibility(View.INVISIBLE);
        }
      }
    }
    // Redraw so that dispatchDraw paints the pinned view at the new offset.
    invalidate();
  }

  @Override
  public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    if (scrollListener != null) {
      scrollListener.onScrollStateChanged(view, scrollState);
    }
  }

  /**
   * Always asks the adapter for newSection's view, passing convertView for reuse. The view is
   * measured at once, and pinnedPosition updated, only when the section changed or nothing was
   * offered for reuse; the later call in onScroll measures only if a layout is still requested.
   */
  private View obtainPinnedView(int newSection, final View convertView) {
    boolean fromAdapter = newSection != pinnedPosition || convertView == null;
    View pinnedView = adapter.getPinnedView(newSection, convertView, this);
    if (fromAdapter) {
      measurePinnedView(pinnedView);
      pinnedPosition = newSection;
    }
    return pinnedView;
  }

  /**
   * Measures and lays out the pinned view by hand, because it is drawn directly rather than laid
   * out as a child. Width matches the list, using the width mode of the last onMeasure. Height is
   * exact when the layout params give a positive height; otherwise it is unconstrained, so
   * MATCH_PARENT (-1) and WRAP_CONTENT (-2) both take the content height.
   */
  private void measurePinnedView(View pinnedView) {
    // Skipped when nothing has requested layout, so a reused view keeps its earlier size.
    if (pinnedView.isLayoutRequested()) {
      int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), widthMode);
      android.view.ViewGroup.LayoutParams layoutParams = pinnedView.getLayoutParams();
      int heightSpec;
      if (layoutParams != null && layoutParams.height > 0) {
        heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
      } else {
        heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      }
      pinnedView.measure(widthSpec, heightSpec);
      pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
    }
  }

  /**
   * The children are drawn first so the pinned view lies over them; it is shifted by pinnedOffset
   * and clipped to its own measured height so it cannot paint over the rows beneath it.
   */
  @Override
  protected void dispatchDraw(final Canvas canvas) {
    super.dispatchDraw(canvas);
    if (adapter != null && pinHeaders && pinnedView != null) {
      int saveCount = canvas.save();
      canvas.translate(0, pinnedOffset);
      canvas.clipRect(0, 0, getWidth(), pinnedView.getMeasuredHeight());
      pinnedView.draw(canvas);
      canvas.restoreToCount(saveCount);
    }
  }

  @Override
  public void setOnScrollListener(final OnScrollListener listener) {
    scrollListener = listener;
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Kept for measurePinnedView, which builds its width spec from this mode.
    widthMode = MeasureSpec.getMode(widthMeasureSpec);
    heightMode = MeasureSpec.getMode(heightMeasureSpec);
  }

  public void setOnItemClickListener(final SectionItemClickListener listener) {
    super.setOnItemClickListener(listener);
  }

  /**
   * Turns a flat list position into section terms before calling one of the two abstract
   * callbacks.
   */
  public abstract static class SectionItemClickListener implements OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      SectionedListAdapter adapter;
      // The ListView wraps its adapter in a HeaderViewListAdapter once header or footer views
      // exist, so the header count is subtracted to match positions in the wrapped
      // SectionedListAdapter. The test is on the exact class, so a subclass of
      // HeaderViewListAdapter is not unwrapped.
      if (parent.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
        HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) parent.getAdapter();
        position -= headerViewListAdapter.getHeadersCount();
        adapter = (SectionedListAdapter) headerViewListAdapter.getWrappedAdapter();
      } else {
        adapter = (SectionedListAdapter) parent.getAdapter();
      }

      int section = adapter.getSectionForPosition(position);
      int itemPosition = adapter.getChildPosition(position);
      // A child position of -1 routes to onRowItemClick with only the section; any other value
      // goes to onSectionItemClick with that position inside the section.
      if (itemPosition == -1) {
        onRowItemClick(parent, view, section, id);
      } else {
        onSectionItemClick(parent, view, section, itemPosition, id);
      }
    }

    public abstract void onSectionItemClick(AdapterView<?> parent, View view, int section,
        int position, long id);

    public abstract void onRowItemClick(AdapterView<?> parent, View view, int section, long id);
  }

  /**
   * Runs from each constructor. Rows must contain views with ids item_main_content and
   * item_menu_holder, which are passed to the helper as the front and back view ids; the left
   * offset is three menu widths.
   */
  private void initSwipeHelper() {
    float leftOffset = getResources().getDimensionPixelSize(
        R.dimen.finance_viewpager_item_menu_width)
        * 3;
    ViewConfiguration vc = ViewConfiguration.get(getContext());
    // The paging slop, not the plain touch slop, sets how far a finger must move before
    // updateSwipeState picks a direction.
    touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
    frontViewId = R.id.item_main_content;
    backViewId = R.id.item_menu_holder;
    swipeHelper = new SwipeTouchListener(this, frontViewId, backViewId);
    swipeHelper.setAnimationTime(200);
    swipeHelper.setRightOffset(0);
    swipeHelper.setLeftOffset(leftOffset);
    swipeHelper.setSwipeActionLeft(ACTION_NONE);
    swipeHelper.setSwipeMode(SWIPE_MODE_BOTH);
    swipeHelper.setSwipeClosesAllItemsWhenListMoves(true);
    swipeHelper.setSwipeOpenOnLongPress(true);
    swipeHelper.setDefaultActionLeft(ACTION_NONE);
    swipeHelper.setDefaultActionRight(ACTION_NONE);
    // The helper gets raw touches as this view's touch listener and gets scroll events through the
    // delegate stored by the overridden setOnScrollListener.
    setOnTouchListener(swipeHelper);
    setOnScrollListener(swipeHelper.makeScrollListener());
  }

  /**
   * Hands the row's front view (found by frontViewId) to the helper with its position and restores
   * that view's state, then clears the pressed state of contentView's direct children; contentView
   * must be a ViewGroup or the cast fails.
   */
  public void bindMenuView(View contentView, int position) {
    swipeHelper.attachFrontView(contentView.findViewById(frontViewId), position);
    swipeHelper.restoreFrontViewState(contentView.findViewById(frontViewId), position);
    for (int i = 0; i < ((ViewGroup) contentView).getChildCount(); i++) {
      ((ViewGroup) contentView).getChildAt(i).setPressed(false);
    }
  }

  public boolean isItemOpen(int position) {
    return swipeHelper.isItemOpen(position);
  }

  public List<Integer> getSwipedPositions() {
    return swipeHelper.getSwipedPositions();
  }

  public int getOpenedCount() {
    return swipeHelper.getOpenedCount();
  }

  public void closeAll() {
    swipeHelper.closeAll();
  }

  /**
   * When the helper returns a positive value, the dismissal is animated with that value; otherwise
   * the listener is told at once and the pending dismissals are reset.
   */
  public void dismiss(int position) {
    int previous = swipeHelper.dismiss(position);
    if (previous > 0) {
      swipeHelper.animateDismiss(previous);
    } else {
      notifyDismiss(new int[] { position });
      swipeHelper.resetPendingDismisses();
    }
  }

  /**
   * Marks every swiped position for dismissal, but only the last positive value returned is
   * animated. If none is positive, all positions are reported together in one onDismiss call. The
   * selection is cleared in both cases.
   */
  public void dismissAllSelected() {
    List<Integer> selectList = swipeHelper.getSwipedPositions();
    int[] selectedPositions = new int[selectList.size()];
    int lastPrevious = 0;
    for (int j = 0; j < selectList.size(); j++) {
      selectedPositions[j] = selectList.get(j);
      int previous = swipeHelper.dismiss(selectedPositions[j]);
      if (previous > 0) {
        lastPrevious = previous;
      }
    }
    if (lastPrevious > 0) {
      swipeHelper.animateDismiss(lastPrevious);
    } else {
      notifyDismiss(selectedPositions);
      swipeHelper.resetPendingDismisses();
    }
    swipeHelper.clearSelection();
  }

  public void openAnimate(int position) {
    swipeHelper.openAnimate(position);
  }

  public void closeAnimate(int position) {
    swipeHelper.closeAnimate(position);
  }

  /**
   * The array reaches the listener exactly as the caller built it; dismissAllSelected passes
   * positions in the order getSwipedPositions returned them.
   */
  protected void notifyDismiss(int[] reverseSortedPositions) {
    if (swipeListener != null) {
      swipeListener.onDismiss(reverseSortedPositions);
    }
  }

  /**
   * Like the other notify methods below that take a position, this does nothing when no listener
   * is set or the position is INVALID_POSITION.
   */
  protected void notifyChoiceChanged(int position, int oldValue, boolean isValue) {
    if (swipeListener != null && position != INVALID_POSITION) {
      swipeListener.onOpened(position, oldValue, isValue);
    }
  }

  protected void notifyOpened(int position, boolean toRight) {
    if (swipeListener != null && position != INVALID_POSITION) {
      swipeListener.onChoiceChanged(position, toRight);
    }
  }

  protected void notifyFrontViewClick(int position) {
    if (swipeListener != null && position != INVALID_POSITION) {
      swipeListener.onClickFrontView(position);
    }
  }

  protected void notifyBackViewClick(int position) {
    if (swipeListener != null && position != INVALID_POSITION) {
      swipeListener.onClickBackView(position);
    }
  }

  protected void notifyStartOpen(int position, boolean toRight) {
    if (swipeListener != null && position != INVALID_POSITION) {
      swipeListener.onStartOpen(position, toRight);
    }
  }

  protected void notifyStartClose(int position, boolean toRight) {
    if (swipeListener != null && position != INVALID_POSITION) {
      swipeListener.onClosed(position, toRight);
    }
  }

  protected void notifyClosed(int position, boolean toRight) {
    if (swipeListener != null && position != INVALID_POSITION) {
      swipeListener.onFrontViewShown(position, toRight);
    }
  }

  protected void notifyListScrollStart() {
    if (swipeListener != null) {
      swipeListener.onListChanged();
    }
  }

  protected void notifyListScrollEnd() {
    if (swipeListener != null) {
      swipeListener.onChoiceStarted();
    }
  }

  protected void notifyListIdle() {
    if (swipeListener != null) {
      swipeListener.onChoiceEnded();
    }
  }

  protected void notifyListChanged() {
    if (swipeListener != null) {
      swipeListener.onDismissAll();
    }
  }

  protected void notifyListMoved() {
    if (swipeListener != null) {
      swipeListener.onStartClose();
    }
  }

  protected void notifyOffsetChanged(int position, float offset) {
    if (swipeListener != null && position != INVALID_POSITION) {
      swipeListener.onMove(position, offset);
    }
  }

  /**
   * Returns -1 when there is no listener or the position is INVALID_POSITION; otherwise returns
   * the listener's item type.
   */
  protected int getSwipeType(int position) {
    if (swipeListener != null && position != INVALID_POSITION) {
      return swipeListener.getItemType(position);
    }
    return -1;
  }

  /**
   * Sets the swipe listener.
   * 
   * @param swipeListener
   *          Reference to {@link SwipeListener}
   */
  public void setSwipeListViewListener(SwipeListener swipeListener) {
    this.swipeListener = swipeListener;
  }

  public void resetSwipeState() {
    // 0 is STATE_NONE. This is the only way out of STATE_HORIZONTAL, since onInterceptTouchEvent
    // returns before its switch in that state, even on DOWN or CANCEL.
    swipeState = 0;
  }

  public void setOffsetRight(float offsetRight) {
    swipeHelper.setRightOffset(offsetRight);
  }

  public void setOffsetLeft(float offsetLeft) {
    swipeHelper.setLeftOffset(offsetLeft);
  }

  public void setSwipeCloseAllItemsWhenMoveList(boolean swipeCloseAllItemsWhenMoveList) {
    swipeHelper.setSwipeClosesAllItemsWhenListMoves(swipeCloseAllItemsWhenMoveList);
  }

  public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
    swipeHelper.setSwipeOpenOnLongPress(swipeOpenOnLongPress);
  }

  public void setSwipeMode(int swipeMode) {
    swipeHelper.setSwipeMode(swipeMode);
  }

  public int getSwipeActionLeft() {
    return swipeHelper.getSwipeActionLeft();
  }

  public void setSwipeActionLeft(int swipeActionLeft) {
    swipeHelper.setSwipeActionLeft(swipeActionLeft);
  }

  public int getSwipeActionRight() {
    return swipeHelper.getSwipeActionRight();
  }

  public void setSwipeActionRight(int swipeActionRight) {
    swipeHelper.setSwipeActionRight(swipeActionRight);
  }

  public void setAnimationTime(long animationtime) {
    swipeHelper.setAnimationTime(animationtime);
  }

  private boolean isScrolling() {
    return scrolling;
  }

  /**
   * DOWN always reaches ListView so it can track the gesture. While scroll is locked, MOVE is
   * reported as handled without reaching ListView, so the list cannot scroll; otherwise MOVE falls
   * through to the default handling together with UP, CANCEL and all other actions.
   */
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean canSwipe = true;
    switch (MotionEventCompat.getActionMasked(ev)) {
      case MotionEvent.ACTION_DOWN:
        return super.onTouchEvent(ev);
      case MotionEvent.ACTION_MOVE:
        if (isScrolling()) {
          canSwipe = true;
          break;
        }
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
      default:
        canSwipe = super.onTouchEvent(ev);
        break;
    }

    return canSwipe;
  }

  /**
   * Decides, event by event, whether the list takes the gesture from its rows. Returning false on
   * DOWN lets the row receive it while the list and swipeHelper still see it. Later moves are
   * intercepted only once updateSwipeState calls the gesture vertical, which hands it to ListView
   * scrolling.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {

    boolean canSwipe = true;

    if (isEnabled() && swipeHelper.isSwipeEnabled()) {
      final int action = MotionEventCompat.getActionMasked(ev);
      final float x = ev.getX();
      final float y = ev.getY();

      // A horizontal gesture belongs to the swipe helper, and the helper's answer decides
      // interception.
      if (swipeState == STATE_HORIZONTAL)
        return swipeHelper.onTouch(this, ev);
      switch (action) {
        case MotionEvent.ACTION_DOWN:
          super.onInterceptTouchEvent(ev);
          swipeHelper.onTouch(this, ev);
          swipeState = STATE_NONE;
          downX = x;
          downY = y;
          canSwipe = false;
          break;

        case MotionEvent.ACTION_CANCEL:
          swipeState = STATE_NONE;
          canSwipe = super.onInterceptTouchEvent(ev);
          break;

        // swipeState is not reset on UP; the next DOWN resets it, unless the state is
        // STATE_HORIZONTAL.
        case MotionEvent.ACTION_UP:
          swipeHelper.onTouch(this, ev);
          canSwipe = swipeState == STATE_VERTICAL;
          break;

        case MotionEvent.ACTION_MOVE:
          updateSwipeState(x, y);
          canSwipe = swipeState == STATE_VERTICAL;
          break;

        default:
          canSwipe = super.onInterceptTouchEvent(ev);
          break;
      }
    } else {
      canSwipe = super.onInterceptTouchEvent(ev);
    }

    return canSwipe;
  }

  /**
   * Compares the distance from the anchor with touchSlop on each axis and re-anchors whenever it
   * picks a direction. Vertical is tested last, so it wins when both axes pass the slop: with
   * touchSlop 16, dx 20 and dy 30 the state ends as STATE_VERTICAL.
   */
  private void updateSwipeState(float x, float y) {
    final int dx = (int) Math.abs(x - downX);
    final int dy = (int) Math.abs(y - downY);

    final boolean hasMovedHorizontal = dx > touchSlop;
    final boolean hasMovedVertical = dy > touchSlop;

    if (hasMovedHorizontal) {
      swipeState = STATE_HORIZONTAL;
      downX = x;
      downY = y;
    }

    if (hasMovedVertical) {
      swipeState = STATE_VERTICAL;
      downX = x;
      downY = y;
    }

  }

  public void refreshSwipeHelper() {
    swipeHelper.refresh();
  }

  public OnMenuClickListener getMenuClickListener() {
    return menuClickListener;
  }

  public void setMyItemOnClickListener(OnMenuClickListener listener) {
    this.menuClickListener = listener;
  }

  /**
   * A delegate callback for menu item click event.
   */
  public interface OnMenuClickListener {
    /**
     * Called when a menu item got clicked
     */
    void onClick(int position);
  }
}
