// Stand-in for ConvenientBanner, which no registry serves: a pager of pages made by Holders, with a row of dots that
// shows the current page, turning to the next page at a given interval.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
	public enum PageIndicatorAlign {
		ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
	}

	private final ViewPager pager;
	private final LinearLayout indicator;
	private List<T> data = new ArrayList<T>();
	private int[] indicatorIds;
	/**
	 * False until set here, so turning stops at the last page; the real banner loops by default.
	 */
	private boolean canLoop;
	private long turningMillis;
	private OnItemClickListener listener;

	private final Runnable turning = new Runnable() {
		@Override
		public void run() {
			int next = pager.getCurrentItem() + 1;
			if (next < data.size() || canLoop && !data.isEmpty()) {
				pager.setCurrentItem(next % data.size());
				postDelayed(this, turningMillis);
			}
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(context);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator();
			}
		});
	}

	/** Whether turning goes on from the last page to the first. */
	public void setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
	}

	public ConvenientBanner<T> setPages(final CBViewHolderCreator holderCreator, final List<T> data) {
		this.data = data;
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return data.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@SuppressWarnings("unchecked")
			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				Holder<T> holder = (Holder<T>) holderCreator.createHolder();
				View view = holder.createView(getContext());
				holder.UpdateUI(getContext(), position, data.get(position));
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null)
							listener.onItemClick(position);
					}
				});
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		showIndicator();
		return this;
	}

	/** The dot of other pages and the dot of the current page. */
	public ConvenientBanner<T> setPageIndicator(int[] indicatorIds) {
		this.indicatorIds = indicatorIds;
		showIndicator();
		return this;
	}

	public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
		LayoutParams params = (LayoutParams) indicator.getLayoutParams();
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
		params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
		params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
		indicator.setLayoutParams(params);
		return this;
	}

	public ConvenientBanner<T> startTurning(long turningMillis) {
		this.turningMillis = turningMillis;
		removeCallbacks(turning);
		// Touching the banner does not pause turning here, unlike the real banner, which stops
		// while a finger is down.
		postDelayed(turning, turningMillis);
		return this;
	}

	public void stopTurning() {
		removeCallbacks(turning);
	}

	public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
		return this;
	}

	private void showIndicator() {
		indicator.removeAllViews();
		for (int i = 0; indicatorIds != null && i < data.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(indicatorIds[i == pager.getCurrentItem() ? 1 : 0]);
			indicator.addView(dot);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(turning);
		super.onDetachedFromWindow();
	}
}
