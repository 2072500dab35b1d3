/*
 * Becomes the ViewPager's page change listener and forwards every event to an optional delegate,
 * so callers must register through this class's setOnPageChangeListener rather than on the pager.
 * Tabs are equal-weight TextViews built from the adapter's page titles. onPageScrolled stores the
 * position and offset that onDraw uses to slide the indicator and that scrollToChild uses to keep
 * the tab in view. Selection only changes text colours; the underline, the indicator and the badge
 * dots are all painted in onDraw. notifyDataSetChanged must be called again whenever the adapter's
 * pages change.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Row of page titles above a ViewPager: an indicator line follows the pages as they scroll, a tap
 * on a title shows its page, and a tab can carry a small badge dot.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    LinearLayout tabsContainer;
    ViewPager pager;
    OnTabReselectedListener tabReselectedListener;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * The page at the left of the current scroll; currentPositionOffset is the fraction, 0 to 1,
     * towards the next page.
     */
    int currentPosition;
    float currentPositionOffset;
    /**
     * Pixels left of a tab to keep visible when scrolling to it; it is not applied to the first
     * tab at rest.
     */
    int scrollOffset;
    int leftPadding;
    int rightPadding;
    boolean centerFirstTab;
    /**
     * The last scroll position requested, kept so repeated requests can be skipped.
     */
    private int lastScrollX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = 0xff4fa1eb;
    private int underlineColor = 0x1a000000;
    private int textColor = 0xff666666;
    private final int indicatorHeight;
    private int underlineHeight;
    private final int tabPadding;
    /**
     * Positions with a badge; being a set, marking a position twice has no further effect.
     */
    private final Set<Integer> badges = new HashSet<Integer>();

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to the strip's width, so the equal weights split the
        // whole width when the titles fit.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; this turns it on so the underline and indicator are
        // painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        underlineHeight = (int) density;
        tabPadding = (int) (12 * density);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Replaces any listener already on the pager.
        pager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager adapter's page titles.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // With no adapter there are no tabs, and onDraw paints nothing.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new PagerTabClickListener(this, i));
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (count > 0) {
            updateSelection(pager.getCurrentItem());
            getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
        }
    }

    void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        // Trace: tab 2 with left edge 300, 40% through a 150 px wide tab, gives offset 60 and
        // newScrollX 360 before scrollOffset is subtracted.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab at rest scrolls to its own left edge without the offset.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        // onPageScrolled fires on every frame, so an unchanged position skips scrollTo.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Every child is cast to TextView; the selected one takes the indicator colour and all others
     * the plain text colour.
     */
    void updateSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? indicatorColor : textColor);
        }
    }

    /**
     * Gives a tab the colour of an unselected tab.
     */
    void changeTabColor(View tab) {
        // A null tab is ignored.
        if (tab != null) {
            ((TextView) tab).setTextColor(textColor);
        }
    }

    public void setIndicatorColorResource(int resId) {
        // The colour is resolved once here; invalidate redraws with it.
        indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        underlineHeight = underlineHeightPx;
        invalidate();
    }

    /**
     * Shows or hides the badge dot on the tab at the position.
     */
    public void setTabBadge(int position, boolean show) {
        // Only the set changes here; the dots are painted in the next onDraw.
        if (show) {
            badges.add(position);
        } else {
            badges.remove(position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole tab row, which may be wider than the visible strip.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        // The indicator slides from the current tab towards the next one as the page scrolls.
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Trace: current tab 0 to 100, next tab 100 to 220, offset 0.5, gives an indicator from 50
        // to 160.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(0xffe02e24);
        for (int position : badges) {
            // Badges at positions with no tab stay in the set but are not drawn, so they appear if
            // that many tabs are built later.
            if (position < count) {
                View tab = tabsContainer.getChildAt(position);
                // The dot's centre sits half a padding inside the tab's right edge and one padding
                // down, with a radius of twice the indicator height; at density 2 that is a
                // padding of 24 and a radius of 8.
                canvas.drawCircle(tab.getRight() - tabPadding / 2, tabPadding, indicatorHeight * 2, paint);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentPositionOffset = positionOffset;
        // Guards against a pager event arriving before the tabs are built.
        if (tabsContainer.getChildCount() > position) {
            // Turns the page fraction into pixels of the current tab's width.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
        }
        invalidate();
        if (delegatePageListener != null) {
            delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // When scrolling settles, the strip snaps to the current tab with no offset.
            scrollToChild(pager.getCurrentItem(), 0);
        }
        if (delegatePageListener != null) {
            delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Recolours the tabs first, then tells the delegate.
        updateSelection(position);
        if (delegatePageListener != null) {
            delegatePageListener.onPageSelected(position);
        }
    }
}
