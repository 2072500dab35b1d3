/*
 * Shows the repayment stages of one P2P account book, filtered by a state ("wait", "done" or
 * "expired"), either under a calendar or as a plain list. The account book comes from the intent
 * or, for a widget launch, from the first "P2P" book. LoadStagesTask loads stages off the main
 * thread. Its query depends on listMode and on the calendar's week or month mode, and its result
 * fills the adapter, the totals bar and the empty text. WaitCountTask decides whether the payment
 * button shows. An empty-string EventBus event re-runs the calendar refresh, the load and the
 * count, and destroying the activity cancels both tasks if they are still running.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import calendar.date.CalendarDate;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.login.LoginActivity;
import com.peldator.login.SplashActivity;
import com.peldator.main.DybApplication;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.PinnedHeaderListView;
import com.peldator.views.calendar.CaldroidFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 期次信息界面：按日历或列表展示待收、已收、逾期期次
 */
public class FinanceStageInfoActivity extends BaseFragmentActivity {
    private static final String TAG = "FinanceStageInfoActivity";

    private AccountBook accountBook;
    private InvestStageAdapter2 stageAdapter;
    /**
     * Messages go to a StageMessageHandler holding this activity. LoadStagesTask queues message
     * 110 before loading and removes it once results are shown.
     */
    Handler handler = new Handler(new StageMessageHandler(this));
    private PinnedHeaderListView listView;
    private CaldroidFragment calendarFragment;
    private View calendarView, totalMsgLayout;
    private TextView totalStagesView, principalView, interestView, emptyView;
    /**
     * Current stage state; getStateTitle knows "wait", "done" and "expired". It selects the query
     * filter, the sort order, the calendar contents, the empty text and whether the payment button
     * is updated.
     */
    public String stageState = "wait";
    /**
     * When false, the calendar is shown and one week or month is loaded. When true, the calendar
     * is hidden and every stage in the current state is loaded.
     */
    public boolean listMode = false;
    private LoadStagesTask loadStagesTask;
	private WaitCountTask waitCountTask;

    /**
     * Set by WaitCountTask when more than four stages are counted.
     */
    boolean hasManyWaitItems = false;
    ImageView paymentButton;

    /**
     * Creation time in milliseconds. Calendar-mode loads take the week or month containing this
     * instant, not the time of each load.
     */
    long startTime;
    /**
     * The names of these constants are passed as order strings to InvestStageAdapter2.
     */
    public enum SortOrder{
    	time_des,//根据时间降序排列
    	time_asc,//根据时间升序排列
    	platform_des,//根据平台名称降序排列
    	Unknown;
    	public static boolean isValid(String nameString){
    		return "time_asctime_desplatform_des".indexOf(nameString)>-1?true:false;
    	}
    }

