/*
 * Title strip for a ViewPager: one TextView per adapter page sits in a row, and the strip is
 * scrolled so the current title is centred. Titles fade and shrink as the pager scrolls.
 * setViewPager or bindViewPager must run first, because they build the titles with rebuildTabs.
 * Once this is registered as the pager's listener, the scroll callbacks drive updateForScroll,
 * which sets alpha and scale and scrolls the strip. onPageSelected records currentPage for that
 * comparison.
 */
package com.peldator.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 	fragment标题栏指示器
 */
public class PageTitleIndicator extends ViewGroup implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private int currentPage;
	/**
	 * The top margin.
	 */
	private static final int TOP_MARGIN = 5;

	/**
	 * Sum of the titles' measured widths, set in onMeasure; subtracting half of it centres the
	 * chosen title.
	 */
	private int contentWidth;

	private int spacing;

	/**
	 * Set by refresh so that the next onLayout runs updateForScroll again once the titles have
	 * measured sizes.
	 */
	private boolean needsRefresh;

	public PageTitleIndicator(Context context) {
		this(context, null);
	}

	public PageTitleIndicator(Context context, AttributeSet atts) {
		super(context, atts);
	}

	/**
	 * Update page titles for scroll animation.
	 * 
	 * @param page
	 *            the page
	 * @param offset
	 *            the offset
	 * @param pixels
	 *            the pixels
	 */
	private void updateForScroll(int page, float offset, int pixels) {
		if (viewPager.getWidth() > 0) {
			int scrollPixels = 0;
			// 1 while the scrolled page is the selected one, 0 while moving towards another page.
			int selectedOffset = (page == currentPage ? 1 : 0);
			// The title being left shrinks from 1 to 0.75 as offset goes from 0 to 1, and the next
			// title grows back; for example offset 0.4 gives 0.9 and 0.85.
			float scrollOffset = 1.0f - offset / 4;

			for (int i = 0; i < getChildCount(); ++i) {
				if (i == page) {
					getChildAt(i).setAlpha(1.0f - offset);
					getChildAt(i).setScaleX(scrollOffset);
					getChildAt(i).setScaleY(scrollOffset);
				} else if (i == page + 1) {
					getChildAt(i).setAlpha(offset);
					getChildAt(i).setScaleX(1.0f - (1.0f - offset) / 4);
					getChildAt(i).setScaleY(1.0f - (1.0f - offset) / 4);
				} else {
					// Titles before page add their widths to the x offset of the page's title, and
					// every title other than page and page + 1 is hidden.
					if (i < page) {
						scrollPixels += getChildAt(i).getMeasuredWidth();
					}
					getChildAt(i).setAlpha(0.0f);
				}
			}

			int width = 0;
			if (pixels > 0 && getChildCount() > page + selectedOffset) {
				// Extra scroll follows the pager: half of each of the two titles' widths, scaled
				// by pixels over the pager width; for example titles 100 and 80 wide with 540 of
				// 1080px scrolled give 45.
				width = (((getChildAt(page).getMeasuredWidth() / 2) + (getChildAt(page + selectedOffset).getMeasuredWidth() / 2)) * pixels) / viewPager.getWidth();
			}
			// While heading to a page that is not current, the strip centres on the next title;
			// otherwise it centres on the title of page.
			if (page < getChildCount() - 1 && pixels > 0 && selectedOffset == 0) {
				scrollTo(scrollPixels + (getChildAt(page + 1).getMeasuredWidth() >> 1) - (contentWidth >> 1) + width, 0);
			} else if (getChildAt(page) != null) {
				scrollTo(scrollPixels + (getChildAt(page).getMeasuredWidth() >> 1) - (contentWidth >> 1) + width, 0);
			}
		}
	}

	/**
	 * Rebuild the tab titles.
	 */
	public void rebuildTabs() {
		if (getChildCount() == viewPager.getAdapter().getCount()) {
			for (int i = 0; i < getChildCount(); ++i) {
				((TextView) getChildAt(i)).setText(viewPager.getAdapter().getPageTitle(i));
			}
		}

		// Titles are recreated from the adapter and each starts invisible until updateForScroll
		// shows the current one.
		removeAllViews();
		int count = viewPager.getAdapter().getCount();
		for (int i = 0; i < count; ++i) {
			TextView view = new TextView(getContext());
			view.setText(viewPager.getAdapter().getPageTitle(i));
			view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			view.setTextColor(0xffffffff);
			view.setGravity(Gravity.CENTER_HORIZONTAL);
			view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			view.setSingleLine(true);
			view.setEllipsize(TextUtils.TruncateAt.END);
			view.setAlpha(0.0f);
			addView(view);
		}

		// New titles are not yet measured here, which is why refresh also sets needsRefresh.
		updateForScroll(currentPage, 0, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren();

		if (needsRefresh) {
			needsRefresh = false;
			updateForScroll(currentPage, 0, 0);
		}

	}

	/**
	 * Layout children.
	 */
	private void layoutChildren() {
		int right = 0;
		for (int i = 0, count = getChildCount(); i < count; ++i) {
			View child = getChildAt(i);
			// Titles sit side by side from x = 0, each moved down by TOP_MARGIN.
			child.layout(right, TOP_MARGIN, right + child.getMeasuredWidth(), TOP_MARGIN + getHeight());
			right += child.getMeasuredWidth();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightSpec = heightMeasureSpec;

		measureChildren(widthMeasureSpec, heightSpec);

		int width = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); ++i) {
			width += getChildAt(i).getMeasuredWidth();
			height = getChildAt(i).getMeasuredHeight();
		}

		// The strip's size is the summed width and the last title's height plus TOP_MARGIN, used
		// as is without being checked against the specs.
		contentWidth = MeasureSpec.getSize(width);

		height = height + TOP_MARGIN;
		setMeasuredDimension(width, height);

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		try {
			updateForScroll(position, positionOffset, positionOffsetPixels);
		} catch (Exception e) {
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
	}

	/**
	 * Refresh.
	 */
	public void refresh() {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}

		currentPage = viewPager.getCurrentItem();
		rebuildTabs();
		needsRefresh = true;
	}

	/**
	 * Sets the selected item.
	 * 
	 * @param page
	 *            the new current item
	 */
	public void setCurrentItem(int page) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		viewPager.setCurrentItem(page, true);
		this.currentPage = page;
		rebuildTabs();
	}

	/**
	 * Sets the view pager.
	 * 
	 * @param view
	 *            the view
	 */
	public void setViewPager(ViewPager view) {
		// Binding the same pager again does nothing. A pager without an adapter is rejected
		// because rebuildTabs reads the page count and titles from it.
		if (this.viewPager == view) {
			return;
		}

		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		this.viewPager = view;
		rebuildTabs();
	}

	/**
	 * Bind view pager.
	 */
	public void bindViewPager(ViewPager viewPager, int page) {
		// The pager must be bound first, since setCurrentItem throws when there is none.
		setViewPager(viewPager);
		setCurrentItem(page);
	}

}
