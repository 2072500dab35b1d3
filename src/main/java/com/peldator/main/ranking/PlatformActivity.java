/*
 * Shows one platform's detail screen: a header with newcomer-offer figures and three ranking
 * views, then a tab strip and a three-page ViewPager of feeds. onCreate reads the platform id from
 * the intent, builds the views and posts a detail request whose callback object holds this
 * activity; setData then fills the header and hands the news list to the first page. The activity
 * is also the container's scroll-interception listener: vertical drags are taken over to slide the
 * whole container between 0 and -headerHeight, and on release an OverScroller fling continues the
 * motion through settleScroll. The fields dragging, initialY, pointerId, scroller and
 * velocityTracker carry that gesture state across the down, move and up callbacks.
 */
package com.peldator.main.ranking;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.http.pojo.ranking.PlatformDetailResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.dyb.DybListFragment;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.PagerSlidingTabStrip;
import com.peldator.views.PlatformRankingView;
import com.peldator.views.TitleView;
import com.peldator.views.TouchInterceptionFrameLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatformActivity extends BaseFragmentActivity implements TouchInterceptionFrameLayout.ScrollInterceptionListener {
	
	/**
	 * Last response passed to setData; null until the detail request has been handled.
	 */
	PlatformDetailResponse detail;
	
	private ViewPager pager;
	private FragmentPagerAdapter pagerAdapter;
	TouchInterceptionFrameLayout container;
	private int touchSlop;
	/**
	 * True while the current gesture is moving the header, so shouldInterceptTouchEvent skips its
	 * horizontal-swipe check in mid-drag.
	 */
	private boolean dragging;
	/**
	 * Container translation at the down event, used to offset the events fed to the velocity
	 * tracker.
	 */
	private float initialY;
	/**
	 * Pointer whose velocity is read on release; reset to NO_POINTER after each fling.
	 */
	private int pointerId = NO_POINTER;
	private static final int NO_POINTER = -1;
	private OverScroller scroller;
	private VelocityTracker velocityTracker;
	private int maxFlingVelocity;
	private TitleView titleView;
	private View newComeLayout;
	private TextView newIncomeView;
	private TextView investTimeView;
	private TextView investPrincipleView;
	private TextView investMinTitleView;
	private PlatformRankingView wdzjRankingView;
	private PlatformRankingView wdtyRankingView;
	private PlatformRankingView r360RankingView;
	private TextView r360RankText;
	private TextView wdtyRankText;
	private TextView wdzjRankText;
	/**
	 * Total pixels the container may slide up by; set once in initViews from three dimensions.
	 */
	int headerHeight;
	private PagerSlidingTabStrip tabStrip;
	private View tabLayout;
	
	private String platformId;
	private String platformName;
	
	/**
	 * Without a platform id the activity finishes at once, before any view lookup, request or
	 * tracking event runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_platform);
		platformId = getIntent().getStringExtra("platformId");
		platformName = getIntent().getStringExtra("platformName");
		if (platformId == null) {
			finish();
			return;
		}
		initViews();
		loadDetail();
		HashMap<String, Object> props = new HashMap<String, Object>();
		props.put("platformName", platformName);
		ZhugeTracker.trackEvent("CLICK_RANK_PLATFORM", props);
	}

	private void loadDetail() {
		String rankUrl = "https://api.lending-app.example/rest/data/platform/detail?id=" + platformId;
		VolleyHelper.post(new ApiStringRequest(rankUrl, new PlatformDetailCallback(this, PlatformDetailResponse.class)));
	}
	
	private void initViews() {
		initTitleView();
		newComeLayout = findViewById(R.id.new_come_layout);
		newIncomeView = (TextView) findViewById(R.id.new_income);
		investTimeView = (TextView) findViewById(R.id.invest_time);
		investPrincipleView = (TextView)findViewById(R.id.invest_princle);
		investMinTitleView = (TextView)findViewById(R.id.invest_min_title);
		wdzjRankingView = (PlatformRankingView) findViewById(R.id.platform_ranking_layout_wdzj);
		wdtyRankingView = (PlatformRankingView) findViewById(R.id.platform_ranking_layout_wdty);
		r360RankingView = (PlatformRankingView) findViewById(R.id.platform_ranking_layout_r360);
		r360RankText = (TextView)findViewById(R.id.r360_rank);
		wdzjRankText = (TextView)findViewById(R.id.wdzj_rank);
		wdtyRankText = (TextView)findViewById(R.id.wdty_rank);
		
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.platform_activity_tabs);
		tabLayout = findViewById(R.id.platform_activity_tab_layout);
		
		pager = (ViewPager)findViewById(R.id.platform_activity_pager);
		// The adapter creates all three page fragments up front from platformId and platformName,
		// so the intent extras must be read before initViews runs.
		pagerAdapter = new PlatformPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(pager);
		pager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// With three pages, a limit of 3 keeps every page's fragment alive once created, so the
		// instances returned by getItem keep their views.
		pager.setOffscreenPageLimit(3);
		tabStrip.setIndicatorColorResource(R.color.title_view_bg_color);
		tabStrip.setOnPageChangeListener(new PlatformPageChangeListener(this));
		
		// The header height is the sum of the newcomer block, the detail block and the tab margin;
		// for example 120 + 200 + 10 gives the container 330 px of travel.
		headerHeight = getResources().getDimensionPixelSize(R.dimen.platform_newcome_height) 
				+ getResources().getDimensionPixelSize(R.dimen.platform_detail_height) 
				+ getResources().getDimensionPixelSize(R.dimen.platform_actiity_tab_margin);
		// Padding the pager by header plus tab height makes the lists begin below both while the
		// header is fully shown.
		findViewById(R.id.platform_activity_pager_wrapper).setPadding(0, 
				headerHeight + getResources().getDimensionPixelSize(R.dimen.finding_fragment_tab_height) , 0, 0);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)tabLayout.getLayoutParams();
		// Places the tab strip directly under the header, so it slides with the container and
		// reaches the top when the translation is -headerHeight.
		layoutParams.topMargin = headerHeight;
		
		final ViewConfiguration vc = ViewConfiguration.get(this);
		// Touch slop sets the horizontal-swipe threshold in shouldInterceptTouchEvent; the maximum
		// fling velocity caps the release velocity.
		touchSlop = vc.getScaledTouchSlop();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		container = (TouchInterceptionFrameLayout)findViewById(R.id.platform_activity_container);
		container.setScrollInterceptionListener(this);
		scroller = new OverScroller(getApplicationContext());
		ScrollUtils.addOnGlobalLayoutListener(container, new LayoutHeightRunnable(this));
	}
	
	/**
	 * The right button's listener and the back button's listener both hold this activity.
	 */
	private void initTitleView() {
		titleView = (TitleView) findViewById(R.id.platform_activity_title);
		titleView.setStyle(1);
		titleView.setRightButtonVisibility(View.VISIBLE);
		titleView.setRightButtonText("去官网");
		titleView.setRightButtonOnClickListener(new NewcomerUrlClickListener(this));
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new FinishClickListener(this));
	}
	
	/**
	 * Expects newcomer and rankInfo.rankData to be non-null; each of the three rank sources falls
	 * back to an empty view (count 1, index -1) and a dash when absent.
	 */
	public void setData(PlatformDetailResponse response) {
		detail = response;
		titleView.setTitle(response.newcomer.platformName + "");

		// A yield of 0 or less means no newcomer offer, and all four fields show placeholders;
		// otherwise a yield of 0.085 becomes 8.5 before formatting and gets a percent sign.
		if (response.newcomer.yield > 0) {
			newIncomeView.setText((NumberFormatUtil.formatTwoDecimalsTrimmed(response.newcomer.yield * 100.0) + "%"));
			investTimeView.setText(response.newcomer.period);
			investPrincipleView.setText(response.newcomer.maxPrincipal + "");
			investMinTitleView.setText((response.newcomer.minPrincipal) + "");
		} else {
			newIncomeView.setText("无新手标");
			investTimeView.setText("-");
			investPrincipleView.setText("-");
			investMinTitleView.setText("-");
		}
		
		//网贷之家
		if(response.rankInfo.rankData.wdzj!=null){
			this.wdzjRankingView.setData(response.rankInfo.rankData.wdzj.ranks.size(),response.rankInfo.rankData.wdzj.rankIndex,"");
			wdzjRankText.setText(response.rankInfo.rankData.wdzj.realOrder+"");
		}else{
			this.wdzjRankingView.setData(1,-1,"");
			wdzjRankText.setText("-");
		}
		
		//网贷天眼
		if(response.rankInfo.rankData.wdty!=null){
			// ranks.get(rankIndex) needs rankIndex to be a valid position in ranks, or this
			// throws.
			this.wdtyRankingView.setData(response.rankInfo.rankData.wdty.ranks.size(),response.rankInfo.rankData.wdty.rankIndex,response.rankInfo.rankData.wdty.ranks.get(response.rankInfo.rankData.wdty.rankIndex));
			wdtyRankText.setText(response.rankInfo.rankData.wdty.realOrder+"");
		}else{
			this.wdtyRankingView.setData(1,-1,"");
			wdtyRankText.setText("-");
		}
		
		//360
		if(response.rankInfo.rankData.r360!=null){
			this.r360RankingView.setData(response.rankInfo.rankData.r360.ranks.size(),response.rankInfo.rankData.r360.rankIndex,response.rankInfo.rankData.r360.ranks.get(response.rankInfo.rankData.r360.rankIndex));
			r360RankText.setText(response.rankInfo.rankData.r360.realOrder+"");
		}else{
			this.r360RankingView.setData(1,-1,"");
			r360RankText.setText("-");
		}
		// getItem(0) returns the instance the pager actually holds, so the news list reaches the
		// displayed dynamic page even after the fragment manager restored it.
		PlatformDynamicFragment fragment = (PlatformDynamicFragment)pagerAdapter.getItem(0);
		fragment.setData(response.newsInfo);
	}
	
	@Override
	public boolean shouldInterceptTouchEvent(MotionEvent ev, boolean moving, float diffX, float diffY) {
		// Horizontal swipes are left to the pager: outside a drag, with a slop of 16, diffX 10 and
		// diffY 12 pass both tests (8 < 10 and 8.4 < 10), so false is returned.
		if (!dragging && touchSlop / 2 < Math.abs(diffX) && Math.abs(diffY * 0.7) < Math.abs(diffX)) {
			return false;
		}
		
		// The cast to ObservableListView is needed for getFirstVisiblePosition; null means the
		// current page has no list view yet, and the drag is dropped.
		ObservableListView scrollable = (ObservableListView) getScrollableListView();
		if (scrollable == null) {
			dragging = false;
			return false;
		}
		
		int adjust = headerHeight;
		int baseTranslationY = (int) com.nineoldandroids.view.ViewHelper.getTranslationY(container);
		final boolean scrollingUp = 0 < diffY;
		final boolean scrollingDown = diffY < 0;
		// finger moving down: take over only when the header is partly hidden and the list is at its top;
		// finger moving up: take over until the header is fully hidden
		if (scrollingUp) {
			if (baseTranslationY < 0 && scrollable.getFirstVisiblePosition() == 0) {
				dragging = true;
				return true;
			}
		} else if (scrollingDown) {
			if (-adjust < baseTranslationY) {
				dragging = true;
				return true;
			}
		}
		dragging = false;
		return false;
	}

	/**
	 * Stops any running fling so the finger takes over from where the header is, and reuses one
	 * VelocityTracker per activity, clearing it instead of obtaining a new one.
	 */
	@Override
	public void onDownMotionEvent(MotionEvent ev) {
		pointerId = ev.getPointerId(0);
		scroller.forceFinished(true);
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		} else {
			velocityTracker.clear();
		}
		initialY = com.nineoldandroids.view.ViewHelper.getTranslationY(container);
		velocityTracker.addMovement(ev);
	}

	@Override
	public void onMoveMotionEvent(MotionEvent ev, float diffX, float diffY) {
		final int adjust = headerHeight;
		// The new translation is the current one plus this move's diffY, clamped to
		// [-headerHeight, 0]; for example at -300 with diffY -50 and headerHeight 330 it stops at
		// -330.
		float y = com.nineoldandroids.view.ViewHelper.getTranslationY(container) + diffY;
		y = ScrollUtils.getFloat(y, -adjust, 0f);
		// A copy shifted by the header's travel since the down event is fed to the tracker,
		// leaving the original event untouched.
		MotionEvent e = MotionEvent.obtainNoHistory(ev);
		e.offsetLocation(0f, y - initialY);
		velocityTracker.addMovement(e);
		setHeaderOffset(y);
		// A downward move of more than 5 px sets the container's draggedDown flag; nothing in this
		// class clears it.
		if(diffY > 5){
			container.draggedDown = true;
		}
	}

	/**
	 * Acts only if a down event created the tracker. Velocity is in pixels per second, capped at
	 * maxFlingVelocity, and the fling starts from the current translation, bounded to
	 * [-headerHeight, 0]; ReloadRunnable is posted to this thread's looper rather than run inline.
	 */
	@Override
	public void onUpOrCancelMotionEvent(MotionEvent ev) {
		dragging = false;
		if (velocityTracker != null) {
			// start scrolling
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			int velocityY = (int) velocityTracker.getYVelocity(this.pointerId);
			this.pointerId = NO_POINTER;
			
			scroller.forceFinished(true);
			int baseTranslationY = (int) com.nineoldandroids.view.ViewHelper.getTranslationY(container);
			int minY = -headerHeight;
			scroller.fling(0, baseTranslationY, 0, velocityY, 0, 0, minY, 0);
			
			new Handler().post(new ReloadRunnable(this));
		}
	}
	
	/**
	 * Advances the fling by one step: while the scroller is still running, its current Y is
	 * clamped into [-headerHeight, 0] and applied, and RetryRunnable is posted. Once
	 * computeScrollOffset returns false, nothing is applied or posted.
	 */
	final void settleScroll() {
		boolean scrolled = false;
		float translationY = 0f;
		if (scroller.computeScrollOffset()) {
			translationY = scroller.getCurrY();
			if (-headerHeight <= translationY && translationY <= 0) {
				scrolled = true;
			} else if (translationY < -headerHeight) {
				translationY = -headerHeight;
				scrolled = true;
			} else if (0 < translationY) {
				translationY = 0;
				scrolled = true;
			}
		}
		if (scrolled) {
			setHeaderOffset(translationY);
			new Handler().post(new RetryRunnable(this));
		}
	}
	
	/**
	 * Returns the page at the pager's current index; null only when the adapter has no pages.
	 */
	private Fragment getCurrentFragment() {
        if (pagerAdapter.getCount() == 0) {
            return null;
        }
        return pagerAdapter.getItem(pager.getCurrentItem());
    }
	
	/**
	 * Looks up android.R.id.list inside the current page's view; returns null when that page's
	 * view is not created yet or has no such child.
	 */
	private Scrollable getScrollableListView() {
        Scrollable scrollable = null;
        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            return null;
        }
        View view = fragment.getView();
        if (view == null) {
            return null;
        } else {
            scrollable = (Scrollable) view.findViewById(android.R.id.list);
        }
        return scrollable;
    }
	
	/**
	 * Reapplies the container's current translation so the counter-offset of newComeLayout matches
	 * it.
	 */
	final void syncHeaderPosition() {
        float translationY = com.nineoldandroids.view.ViewHelper.getTranslationY(container);
        setHeaderOffset(translationY);
    }
	
	/**
	 * Moves the container by translationY and moves newComeLayout the opposite way, clamped to [0,
	 * its height]; for example at -100 with an 80 px newcomer block it gets +80, so on screen it
	 * rises only 20 px.
	 */
	private void setHeaderOffset(float translationY) {
    	com.nineoldandroids.view.ViewHelper.setTranslationY(container, translationY);
        com.nineoldandroids.view.ViewHelper.setTranslationY(newComeLayout, ScrollUtils.getFloat(-translationY, 0, newComeLayout.getHeight()));
	}
	
	/**
	 * Pages are created once and getItem returns the instances the pager holds, including ones
	 * the fragment manager restored, which setData depends on. The order of fragments must match
	 * pageTitles, whose length sets the page count.
	 */
	private class PlatformPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<Fragment>();
        private String[] pageTitles = new String[] { "  动态  ", "  帖子  ", "  用户  " };
        
        public PlatformPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new PlatformDynamicFragment());//动态
            fragments.add(DybListFragment.newInstance("", platformId));//帖子
            fragments.add(new PlatformUserFragment(platformId,platformName));//用户
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(parent, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