    int stageCount;
    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_finance_stage_info);
        Intent intent = getIntent();
        // A widget launch carries no account book. It needs a non-empty current user id and a
        // "P2P" book; without either it hands over to login or splash and ends here.
        if (intent.getBooleanExtra("IsComeFromWidget", false)) {
            String uId = AccountManager.getCurrentUid();
            if (uId.isEmpty()) {
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
                finish();
                return;
            }

            AccountBook accountBook = AccountBookOp.queryFistBookByType("P2P");
            if (accountBook == null) {
                Intent i = new Intent(this, SplashActivity.class);
                startActivity(i);
                finish();
                return;
            }
            this.accountBook = accountBook;
        } else {
            this.accountBook = (AccountBook) getIntent().getSerializableExtra("AccountBook");
        }

        if (this.accountBook == null) {
            // 没有传递期次对应的AccountBook对象, 非法
            finish();
        } else {
            // 初始化Views
            initViews();
            // Setup order: views first, then the start time used by stage loading, then event
            // registration and the count task that updates the payment button.
            startTime = new Date().getTime();
            
            //注册event事件
            EventBus.getDefault().register(this);
            
            //获取待收期次个数
         	waitCountTask = new WaitCountTask();
        	waitCountTask.executeOnExecutor(DybApplication.getNetworkExecutor());
            
            // Even after setup, an empty id from getCurrentUidOrAnonymous opens login as a popup
            // from the bottom and closes this screen. onDestroy still unregisters the subscription
            // made above.
            String uuid = AccountManager.getCurrentUidOrAnonymous();
    		if (uuid.isEmpty()) {
    			Intent i = new Intent(this, LoginActivity.class);
    			i.putExtra("POP_START_TYPE", true);
    			i.putExtra("SOURCE", "回款界面");
    			startActivity(i);
                finish();
                overridePendingTransition(R.anim.push_buttom_in, 0);
    		}
        }
    }

    Dialog loadingDialog;

    @Override
    public void onResume() {
        super.onResume();
        // In calendar mode each resume redraws the calendar adapter without a reset; in list mode
        // the calendar stays hidden.
        updateCalendarVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销event事件
        EventBus.getDefault().unregister(this);
        
        //取消掉没完成的异步操作
        if (loadStagesTask != null && loadStagesTask.getStatus() == AsyncTask.Status.RUNNING) {
            // After cancel, AsyncTask calls onCancelled instead of onPostExecute. This keeps a
            // finished load from touching the views of a destroyed activity.
            loadStagesTask.cancel(true);
        }
        if (waitCountTask != null && waitCountTask.getStatus() == AsyncTask.Status.RUNNING) {
        	waitCountTask.cancel(true);
        }
    }

    private void initViews() {
    	emptyView = (TextView) findViewById(R.id.no_content_tv);
        listView = (PinnedHeaderListView) findViewById(android.R.id.list);
        listView.setOnScrollListener(new StageInfoScrollListener(this));
        totalMsgLayout = findViewById(R.id.total_stage_msg_layout);
        totalMsgLayout.setVisibility(View.INVISIBLE);
        totalStagesView = (TextView) findViewById(R.id.total_stages);
        principalView = (TextView) findViewById(R.id.principal);
        interestView = (TextView) findViewById(R.id.interest);
        findViewById(R.id.rewards_layout).setVisibility(View.GONE);
        TextView pbt = ((TextView) findViewById(R.id.principal_button_title));
        pbt.setText("总额");

        // 获取Caldroid容器
        calendarView = findViewById(R.id.calendar_view);
        initTabs();
        //初始化期次adapter
        stageAdapter = new InvestStageAdapter2(this.listView, new ArrayList<InVestPrjStage>(), SortOrder.time_des.name(), accountBook);
        // The list starts empty in time_des order; LoadStagesTask later fills it through refresh.
        listView.setAdapter(stageAdapter);

        paymentButton = (ImageView) findViewById(R.id.payment_btn);
        paymentButton.setOnClickListener(new PaymentConfirmClickListener(this));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The calendar is added in onPostCreate, after onCreate has set up the views and the
        // account book passed to the fragment.
        initCalendar();
    }


    private void initCalendar() {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // The fragment is created and added only once; later calls only show it. It receives the
        // current month and year, the account book, swipe enabled and a six-week grid.
        if (calendarFragment == null) {
            calendarFragment = new CaldroidFragment();
            calendarFragment.setCaldroidListener(new StageCalendarListener(this));
            // Attach to the activity.
            t.add(R.id.calendar_view, calendarFragment);
            // Setup arguments.
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            // Calendar month starts from 0 - 11.
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            args.putSerializable("AccountBook", this.accountBook);
            args.putBoolean("enableSwipe", true);
            args.putBoolean("sixWeeksInCalendar", true);
            // Assign to caldroid.
            calendarFragment.setArguments(args);
            t.commitAllowingStateLoss();
        }
        t.show(calendarFragment);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String markDelete) {
    	// Only an empty-string event triggers a refresh; any other String posted on the bus is
    	// ignored. A running count is cancelled before a new one starts, so an older count cannot
    	// set the button after the newer one.
    	if (markDelete != null && markDelete.equals("")) {
    		//刷新日历
            updateCalendarVisibility();
            //刷新列表
            reloadStages();
            //刷新"找回款"按钮
            if (waitCountTask != null && waitCountTask.getStatus() == AsyncTask.Status.RUNNING) {
    			waitCountTask.cancel(true);
    		}
    		waitCountTask = new WaitCountTask();
    		waitCountTask.executeOnExecutor(DybApplication.getNetworkExecutor());
    	}
    }

    private void initTabs() {
        View closeBtn = findViewById(R.id.tab_title_left_btn);
        View viewToggleBtn = findViewById(R.id.tab_title_right_btn);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.tab_radiogroup);
        closeBtn.setOnClickListener(new StageCloseListener(this));
        viewToggleBtn.setOnClickListener(new StageViewToggleListener(this));
        tabs.setOnCheckedChangeListener(new StageTabCheckListener(this));
    }

    final void updateCalendarVisibility() {
        if (!this.listMode) {
            refreshCalendarAdapter(false);
            calendarView.setVisibility(View.VISIBLE);
        } else {
            calendarView.setVisibility(View.GONE);
        }
    }

    final void reloadStages() {
        // Cancelling a running load first keeps a load for an earlier state or mode from filling
        // the list after the new one.
        if (loadStagesTask != null && loadStagesTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadStagesTask.cancel(true);
        }
        loadStagesTask = new LoadStagesTask();
        loadStagesTask.executeOnExecutor(DybApplication.getNetworkExecutor());
    }

    public String getStateTitle() {
        // An unknown state gives an empty title.
        String title = "";
        switch (stageState) {
            case "wait":
                title = getResources().getString(R.string.title_text_to_repay);
                break;
            case "done":
                title = getResources().getString(R.string.title_text_has_repayed);
                break;
            case "expired":
                title = getResources().getString(R.string.title_text_overdue_items);
                break;
        }
        return title;
    }

    public void setTotalStageMsgLayoutVisible(int visible) {
        totalMsgLayout.setVisibility(visible);
    }

    public void refreshCalendarAdapter(boolean reset) {
        // The calendar is created on demand, so this also works if called before onPostCreate.
        if (calendarFragment == null) {
            initCalendar();
        }
        calendarFragment.refreshAdapter(reset, this.stageState);
    }

    public boolean isWeekMode() {
        // Without a calendar fragment, week mode counts as off, so calendar-mode loads use the
        // month range.
        return this.calendarFragment != null ? this.calendarFragment.isWeekMode() : false;
    }

    public void showTotals(List<InVestPrjStage> stages, double discountReward) {
        // Totals over the loaded stages: the stage count, the summed interest, and an overall
        // amount of principal plus interest plus the discount reward. For example, principals 1000
        // and 500, interests 10 and 5 and a reward of 2 show 2 stages, 15 interest and 1517 in
        // total.
        Set<String> projs = new HashSet<>();
        int numOfStage = stages.size();
        double principal = 0;
        double interest = 0;
        for (InVestPrjStage stage : stages) {
            projs.add(stage.getGuid());
            principal += stage.getShouldprincipal();
            interest += stage.getInterest();
        }
        // The bar is hidden when principal and interest both sum to 0, even if the discount reward
        // is not 0.
        if (principal == 0 && interest == 0) {
            totalMsgLayout.setVisibility(View.INVISIBLE);
        } else {
            totalMsgLayout.setVisibility(View.VISIBLE);
            totalStagesView = (TextView) findViewById(R.id.total_stages);
            principalView = (TextView) findViewById(R.id.principal);
            interestView = (TextView) findViewById(R.id.interest);
            totalStagesView.setText(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(numOfStage));
            interestView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(interest));
            principalView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(principal + interest + discountReward));
        }
    }

    private class LoadStagesTask extends AsyncTask<Integer, Integer, List<InVestPrjStage>> {

        /**
         * Kept per task, so each load's reward is shown with its own stage list when onPostExecute
         * runs.
         */
        private double discountReward;

        protected List<InVestPrjStage> loadStages(Integer... params) {
            List<InVestPrjStage> result = null;
            //根据当前的日期模式loadInVestPrjStages, 提前显示dialog
            if (listMode) {
                result = InVestPrjStageOp.loadInVestPrjStageByState(accountBook.getUuid(), stageState);
                discountReward = InVestPrjStageOp.queryDiscountRewardByStatus(accountBook.getUuid(), stageState);
            } else if (isWeekMode()) {
                CalendarDate dating = CalendarDate.fromMillis(startTime, TimeZone.getDefault());
                CalendarDate firstDay = dating.getWeekStart();
                CalendarDate lastDay = dating.getWeekEnd();
                long firstDayMilli = firstDay.toMillis(TimeZone.getDefault());
                long lastDayMilli = lastDay.toMillis(TimeZone.getDefault());
                result = InVestPrjStageOp.loadInVestPrjStageByStateBetweenTime(accountBook.getUuid(), stageState, firstDayMilli, lastDayMilli);
                discountReward = InVestPrjStageOp.queryDiscountRewardBetwenTime(accountBook.getUuid(), stageState, firstDayMilli,
                        lastDayMilli);
            } else {
                CalendarDate dating = CalendarDate.fromMillis(startTime, TimeZone.getDefault());
                CalendarDate firstDay = dating.getMonthStart();
                CalendarDate lastDay = dating.getMonthEnd();
                long firstDayMilli = firstDay.toMillis(TimeZone.getDefault());
                long lastDayMilli = lastDay.toMillis(TimeZone.getDefault());
                result = InVestPrjStageOp.loadInVestPrjStageByStateBetweenTime(accountBook.getUuid(), stageState, firstDayMilli, lastDayMilli);
                discountReward = InVestPrjStageOp.queryDiscountRewardBetwenTime(accountBook.getUuid(), stageState, firstDayMilli,
                        lastDayMilli);
            }
            return result;
        }

        @Override
        protected List<InVestPrjStage> doInBackground(Integer... params) {
            return loadStages(params);
        }

        @Override
        protected void onPostExecute(List<InVestPrjStage> result) {
            showStages(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Message 110 is handled only if the load takes longer than 1200 ms. showStages
            // removes it, so faster loads never trigger it.
            handler.sendEmptyMessageDelayed(110, 1200);
        }

        protected void showStages(List<InVestPrjStage> result) {
            // If the activity or adapter is missing, nothing is shown.
            if (activity == null || stageAdapter == null) {
            } else {
                // Wait stages are sorted newest first; done and expired stages oldest first.
                String order = "wait".equals(stageState) ? SortOrder.time_des.name() : SortOrder.time_asc.name();
                stageAdapter.setIsRefreshByDate(isWeekMode());
                stageAdapter.refresh(result, order);
                showTotals(result, discountReward);
                if (result.size() > 0) {
                	emptyView.setVisibility(View.GONE);
                } else {
                    // The empty text depends on the mode (list, week or month) and is filled in
                    // with the state's title.
                    int defaultEmptyResourceId;
                    if (listMode) {
                        defaultEmptyResourceId = R.string.calendar_liebiao_no_stage_project;
                    } else if (isWeekMode()) {
                        defaultEmptyResourceId = R.string.calendar_no_stage_project;
                    } else {
                        defaultEmptyResourceId = R.string.calendar_month_no_stage_project;
                    }
                    emptyView.setText(getString(defaultEmptyResourceId,
                            getStateTitle()));
                    emptyView.setVisibility(View.VISIBLE);
                }
                //取消dialog
                handler.removeMessages(110);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                	loadingDialog.dismiss();
                }
            }
        }
    }
    /**
     * 获取待收期次数 task
     */
    private class WaitCountTask extends AsyncTask<Integer, Integer, Long>{

		@Override
		protected Long doInBackground(Integer... params) {
			// Counts across the whole book, whatever mode or state the screen is in.
			long count = InVestPrjStageOp.getAllDoneIsWaitStatusListByBook(accountBook.getUuid());
			return count;
		}

		@Override
		protected void onPostExecute(Long result) {
			updateWaitButton(result);
		}

		protected void updateWaitButton(Long result) {
			// The flag is always updated, but the button changes only in the wait state; in done
			// or expired state it keeps its current visibility. For example, a count of 5 shows
			// the button and 4 hides it.
			hasManyWaitItems = result > 4 ? true : false;
            if (paymentButton != null && "wait".equals(stageState)) {
                if (hasManyWaitItems) {
                    paymentButton.setVisibility(View.VISIBLE);
                } else {
                	//没有期次或者期次小于等于4个都不显示回款按钮
                    paymentButton.setVisibility(View.GONE);
                }
            }
		}
    	
    }
}
