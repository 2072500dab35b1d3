/*
 * Shows one investment-analysis page: a monthly bar chart, a block of totals, and an expandable
 * list of investment records or repayment stages for the book that
 * AccountBookOp.queryFistBookByType returns for BOOK_TYPE_P2P. The type from the arguments selects
 * the data: for type 1, onCreateView posts a delayed UIHandler message with DelayedLoadCallback,
 * and for other types setUserVisibleHint calls initInvestmentRecord when the page becomes visible.
 * Both loaders group items into BarChartBar objects keyed by month offset from a start date, then
 * add one bar for every offset up to the last item. They track maxima in BarChartData to scale the
 * chart and set the axis labels. The shared loaded flag lets the loaders run at most once per
 * instance, and ready keeps setUserVisibleHint away from the views until onCreateView has found
 * them.
 */
package com.peldator.main.finance.analysis;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.smssdk.framework.utils.UIHandler;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.base.BaseListFragment;
import com.peldator.main.finance.p2p.analysis.AnalysisFilter;
import com.peldator.main.finance.analysis.InvestmentBarChartAdapter.BarChartBar;
import com.peldator.main.finance.analysis.InvestmentBarChartAdapter.BarChartData;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.HorizontalListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class InvestmentAnalysisFrament extends BaseListFragment {
	/**
	 * Index 0 always shows 0 and index 4 the scaled maximum; indexes 1 to 3 show quarter steps.
	 */
	private TextView[] amountLabels = new TextView[5];

	public static final int TYPE_REPAYMENT = 1;
	public static final int TYPE_RECORD = 2;
	private String title;
	/**
	 * 1 loads repayment stages, 2 loads every investment record, and any other value loads
	 * completed records.
	 */
	int type;
	int pageIndex;
	ExpandableListView expandableListView;
	/**
	 * Set on first entry to either loader and never cleared, so data loads once per fragment
	 * instance even if the page is shown again.
	 */
	boolean loaded;
	BaseExpandableListAdapter adapter;
	private HorizontalListView barChartList;
	InvestmentBarChartAdapter barChartAdapter;
	/**
	 * Maps a month offset from the loader's start date to that month's bar; each loader builds a
	 * new map.
	 */
	private HashMap<Integer, BarChartBar> barsByMonth;

	private TextView leftTitle;
	private TextView rightTitle;
	private TextView middleTitle;

	private TextView investTime;
	private TextView investCount;
	private TextView totalStages;
	private TextView principal;
	private TextView interest;
	private TextView rewards;
	TextView noContentText;
	/**
	 * True once onCreateView has assigned the views that setUserVisibleHint touches.
	 */
	private boolean ready;

	TextView principalTitle;
	TextView interestTitle;
	TextView rewardsTitle;

	/**
	 * The framework uses this constructor when it re-creates the fragment; title and type then come
	 * back in onCreate from the arguments that the two-argument one sets.
	 */
	public InvestmentAnalysisFrament() {

	}

	/**
	 * Title and type are kept both in fields and in the arguments, so a re-created instance gets
	 * them back in onCreate.
	 */
	public InvestmentAnalysisFrament(String title, int type) {
		this.type = type;
		this.title = title;
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			title = getArguments().getString("title");
			type = getArguments().getInt("type");
		}
		// Subscribes only to String events, which arrive in onEvent; the unregister in onDestroy
		// names the same event type.
		EventBus.getDefault().register(this, String.class, new Class[] {});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this, String.class);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager can call this before onCreateView has run, which ready guards against.
		if (isVisibleToUser && ready) {
			// Type 1 is not loaded from here; onCreateView posts a delayed message for it instead.
			if (type != TYPE_REPAYMENT) {
				initInvestmentRecord(type);
			}
			// The list adapter stays null until a loader has run, so until then the empty-state
			// text is shown.
			if (adapter != null && adapter.getGroupCount() > 0) {
				noContentText.setVisibility(View.GONE);
			} else {
				noContentText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frament_investment_recode, container, false);
		noContentText = (TextView) view.findViewById(R.id.no_content_tv);
		// The page title is inserted into a formatted string resource to make the empty-state
		// text.
		noContentText.setText(getString(R.string.no_dynameic, title));
		ready = true;
		expandableListView = (ExpandableListView) view.findViewById(android.R.id.list);
		expandableListView.setGroupIndicator(null);
		expandableListView.setVerticalScrollBarEnabled(false);
		expandableListView.setCacheColorHint(0);
		expandableListView.setDividerHeight(0);
		expandableListView.setChildDivider(getResources().getDrawable(R.drawable.partline_drawable));
		expandableListView.setGroupIndicator(null);
		expandableListView.setSelector(R.drawable.transparent);

		barChartList = (HorizontalListView) view.findViewById(R.id.invest_bar_chart);

		principalTitle = (TextView) view.findViewById(R.id.invest_analysis_title_principal);
		interestTitle = (TextView) view.findViewById(R.id.invest_analysis_title_interest);
		rewardsTitle = (TextView) view.findViewById(R.id.invest_analysis_title_rewards);
		// The totals block stays hidden until a loader finds at least one item.
		totalStageMsgLayout = view.findViewById(R.id.total_stage_msg_layout);
		totalStageMsgLayout.setVisibility(View.GONE);
		totalStages = (TextView) view.findViewById(R.id.total_stages);
		principal = (TextView) view.findViewById(R.id.principal);
		interest = (TextView) view.findViewById(R.id.interest);
		rewards = (TextView) view.findViewById(R.id.rewards);

		interestTitle.setOnClickListener(new TotalInterestClickListener(this));
		principalTitle.setOnClickListener(new TotalPrincipalClickListener(this));
		rewardsTitle.setOnClickListener(new TotalRewardsClickListener(this));

		amountLabels[0] = (TextView) view.findViewById(R.id.item_text1);
		amountLabels[1] = (TextView) view.findViewById(R.id.item_text2);
		amountLabels[2] = (TextView) view.findViewById(R.id.item_text3);
		amountLabels[3] = (TextView) view.findViewById(R.id.item_text4);
		amountLabels[4] = (TextView) view.findViewById(R.id.item_text5);

		leftTitle = (TextView) view.findViewById(R.id.invest_analysis_item_left_title);
		rightTitle = (TextView) view.findViewById(R.id.invest_analysis_item_right_title);
		middleTitle = (TextView) view.findViewById(R.id.invest_analysis_item_middle_title);

		investCount = (TextView) view.findViewById(R.id.invest_analysis_item_invest_count);
		investTime = (TextView) view.findViewById(R.id.invest_analysis_item_invest_time);
		TextView totalStageTitle = (TextView) view.findViewById(R.id.total_stages_title);

		// The column and total headings depend on the page type; type 3 falls into the last
		// branch.
		if (type == TYPE_REPAYMENT) {
			investTime.setText(R.string.investment_time2);
			rightTitle.setText(R.string.investment_should_reward);
			leftTitle.setText(R.string.investment_should_principal);
			middleTitle.setText(R.string.investment_should_interes);
			investCount.setText(R.string.investment_count);
			totalStageTitle.setText(R.string.total_stages);
		} else if (type == TYPE_RECORD) {
			investTime.setText(R.string.investment_time);
			rightTitle.setText(R.string.investment_reward);
			leftTitle.setText(R.string.investment_principal);
			middleTitle.setText(R.string.investment_interes);
			investCount.setText(R.string.investment_project_count);
			totalStageTitle.setText(R.string.investment_project_count);
		} else {
			investTime.setText(R.string.investment_time2);
			rightTitle.setText(R.string.investment_done_reward);
			leftTitle.setText(R.string.investment_done_principal);
			middleTitle.setText(R.string.investment_done_interes);
			investCount.setText(R.string.investment_project_count);
			totalStageTitle.setText(R.string.investment_project_count);
		}

		if (type == TYPE_REPAYMENT) {
			// Only the repayment page schedules work here, 550 ms later through UIHandler; the
			// other pages wait for setUserVisibleHint.
			UIHandler.sendEmptyMessageDelayed(9527, 550L, new DelayedLoadCallback(this));
		}
		expandableListView.setOnScrollListener(new ListScrollListener(this));
		return view;
	}

	/**
	 * Type 2 loads every record of the book, and other types load the list from
	 * loadDoneRecordByBookIdOrderAsc. The first record's value date (type 2) or expiration date
	 * (others) sets the start month. Each record is added to the bar for its month offset, and
	 * then one bar is made for every offset from 0 to that of the last record.
	 */
	public void initInvestmentRecord(int type) {
		if (!loaded) {
			loaded = true;
			List<InVestPrjRecord> records = null;
			// The book returned by the lookup is dereferenced directly, so a P2P book must exist
			// when this runs.
			String bookId = AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_P2P).getUuid();
			if (type == TYPE_RECORD) {
				records = InVestRecordOp.loadRecordByBookId(bookId);
			} else {
				records = InVestRecordOp.loadDoneRecordByBookIdOrderAsc(bookId);
			}

			List<BarChartBar> barChartBars = new ArrayList<BarChartBar>();
			BarChartData data = new BarChartData();
			// The chart height is the dimension resource in pixels minus 12.
			data.chartHeight = getResources().getDimension(R.dimen.investment_anlysis_barchart_size) - 12;
			// With no records, an empty list and chart are attached, the totals block stays
			// hidden, and updateAxisLabels is not called.
			if (records.size() == 0) {
				adapter = new RecordExpandableAdapter(expandableListView, records, type == 3);
				expandableListView.setAdapter(adapter);
				barChartAdapter = new InvestmentBarChartAdapter(this, barChartBars, data);
				barChartList.setAdapter(barChartAdapter);
			} else {
				barsByMonth = new HashMap<Integer, BarChartBar>();
				Calendar start = Calendar.getInstance();
				if (type == TYPE_RECORD) {
					// Offsets are counted from the first record in query order, so that order
					// decides the start month.
					start.setTimeInMillis(records.get(0).getValuedate());
				} else {
					start.setTimeInMillis(records.get(0).getExpirationdate());
				}

				double investPrinicipl = 0, shouldRevenue = 0, rewardAll = 0;
				int i = 0;
				for (InVestPrjRecord record : records) {
					investPrinicipl = investPrinicipl + record.getPrincipal();
					// Interest leaves out both reward parts, which are summed separately into
					// rewardAll; for example, expected revenue 120 with rewards 10 and 5 adds 105
					// to interest and 15 to rewards.
					shouldRevenue = shouldRevenue + record.getExpectedrevenue() - record.getRewardCurrent()
							- record.getRewardDiscount();
					rewardAll = rewardAll + record.getRewardCurrent() + record.getRewardDiscount();

					Integer key;
					if (type == TYPE_RECORD) {
						key = DateUtils.getMonthDiff(start, record.getValuedate());
					} else {
						key = DateUtils.getMonthDiff(start, record.getExpirationdate());
					}

					BarChartBar bar;
					if (barsByMonth.containsKey(key)) {
						bar = barsByMonth.get(key);
						bar.principal += record.getPrincipal();
						bar.interest += record.getExpectedrevenue() - record.getRewardDiscount() - record.getRewardCurrent();
					} else {
						bar = new BarChartBar();
						bar.principal = record.getPrincipal();
						bar.interest = record.getExpectedrevenue() - record.getRewardDiscount() - record.getRewardCurrent();
						// index counts distinct months in the order they first appear, not month
						// offsets.
						bar.index = i++;
						if (type == TYPE_RECORD) {
							bar.time = record.getValuedate();
						} else {
							bar.time = record.getExpirationdate();
						}
					}
					// The reward is added in both branches, so it is outside the new-or-existing
					// split.
					bar.reward += record.getRewardCurrent() + record.getRewardDiscount();
					barsByMonth.put(key, bar);

					// Called after every record with the bar's running totals, so BarChartData
					// sees each bar as it grows.
					data.updateMax(bar.principal, bar.interest, bar.reward);
				}

				totalStages.setText(NumberFormatUtil.format(records.size()));
				principal.setText(NumberFormatUtil.format(investPrinicipl));
				interest.setText(NumberFormatUtil.format(shouldRevenue));
				rewards.setText(NumberFormatUtil.format(rewardAll));
				totalStageMsgLayout.setVisibility(View.VISIBLE);
				adapter = new RecordExpandableAdapter(expandableListView, records, type == 3);
				expandableListView.setAdapter(adapter);
				int hasDataCount = 0;
				Integer key;
				if (type == TYPE_RECORD) {
					// The range ends at the last record's offset; months between the first and
					// last that have no records still get an empty bar. For example, records at
					// offsets 0 and 2 give three bars, with the middle one empty.
					key = DateUtils.getMonthDiff(start, records.get(records.size() - 1).getValuedate());
				} else {
					key = DateUtils.getMonthDiff(start, records.get(records.size() - 1).getExpirationdate());
				}

				// one bar per month from the first to the last record, empty months included
				for (int x = 0; x <= key; x++) {
					BarChartBar bar = barsByMonth.get(x);
					if (bar == null) {
						bar = new BarChartBar();
					} else {
						hasDataCount++;
					}
					Calendar time = Calendar.getInstance();
					time.setTimeInMillis(start.getTimeInMillis());
					time.add(Calendar.MONTH, x);
					bar.time = time.getTimeInMillis();
					// time and label are recomputed from the start month plus x, replacing the
					// time taken from the first record of that month.
					bar.label = DateUtils.getMonthLabel(start.getTimeInMillis(), x);
					barChartBars.add(bar);
				}
				// The scroll target is the current month's offset minus 2, clamped to the bar
				// range: an offset of 5 gives 3, and with four bars an offset of 10 gives 3.
				int lastPosition = DateUtils.getMonthDiff(start, System.currentTimeMillis()) - 2;
				if (lastPosition >= barChartBars.size()) {
					lastPosition = barChartBars.size() - 1;
				} else if (lastPosition < 0) {
					lastPosition = 0;
				}
				Collections.sort(barChartBars);
				barChartAdapter = new InvestmentBarChartAdapter(this, barChartBars, data);
				barChartList.setAdapter(barChartAdapter);
				barChartList.setOnItemClickListener(new BarItemClickListener(this));

				// The axis labels use the maximum gathered in data while the bars were built.
				updateAxisLabels(data.getMax());
				barChartList.scrollToPosition(lastPosition);
			}
		}
	}

	/**
	 * Builds the repayment page from every stage of the book. Offsets are counted from the value
	 * date of the record that owns the first stage. Principal and interest go to each stage's
	 * repayment month, a record's current reward goes to its value-date month, and its discount
	 * reward goes to its expiration month.
	 */
	public void initRepaymentStages() {
		if (!loaded) {
			loaded = true;
			String bookId = AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_P2P).getUuid();
			List<InVestPrjStage> totalStagesList = InVestPrjStageOp.queryAllStage(bookId);
			BarChartData data = new BarChartData();
			data.chartHeight = getResources().getDimension(R.dimen.investment_anlysis_barchart_size) - 12;
			List<BarChartBar> barChartBars = new ArrayList<BarChartBar>();
			if (totalStagesList.size() == 0) {
				adapter = new StageExpandableAdapter(expandableListView, totalStagesList);
				expandableListView.setAdapter(adapter);
				barChartAdapter = new InvestmentBarChartAdapter(this, barChartBars, data);
				barChartList.setAdapter(barChartAdapter);
			} else {
				barsByMonth = new HashMap<Integer, BarChartBar>();
				Calendar now = Calendar.getInstance();
				InVestPrjStage first = totalStagesList.get(0);
				// The record found for the first stage's guid is dereferenced directly, so it must
				// exist.
				now.setTimeInMillis(InVestRecordOp.queryInVestPrjRecordById(first.getGuid()).getValuedate());
				int i = 0;
				for (InVestPrjStage stage : totalStagesList) {
					Integer key = DateUtils.getMonthDiff(now, stage.getRepayment_date());
					BarChartBar byMonth;
					if (barsByMonth.containsKey(key)) {
						byMonth = barsByMonth.get(key);
						byMonth.principal += stage.getShouldprincipal();
						byMonth.interest += stage.getInterest();
					} else {
						byMonth = new BarChartBar();
						byMonth.principal = stage.getShouldprincipal();
						byMonth.interest = stage.getInterest();
						byMonth.index = i++;
						byMonth.time = stage.getRepayment_date();
					}
					barsByMonth.put(key, byMonth);
					// Stage bars get no reward here; rewards are added in the record loop below.
					data.updateMax(byMonth.principal, byMonth.interest, byMonth.reward);
				}
				adapter = new StageExpandableAdapter(expandableListView, totalStagesList);
				expandableListView.setAdapter(adapter);
				double totalStagesCount = 0, investPrinicipl = 0, shouldRevenue = 0, rewardAll = 0;
				AnalysisFilter filter = new AnalysisFilter(bookId);
				// The filter covers every status for this book, and the totals come from these
				// records, not from the stages.
				filter.status = AnalysisFilter.STATUS_ALL;
				List<InVestPrjRecord> hasRepayRecordList = InVestRecordOp.loadHasRewardRecordByFilter(filter);
				for (InVestPrjRecord record : hasRepayRecordList) {
					totalStagesCount = totalStagesCount + record.getTotalstages();
					investPrinicipl = investPrinicipl + record.getPrincipal();
					shouldRevenue = shouldRevenue + record.getExpectedrevenue() - record.getRewardCurrent() - record.getRewardDiscount();
					rewardAll = rewardAll + record.getRewardCurrent() + record.getRewardDiscount();

					// A record with a current reward counts one extra stage on top of its total
					// stages; for example, 12 stages plus a reward of 8 adds 13.
					if (record.getRewardCurrent() > 0) {
						Integer key = DateUtils.getMonthDiff(now, record.getValuedate());
						BarChartBar byMonth = barsByMonth.get(key);
						if (byMonth == null) {
							// A reward month with no stage gets a new bar without an index, and it
							// is stored in the map so the fill loop below shows it if it lies
							// within the stage range.
							byMonth = new BarChartBar();
							byMonth.time = record.getValuedate();
						}
						byMonth.reward += record.getRewardCurrent();
						data.updateMax(byMonth.principal, byMonth.interest, byMonth.reward);
						barsByMonth.put(key, byMonth);
						totalStagesCount++;
					}
					if (record.getRewardDiscount() > 0) {
						Integer key = DateUtils.getMonthDiff(now, record.getExpirationdate());
						BarChartBar byMonth = barsByMonth.get(key);
						if (byMonth == null) {
							byMonth = new BarChartBar();
							byMonth.time = record.getExpirationdate();
						}
						byMonth.reward += record.getRewardDiscount();
						barsByMonth.put(key, byMonth);
						data.updateMax(byMonth.principal, byMonth.interest, byMonth.reward);
					}
				}

				totalStages.setText(NumberFormatUtil.format(totalStagesCount));
				principal.setText(NumberFormatUtil.format(investPrinicipl));
				interest.setText(NumberFormatUtil.format(shouldRevenue));
				rewards.setText(NumberFormatUtil.format(rewardAll));
				totalStageMsgLayout.setVisibility(View.VISIBLE);

				// The chart range ends at the last stage's repayment month, so reward bars at
				// later offsets are not shown.
				Integer endKey = DateUtils.getMonthDiff(now, totalStagesList.get(totalStagesList.size() - 1).getRepayment_date());

				for (int x = 0; x <= endKey; x++) {
					BarChartBar bar = barsByMonth.get(x);
					if (bar == null) {
						bar = new BarChartBar();
					}
					Calendar time = Calendar.getInstance();
					time.setTimeInMillis(now.getTimeInMillis());
					time.add(Calendar.MONTH, x);
					bar.time = time.getTimeInMillis();
					bar.label = DateUtils.getMonthLabel(now.getTimeInMillis(), x);
					barChartBars.add(bar);
				}

				// Same scroll rule as for records: the current month's offset minus 2, clamped to
				// the bar range.
				int lastPosition = DateUtils.getMonthDiff(now, System.currentTimeMillis()) - 2;
				if (lastPosition >= barChartBars.size()) {
					lastPosition = barChartBars.size() - 1;
				} else if (lastPosition < 0) {
					lastPosition = 0;
				}
				Collections.sort(barChartBars);
				barChartAdapter = new InvestmentBarChartAdapter(this, barChartBars, data);
				barChartList.setAdapter(barChartAdapter);
				// Bar taps on this page go to StageItemClickListener instead of
				// BarItemClickListener.
				barChartList.setOnItemClickListener(new StageItemClickListener(this));

				updateAxisLabels(data.getMax());
				barChartList.scrollToPosition(lastPosition);
			}
		}
	}

	/**
	 * Any String posted on the default bus triggers this, and the work is passed to UIHandler with
	 * EventHandlerCallback.
	 */
	public void onEvent(String msg) {
		UIHandler.sendEmptyMessage(12121, new EventHandlerCallback(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public String getLabel() {
		// The label is the class name followed by the page title.
		return "InvestmentAnalysisFrament:" + title;
	}

	public void refresh() {
	}

	// fills the five axis labels; values above 40000 are shown in units of ten thousand
	public double updateAxisLabels(double value) {
		double max = value;
		long maxTemp = new Double(max).longValue();
		long textValue = 0;
		if (maxTemp > 40000) {
			textValue = maxTemp / 10000;
			amountLabels[4].setText(textValue + "万");
			// Integer division drops fractions: with a top of 10, the three steps are 7, 5 and 2.
			amountLabels[3].setText(3 * textValue / 4 + "万");
			amountLabels[2].setText(2 * textValue / 4 + "万");
			amountLabels[1].setText(textValue / 4 + "万");
			amountLabels[0].setText("0");
		} else {
			textValue = maxTemp;
			amountLabels[4].setText(textValue + "");
			amountLabels[3].setText(3 * textValue / 4 + "");
			amountLabels[2].setText(2 * textValue / 4 + "");
			amountLabels[1].setText(textValue / 4 + "");
			amountLabels[0].setText("0");
		}

		return textValue;
	}

	/**
	 * The totals block, hidden in onCreateView and shown by a loader once items exist.
	 */
	View totalStageMsgLayout;

	/**
	 * Valid only after onCreateView has assigned the layout.
	 */
	public void setTotalStageMsgLayoutVisible(int visibility) {
		totalStageMsgLayout.setVisibility(visibility);
	}
}
