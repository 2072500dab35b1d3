/*
 * Hosts a three-tab pager of stage lists keyed by the status strings wait, done and expired, a
 * calendar fragment, and a totals bar, all for the first account book of the P2P type. onCreate
 * loads that book and binds the views, and onPostCreate adds the calendar with the book as an
 * argument. setupPager, which onCreate does not call directly, builds the tabs and the adapter.
 * Tab fragments report back through onFragmentInteraction with a StageSummary, which fills or
 * hides the totals bar. currentStatus is the status key handed to the calendar on every refresh,
 * whether through refreshCalendarAdapter or an EventBus String event.
 */
package com.peldator.main.finance;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.smssdk.framework.utils.UIHandler;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.main.base.BaseListFragment;
import com.peldator.main.finance.pick.StageSummary;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.NoScrollViewPager;
import com.peldator.views.StageTab;
import com.peldator.views.TabViewPageAdapter;
import com.peldator.views.calendar.CaldroidFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.ZoomOutPageTransformer;

public class MyFinanceStageInfoActivity extends BaseFragmentActivity implements BaseListFragment.OnFragmentInteractionListener {

	private String tag = "MyFinanceStageInfoActivity";
	public HashMap<String, Integer> tabIndexes;
	List<StageTab> tabs = new ArrayList<StageTab>();
	NoScrollViewPager pager;
	private TabViewPageAdapter pagerAdapter;
	public String status = "wait";
	/**
	 * Status key of the stage list the calendar is filtered by; it is set to wait when the tabs
	 * are built, and every calendar refresh passes it along.
	 */
	public String currentStatus;
	private PopupWindow popupWindow;
	private CaldroidFragment calendarFragment;
	private View totalStageMsgLayout;
	public boolean pendingRefresh;
	private TextView totalStagesText;
	private TextView principalText;
	private TextView interestText;
	private TextView rewardsText;
	View calendarView;
	AccountBook book;

	public enum SortOrder {
		time_des, time_asc, platform_des, Unknown;

		/**
		 * Matches k by a substring search of the first three constant names joined together, so
		 * Unknown itself is not matched as a whole word; a null k throws from indexOf.
		 */
		public static boolean isKnown(String k) {
			return "time_asctime_desplatform_des".indexOf(k) > -1;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_project_stage_info);
		// Loaded before initViews and setupCalendar because the calendar arguments carry this
		// book.
		book = AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_P2P);

