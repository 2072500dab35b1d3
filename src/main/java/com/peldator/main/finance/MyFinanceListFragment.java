/*
 * Lists investment repayment stages for one status, the url argument, inside a
 * MyFinanceStageInfoActivity, and reports counts and money totals for the loaded list. The host
 * drives it through EventBus: Date events load one day, Time events load a whole month, and String
 * events trigger reloads. Each handler acts only while url equals activity.currentStatus. Loaded
 * stages go into an InvestStageAdapter2 with the sortOrder chosen in onViewCreated, and
 * showTotalStageMsg then sums them and passes a StageSummary to onButtonPressed.
 */
package com.peldator.main.finance;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.base.BaseListFragment;
import com.peldator.main.finance.p2p.InvestStageAdapter2;
import com.peldator.main.finance.pick.StageSummary;
import com.peldator.util.DateUtils;
import com.peldator.views.PinnedHeaderListView;
import com.mob.tools.utils.UIHandler;

import calendar.date.CalendarDate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * This fragment shows a list of stages.
 */
public class MyFinanceListFragment extends BaseListFragment {
	private static final String TAG = "MyFinanceListFragment";

	private static final String ARG_TITLE = "frag_title";
	private static final String ARG_URL = "frag_url";

	/**
	 * url is the status value passed to every stage query and compared with
	 * activity.currentStatus. title also labels the empty text and the summary.
	 */
	String title, url;
	List<InVestPrjStage> stages;
	InvestStageAdapter2 stageAdapter;
	TextView emptyView;
	/**
	 * Bound to the thread that constructs the fragment, and used only to queue ReloadRunnable.
	 */
	private Handler handler = new Handler();
	/**
	 * Anchor time for the day or month queries. It is set to now in onCreateView and replaced by
	 * each Date or Time event.
	 */
	private long dateMillis;
	MyFinanceStageInfoActivity activity;


	/**
	 * Set in onCreateView and not cleared here. It keeps refreshTotals from running before the
	 * views exist.
	 */
	private boolean viewCreated;
	int pendingRefreshCount;
	private PinnedHeaderListView listView;
	/**
	 * Holds a SortOrder enum name and is handed to the adapter on every load.
	 */
	public String sortOrder;

