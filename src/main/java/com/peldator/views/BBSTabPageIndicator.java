/*
 * A horizontally scrolling tab strip. setTitle copies a list of titles, and populateTabs then
 * builds one TabView per title inside an IcsLinearLayout. setCurrentItem marks one tab selected
 * and queues a scroll to it. onMeasure works out tabMaxWidth from the available width, and each
 * TabView reads it during its own measure to cap its width. Titles appear only after populateTabs
 * runs, so callers must call setTitle before it.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;

import java.util.ArrayList;
import java.util.List;

public class BBSTabPageIndicator extends HorizontalScrollView {
	/**
	 * Used in place of null titles so each tab still gets text.
	 */
	private static final CharSequence EMPTY_TITLE = "";

	private int tabMaxWidth;
	List<String> titles = new ArrayList<String>();
	int selectedIndex;

	/**
	 * The strip's single child, created in the constructor; it holds one child per tab.
	 */
	private final com.viewpagerindicator.IcsLinearLayout tabLayout;

	Runnable scrollRunnable;

	OnTabReselectedListener tabListener;

	public void setOnTabReselectedListener(OnTabReselectedListener onTabReselectedListener) {
		tabListener = onTabReselectedListener;
	}

	public static interface OnTabReselectedListener {
		void onTabSelected(int position);
	}

	public BBSTabPageIndicator(Context context) {
		this(context, null);
	}

	public BBSTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new com.viewpagerindicator.IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an exact width the strip stretches its content to fill the viewport, so weighted
		// tabs share the full width.
		boolean lockedExpanded = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY;
		setFillViewport(lockedExpanded);

		final int childCount = tabLayout.getChildCount();
		// With two or more tabs and a bounded width, three or more tabs cap each at 40% of the
		// width and two tabs at half: 1080 px gives 432 px or 540 px. A single tab or an
		// unspecified width sets -1, meaning no cap.
		if (childCount > 1 && (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY || View.MeasureSpec
				.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST)) {
			if (childCount > 2) {
				tabMaxWidth = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
			} else {
				tabMaxWidth = View.MeasureSpec.getSize(widthMeasureSpec) / 2;
			}
		} else {
			tabMaxWidth = -1;
		}

		final int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int newWidth = getMeasuredWidth();

		// If the exact width changed, the selection is reapplied so the scroll to the selected tab
		// is redone for the new layout.
		if (lockedExpanded && oldWidth != newWidth) {
			setCurrentItem(selectedIndex);
		}
	}

	/**
	 * Cancels any pending scroll first, so only the latest target stays queued.
	 */
	private void scrollToTab(int tabIndex) {
		final View tabView = tabLayout.getChildAt(tabIndex);
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
		scrollRunnable = new TabScrollRunnable(this, tabView);
		post(scrollRunnable);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-posts a pending scroll on reattach, because detaching removed it from the queue.
		if (scrollRunnable != null) {
			post(scrollRunnable);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
	}

	private void addTab(int index, CharSequence text, int iconResId) {
		final TabView tabView = new TabView(getContext());
		tabView.tabIndex = index;
		tabView.setFocusable(true);
		tabView.setOnClickListener(tabClickListener);
		tabView.setText(text);
		if (iconResId != 0) {
			tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
		}
		// Width 0 with weight 1 makes tabs split the row equally when the viewport is filled.
		tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
	}

	public void onPageSelected(int position) {
		setCurrentItem(position);

	}

	public void setTitle(List<String> titles) {
		this.titles.clear();
		this.titles.addAll(titles);
	}

	public List<String> getTitles() {
		return titles;
	}

	public String getTitle(int pos) {
		return titles.get(pos);
	}

	/**
	 * Reads the titles list, which can differ from the displayed tabs until populateTabs runs
	 * again.
	 */
	public String getSelectedTitle() {
		return titles.get(selectedIndex);
	}

	/**
	 * 初始化标签栏
	 */
	public void populateTabs() {
		// Rebuilds every tab from scratch, so it must be called again after each setTitle.
		tabLayout.removeAllViews();
		int count = titles.size();
		for (int i = 0; i < count; i++) {
			CharSequence title = titles.get(i);
			if (title == null) {
				title = EMPTY_TITLE;
			}
			addTab(i, title, 0);
		}
		// Clamps the selection to the new count: if selected was 4 and there are now 3 titles, it
		// becomes 2. With no titles it becomes -1 and no tab is selected.
		if (selectedIndex >= count) {
			selectedIndex = count - 1;
		}
		setCurrentItem(selectedIndex);
		requestLayout();
	}

	/**
	 * There is no range check; an index matching no tab leaves every tab unselected and posts no
	 * scroll.
	 */
	public void setCurrentItem(int item) {
		selectedIndex = item;
		final int tabCount = tabLayout.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			final View child = tabLayout.getChildAt(i);
			final boolean isSelected = (i == item);
			child.setSelected(isSelected);
			if (isSelected) {
				scrollToTab(item);
			}
		}
	}

	/**
	 * Field initializers run before the constructor body, so this listener is set before any
	 * addTab call uses it.
	 */
	private final View.OnClickListener tabClickListener = new TabClickListener(this);

	public class TabView extends TextView {
		private int tabIndex;
		private int maxWidth;

		public TabView(Context context) {
			super(context, null, R.attr.vpiTabPageIndicatorStyle);
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Reads the parent's current cap on each measure; if the natural width exceeds it, the
			// tab is measured again at exactly the cap.
			maxWidth = tabMaxWidth;
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
				super.onMeasure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);
			}
		}

		public int getTabIndex() {
			return tabIndex;
		}

	}
}