		initViews();
		// Defers work by 500 ms to StageInfoDelayedCallback, so it runs after the layout is in
		// place.
		UIHandler.sendEmptyMessageDelayed(237, 500, new StageInfoDelayedCallback(this));
		// Subscribes to String events only; onDestroy must unregister the same pair, or the bus
		// keeps a reference to this finished activity.
		de.greenrobot.event.EventBus.getDefault().register(this, String.class, new Class[0]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this, String.class);
	}

	private void initViews() {
		pager = (NoScrollViewPager) findViewById(R.id.my_finance_pager);
		totalStageMsgLayout = findViewById(R.id.total_stage_msg_layout);
		// Stays hidden until onFragmentInteraction receives a summary for the visible tab with a
		// nonzero principal or interest.
		totalStageMsgLayout.setVisibility(View.INVISIBLE);
		totalStagesText = (TextView) findViewById(R.id.total_stages);
		principalText = (TextView) findViewById(R.id.principal);
		interestText = (TextView) findViewById(R.id.interest);
		rewardsText = (TextView) findViewById(R.id.rewards);
		TextView rewardBtnTitle = (TextView) findViewById(R.id.rewards_button_title);
		// Labels the rewards field as the principal-plus-interest total, which matches the sum
		// written into rewardsText.
		rewardBtnTitle.setText("本息总和");

		calendarView = findViewById(R.id.calendar_view);
		bindClickListeners();
		pager.setOnPageChangeListener(new StagePageChangeListener(this));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setupCalendar();
	}

	private void setupCalendar() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction t = fragmentManager.beginTransaction();
		// Creates, configures and commits the fragment only once, so a second call does not add a
		// duplicate calendar to the container.
		if (calendarFragment == null) {
			calendarFragment = new CaldroidFragment();
			calendarFragment.setCaldroidListener(new StageCalendarListener(this));
			t.add(R.id.calendar_view, calendarFragment);

			// Setup arguments
			Bundle args = new Bundle();
			Calendar cal = Calendar.getInstance();
			// Calendar.MONTH counts from zero, so adding one sends March as 3.
			args.putInt("month", cal.get(Calendar.MONTH) + 1);
			args.putInt("year", cal.get(Calendar.YEAR));
			args.putSerializable("AccountBook", book);
			args.putBoolean("enableSwipe", true);
			args.putBoolean("sixWeeksInCalendar", true);

			calendarFragment.setArguments(args);
			t.commit();
		}
		t.show(calendarFragment);
	}

	/**
	 * EventBus receiver for the String events registered in onCreate; only a message equal to the
	 * empty string reloads the calendar, with next set to false and the current status, and it
	 * needs setupCalendar to have run first.
	 */
	public void onEvent(String msg) {
		if (msg != null && msg.equals("")) {
			calendarFragment.refreshAdapter(false, currentStatus);
		}
	}

	private void bindClickListeners() {
		this.findViewById(R.id.left_btn_layout).setOnClickListener(new StageLeftButtonClickListener(this));
		this.findViewById(R.id.right_btn_layout).setOnClickListener(new StageRightButtonClickListener(this));
		RadioGroup tabGroup = (RadioGroup) findViewById(R.id.tab_radiogroup);
		tabGroup.setOnCheckedChangeListener(new StageTabCheckedChangeListener(this));
	}

	/**
	 * The adapter is created from the tabs list, so loadTabs must run first; page order is wait,
	 * done, expired at positions 0, 1 and 2.
	 */
	final void setupPager() {
		loadTabs();
		pagerAdapter = new TabViewPageAdapter(this.getSupportFragmentManager(), tabs, 0);
		pager.setAdapter(pagerAdapter);
		// With the limit equal to the tab count, all three pages stay alive and switching tabs
		// does not rebuild their fragments.
		pager.setOffscreenPageLimit(tabs.size());
		pager.setPageTransformer(true, new ZoomOutPageTransformer());
	}

	/**
	 * Clears first so that repeated calls do not append a second set of three tabs.
	 */
	private void loadTabs() {
		tabs.clear();
		Resources res = getResources();
		final StageTab waitTab = new StageTab();
		waitTab.setTitle(res.getString(R.string.title_text_to_repay));
		waitTab.setUrl("wait");
		currentStatus = "wait";
		tabs.add(waitTab);

		final StageTab doneTab = new StageTab();
		doneTab.setTitle(res.getString(R.string.title_text_has_repayed));
		doneTab.setUrl("done");
		tabs.add(doneTab);
		final StageTab expiredTab = new StageTab();
		expiredTab.setTitle(res.getString(R.string.title_text_overdue_items));
		expiredTab.setUrl("expired");
		tabs.add(expiredTab);
	}

	/**
	 * 回调函数，当某个StageTab下面的Fragment没有数据的时候，我们就什么都不显示。
	 */
	@Override
	public void onFragmentInteraction(Object param) {
		if (param != null && param instanceof StageSummary) {
			StageSummary summary = (StageSummary) param;
			int i = pager.getCurrentItem();
			// Compares the summary's status with the title of the tab the pager currently shows,
			// so summaries posted from off-screen pages leave the bar unchanged.
			if (summary.getStatus().equals(tabs.get(i).getTitle())) {
				// A summary with zero principal and zero interest hides the bar instead of showing
				// zeros.
				if (summary.getPrincipal() != 0 || summary.getInterest() != 0) {
					totalStageMsgLayout.setVisibility(View.VISIBLE);
					totalStagesText = (TextView) findViewById(R.id.total_stages);
					principalText = (TextView) findViewById(R.id.principal);
					interestText = (TextView) findViewById(R.id.interest);
					rewardsText = (TextView) findViewById(R.id.rewards);
					totalStagesText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(summary.getTotalStages()));
					principalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(summary.getPrincipal()));
					interestText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(summary.getInterest()));
					// Worked example: principal 1000 and interest 50 give 1050 in the total field.
					rewardsText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(summary.getPrincipal() + summary.getInterest()));
				} else {
					totalStageMsgLayout.setVisibility(View.INVISIBLE);
				}
			}

		} else {
			// A null or non-StageSummary parameter hides the bar.
			totalStageMsgLayout.setVisibility(View.INVISIBLE);

		}
	}

	/**
	 * <p>
	 * 功能描述:设置 TotalStageMsgLayout的显示和隐藏属性。
	 * </p>
	 */
	public void setTotalStageMsgLayoutVisible(int visible) {
		// Expects a View visibility constant such as View.VISIBLE or View.GONE.
		totalStageMsgLayout.setVisibility(visible);

	}

	public void refreshCalendarAdapter(boolean next) {
		calendarFragment.refreshAdapter(next, currentStatus);
	}
}
