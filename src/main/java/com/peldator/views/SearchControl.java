/*
 * Listens to the search view's transitions and moves the screen to match. On show it measures how
 * far to slide, locks the list behind, and shifts the title and container up by that distance
 * times the progress. On hide it removes the result list, slides back, and unlocks. setSearchView
 * must be called before setSwitchWithAnimate or any transition, since all of them use searchView.
 * onSearchShown and onSearchHidden run the same steps without animation.
 */
package com.peldator.views;

import android.content.Context;
import android.view.View;

/**
 * Moves the screen between its normal and search states as the search view opens and closes: the
 * title and the list container slide up so the search bar sits at the top, the list behind is
 * locked, and the result list is shown while there is text to search for.
 */
public class SearchControl implements SearchView.SearchTransitionListener {
    /**
     * Bar type 1: the search bar sits in the list's header, so the slide also covers its offset.
     */
    public static final int BAR_IN_LIST_HEADER = 1;

    /**
     * Needed by every callback; set only through setSearchView.
     */
    private SearchView searchView;
    private View titleView;
    private View movingContainer;
    private SearchListView searchList;
    private int searchBarType;
    /**
     * Worked out at each show start and reused through the hide, so both move by the same amount.
     */
    private int slideDistance;

    /**
     * Context is not used.
     */
    public SearchControl(Context context) {
    }

    void setSearchView(SearchView searchView) {
        this.searchView = searchView;
        // Registers this object as the view's transition listener.
        searchView.setTransitionListener(this);
    }

    public void setSearchBarType(int searchBarType) {
        this.searchBarType = searchBarType;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public void setMovingContainer(View movingContainer) {
        this.movingContainer = movingContainer;
    }

    public void setSearchList(SearchListView searchList) {
        this.searchList = searchList;
    }

    public void setSwitchWithAnimate(boolean switchWithAnimate) {
        searchView.setAnimationEnabled(switchWithAnimate);
    }

    private int computeSlideDistance() {
        // A null title adds nothing to the distance.
        int distance = titleView == null ? 0 : titleView.getHeight();
        if (searchBarType == BAR_IN_LIST_HEADER && movingContainer != null) {
            int[] barLocation = new int[2];
            int[] containerLocation = new int[2];
            searchView.getLocationInWindow(barLocation);
            movingContainer.getLocationInWindow(containerLocation);
            // Adds the vertical gap between bar and container in the window: title 56 px, bar at y
            // 300, container at y 120 gives 56 + 180 = 236.
            distance += barLocation[1] - containerLocation[1];
        }
        return distance;
    }

    private void slide(float progress) {
        if (titleView != null) {
            // Progress 0 is the resting place and 1 is slid up by the full distance.
            titleView.setTranslationY(-slideDistance * progress);
        }
        if (movingContainer != null) {
            movingContainer.setTranslationY(-slideDistance * progress);
        }
    }

    void onSearchShown() {
        // Computes the distance and locks scrolling before the jump to the slid-up state.
        onSearchShowStart();
        slide(1f);
    }

    void onSearchHidden() {
        onSearchHideStart();
        onSearchHideEnd();
    }

    @Override
    public void onSearchShowStart() {
        slideDistance = computeSlideDistance();
        // The lock is optional; with no scrollLockImp the list behind can still scroll.
        if (searchView.scrollLockImp != null) {
            searchView.scrollLockImp.lockScroll();
        }
    }

    @Override
    public void onSearchShowEnd() {
        slide(1f);
    }

    @Override
    public void onSearchHideStart() {
        if (searchList != null) {
            // Hidden at the start, so results do not show during the slide back.
            searchList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchHideEnd() {
        slide(0f);
        if (searchView.scrollLockImp != null) {
            searchView.scrollLockImp.unlockScroll();
        }
    }

    @Override
    public void onSearchTextChanged(String text) {
        if (searchList != null) {
            // An empty text hides the results and shows the full list below.
            searchList.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSwitchingToNormal(float progress) {
        slide(progress);
    }

    @Override
    public void onSwitchingToSearch(float progress) {
        slide(progress);
    }
}
