/*
 * Scroll listener for DynamicGridView that keeps a drag in progress consistent while the grid
 * scrolls, and forwards every scroll callback to the grid's userScrollListener when one is set. It
 * remembers the previous first visible item and visible count. While a cell is being dragged, a
 * change in either one refreshes the dragged item's neighbours and runs handleCellSwitch. In
 * wobble edit mode on newer platforms it starts a wobble on children that are not wobbling yet.
 * When the list comes to rest, it calls handleMobileCellScroll or touchEventsEnded.
 */
package com.peldator.views;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.AbsListView;

import com.peldator.R;

class WobbleScrollListener implements AbsListView.OnScrollListener {

  final DynamicGridView gridView;
  private int firstVisibleItem;
  private int visibleItemCount;
  private int scrollState;
  private int lastFirstVisibleItem, lastVisibleItemCount;

  WobbleScrollListener(final DynamicGridView gridView) {
    this.gridView = gridView;
    // -1 means no scroll has been seen yet; the first onScroll copies the current values in, so
    // that call never counts as a change.
    lastFirstVisibleItem = -1;
    lastVisibleItemCount = -1;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                       int totalItemCount) {
    this.firstVisibleItem = firstVisibleItem;
    this.visibleItemCount = visibleItemCount;
    lastFirstVisibleItem =
            (lastFirstVisibleItem == -1 ? this.firstVisibleItem : lastFirstVisibleItem);
    lastVisibleItemCount =
            (lastVisibleItemCount == -1 ? this.visibleItemCount : lastVisibleItemCount);
    // Both checks compare against the previous values, which are overwritten only after these
    // calls return.
    onFirstItemChanged();
    onVisibleRangeChanged();
    lastFirstVisibleItem = this.firstVisibleItem;
    lastVisibleItemCount = this.visibleItemCount;

    if (gridView.isPostHoneycomb() && gridView.wobbleInEditMode) {
      wobbleItems(visibleItemCount);
    }

    if (gridView.userScrollListener != null) {
      gridView.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }

  @TargetApi(11)
  private void wobbleItems(int visibleItemCount) {
    for (int i = 0; i < visibleItemCount; i++) {
      View visibleView = gridView.getChildAt(i);
      if (visibleView != null) {
        // While an item is dragged (mobileItemId not -1), each child starts wobbling only once,
        // and the tag records that. Even and odd child indexes rock in opposite directions. setTag
        // with true autoboxes to Boolean.TRUE, which is the object the reference comparison
        // matches.
        if (gridView.mobileItemId != -1L && Boolean.TRUE != visibleView.getTag(R.id.dgv_wobble_tag)) {
          if (i % 2 == 0) {
            gridView.wobbleRightOut(visibleView);
          } else {
            gridView.wobbleLeftOut(visibleView);
          }
          visibleView.setTag(R.id.dgv_wobble_tag, true);
        } else if (gridView.mobileItemId == -1L && visibleView.getRotation() != 0f) {
          visibleView.setRotation(0f);
          visibleView.setTag(R.id.dgv_wobble_tag, false);
        }
      }
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    this.scrollState = scrollState;
    gridView.scrollState = scrollState;
    onScrollIdle();
    if (gridView.userScrollListener != null) {
      gridView.userScrollListener.onScrollStateChanged(view, scrollState);
    }
  }

  private void onScrollIdle() {
    final boolean visibleItemsExist = visibleItemCount > 0;
    // Acts only when the list is idle with at least one visible item; handleMobileCellScroll takes
    // priority over touchEventsEnded.
    final boolean isScrollCompleted =
            visibleItemsExist && scrollState == SCROLL_STATE_IDLE;
    if (isScrollCompleted) {
      if (gridView.cellIsMobile && gridView.isMobileScrolling) {
        gridView.handleMobileCellScroll();
      } else if (gridView.isWaitingForScrollFinish) {
        gridView.touchEventsEnded();
      }
    }
  }

  public void onFirstItemChanged() {
    if (firstVisibleItem != lastFirstVisibleItem) {
      if (gridView.cellIsMobile && gridView.mobileItemId != -1L) {
        gridView.updateNeighborViewsForID(gridView.mobileItemId);
        gridView.handleCellSwitch();
      }
    }
  }

  public void onVisibleRangeChanged() {
    // Compares the index just past the last visible item; e.g. first 10 with 6 visible ends at 16,
    // and first 11 with 5 visible also ends at 16. So no change is seen here, even though
    // onFirstItemChanged fires for that scroll.
    if (firstVisibleItem + visibleItemCount != lastFirstVisibleItem + lastVisibleItemCount) {
      if (gridView.cellIsMobile && gridView.mobileItemId != -1L) {
        gridView.updateNeighborViewsForID(gridView.mobileItemId);
        gridView.handleCellSwitch();
      }
    }
  }
}