	/**
	 * The only path here that sets both arguments, which onCreateView reads without a null check.
	 */
	public static MyFinanceListFragment newInstance(String title, String url) {
		MyFinanceListFragment fragment = new MyFinanceListFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_URL, url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			title = getArguments().getString(ARG_TITLE);
			url = getArguments().getString(ARG_URL);
		}
		// The old EventBus API registers one event type per call. Events go to the onEvent
		// overload for that type, and onDestroy drops the same three types.
		EventBus.getDefault().register(this, String.class, new Class[0]);
		EventBus.getDefault().register(this, Date.class, new Class[0]);
		EventBus.getDefault().register(this, Time.class, new Class[0]);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		long delay = 200;
		// The to-repay tab sorts newest first and schedules its message after 200 ms. Every other
		// tab sorts oldest first and waits 200 × 9 = 1800 ms.
		if (title.equals(getActivity().getResources().getString(R.string.title_text_to_repay))) {
			sortOrder = MyFinanceStageInfoActivity.SortOrder.time_des.name();
		} else {
			delay = 200 * 9;
			sortOrder = MyFinanceStageInfoActivity.SortOrder.time_asc.name();
		}
		UIHandler.sendEmptyMessageDelayed(200, delay, new StageScrollListener(this));
	}

	/**
	 * Reloads the whole month around dateMillis and replaces the adapter. It only hides the empty
	 * text and never shows it.
	 */
	final void reloadStages() {
		CalendarDate month = CalendarDate.fromMillis(dateMillis, TimeZone.getDefault());
		stages = InVestPrjStageOp.loadInVestPrjStageByStateBetweenTime(activity.book.getUuid(), url, month.getMonthStart().toMillis(TimeZone.getDefault()), month.getMonthEnd().toMillis(TimeZone.getDefault()));
		showTotalStageMsg(stages);
		stageAdapter = new InvestStageAdapter2(listView, stages, sortOrder, activity.book);
		setListAdapter(stageAdapter);
		if (stages.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		title = getArguments().getString(ARG_TITLE);
		url = getArguments().getString(ARG_URL);
		viewCreated = true;
		View v = inflater.inflate(R.layout.fragment_finance_list, container, false);
		emptyView = (TextView) v.findViewById(R.id.no_content_tv);
		emptyView.setText(getString(R.string.calendar_month_no_stage_project, title));
		listView = (PinnedHeaderListView) v.findViewById(android.R.id.list);
		// The host must be MyFinanceStageInfoActivity, because its book, currentStatus and
		// pendingRefresh are read later.
		activity = (MyFinanceStageInfoActivity) getActivity();
		listView.setOnScrollListener(new ScrollListener(this));
		dateMillis = new Date().getTime();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Totals are resent only for the page the user can see, so hidden pages do not overwrite
		// the summary.
		if (getUserVisibleHint()) {
			refreshTotals();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// ViewPager can call this before the view exists, which is why refreshTotals checks
		// viewCreated and stages.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			refreshTotals();
		}
	}

	private void refreshTotals() {
		if (viewCreated && stages != null) {
			showTotalStageMsg(stages);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this, new Class[] { String.class });
		EventBus.getDefault().unregister(this, new Class[] { Date.class });
		EventBus.getDefault().unregister(this, new Class[] { Time.class });
	}

	/**
	 * "liebiao" only queues a reload. An empty-string event reloads the day around dateMillis,
	 * either after queueing a reload when the activity has pendingRefresh set, or after asking the
	 * activity to refresh its calendar adapter.
	 */
	public void onEvent(String tab) {
		if (url.equals(activity.currentStatus)) {
			if (tab != null && tab.equals("liebiao")) {
				postRefresh();
			} else if (tab != null && tab.equals("")) {
				if (activity.pendingRefresh) {
					postRefresh();
					loadStages(true);
				} else {
					activity.refreshCalendarAdapter(false);
					loadStages(true);
				}
			}
		}
	}
	
	private void postRefresh(){
		// The runnable runs later on the handler's thread, not inside this call, so it runs after
		// any load that follows in the same handler.
		handler.post(new ReloadRunnable(this));
	}

	public void onEvent(Date date) {
		dateMillis = date.getTime();
		// A Date selects a single day, so the query covers only that day's start to end.
		loadStages(true);
	}

	public void onEvent(Time time) {
		dateMillis = time.toMillis(true);
		// A Time selects a month, so the query covers the whole month containing it.
		loadStages(false);
	}

	/**
	 * Loads one day when applyDateTime is true and the whole month when it is false. It then
	 * updates the adapter, the empty text and the totals, but only for the active status.
	 */
	private void loadStages(boolean applyDateTime) {
		if (url.equals(activity.currentStatus)) {
			if (applyDateTime) {
				stages = InVestPrjStageOp.loadInVestPrjStageByStateBetweenTime(activity.book.getUuid(), url, DateUtils.dayStartMillis(dateMillis), DateUtils.dayEndMillis(dateMillis));
			} else {
				CalendarDate month = CalendarDate.fromMillis(dateMillis, TimeZone.getDefault());
				stages = InVestPrjStageOp.loadInVestPrjStageByStateBetweenTime(activity.book.getUuid(), url, month.getMonthStart().toMillis(TimeZone.getDefault()), month.getMonthEnd().toMillis(TimeZone.getDefault()));
			}
			
			// stageAdapter normally comes from reloadStages; before the first reload it is built here.
			if (stageAdapter == null) {
				stageAdapter = new InvestStageAdapter2(listView, stages, sortOrder, activity.book);
				setListAdapter(stageAdapter);
			}
			// Tells the adapter whether this list came from a day pick or a month load.
			stageAdapter.setIsRefreshByDate(applyDateTime);
			stageAdapter.refresh(stages, sortOrder);
			if (stages.size() > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				// The empty message matches the range: a day message after a day load and a month
				// message after a month load.
				int no = applyDateTime ? R.string.calendar_no_stage_project : R.string.calendar_month_no_stage_project;
				emptyView.setText(getString(no, title));
				emptyView.setVisibility(View.VISIBLE);
			}

			showTotalStageMsg(stages);
		}
	}

	@Override
	public String getLabel() {
		return "MyFinanceListFragment:" + title;
	}

	/**
	 * Sums principal and interest over every stage and collects the distinct stage guids. It adds
	 * the rewards of the records returned for those guids and sends the result with this page's
	 * title. Three stages where two share a guid give a count of 3 but only 2 guids queried.
	 */
	public void showTotalStageMsg(List<InVestPrjStage> mlist) { // 总包括多少个
		int totalCount = mlist.size();
		Set<String> guids = new HashSet<String>();
		// 总本金金额 总利息金额
		double totalProjMoney = 0;
		double totalStageMoney = 0;
		double totalReceivedRepayment = 0;
		List<InVestPrjRecord> list;

		for (InVestPrjStage stage : mlist) {
			guids.add(stage.getGuid());
			totalProjMoney += stage.getShouldprincipal();
			totalStageMoney += stage.getInterest();
		}

		list = InVestRecordOp.queryExpiredPrjByStageGuid(new ArrayList<String>(guids));

		for (InVestPrjRecord pr : list) {
			totalReceivedRepayment += pr.getRewards();
		}

		StageSummary bean = new StageSummary(totalCount, totalProjMoney, totalStageMoney, totalReceivedRepayment, title);
		onButtonPressed(bean);
	}
	
	/**
	 * Runs computeTotals off the main thread and hands the result to deliverTotals on the main
	 * thread.
	 */
	private class TotalsTask extends AsyncTask<List<InVestPrjStage>, Void, StageSummary>{
		@Override
		protected StageSummary doInBackground(List<InVestPrjStage>... params) {
			return computeTotals(params);
		}
		@Override
		protected void onPostExecute(StageSummary result) {
			deliverTotals(result);
		}
		
		/**
		 * Uses the same sums as showTotalStageMsg but reads only the first list passed to execute,
		 * so at least one list must be given.
		 */
		protected StageSummary computeTotals(List<InVestPrjStage>[] mlist) { // 总包括多少个
			List<InVestPrjStage> allList = mlist[0];
			int totalCount = allList.size();
			Set<String> guids = new HashSet<String>();
			// 总本金金额 总利息金额
			double totalPrincipals = 0;
			double totalIneterests = 0;
			double totalReceivedRepayment = 0;
			for (InVestPrjStage stage : allList) {
				guids.add(stage.getGuid());
				totalPrincipals += stage.getShouldprincipal();
				totalIneterests += stage.getInterest();
			}
			List<InVestPrjRecord> list = InVestRecordOp.queryExpiredPrjByStageGuid(new ArrayList<String>(guids));
			for (InVestPrjRecord pr : list) {
				totalReceivedRepayment += pr.getRewards();
			}
			
			StageSummary bean = new StageSummary(totalCount, totalPrincipals, totalIneterests, totalReceivedRepayment, title);
			return null;
		}

		/**
		 * Runs on the main thread from onPostExecute and forwards the result to onButtonPressed.
		 */
		protected void deliverTotals(StageSummary result) {
			super.onPostExecute(result);
			onButtonPressed(result);
		}
	}
	
}
